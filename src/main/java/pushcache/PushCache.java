/*
 * One shared instance holds a single pending string. setPending overwrites any earlier value, and
 * getPending does not clear it.
 */
package pushcache;

/**
 *    desc   : 点击推送通知后待处理的消息，首页启动时读取
 */
public final class PushCache {

    private static final PushCache INSTANCE = new PushCache();

    private String pending;

    public static PushCache getInstance() {
        return INSTANCE;
    }

    public String getPending() {
        return pending;
    }

    public void setPending(String pending) {
        this.pending = pending;
    }
}
