/*
 * Holds build flags, the version code and service base addresses as constants. url() redirects an
 * address to the server named by the reader.server system property, keeping the original path.
 */
package config;

/**
 * 程序配置类，用于管理应用程序的全局配置信息
 * 该类仅用于存储常量值
 */
public final class AppConfig {

    /**
     * 是否开启调试模式
     */
    public static final boolean DEBUG = false;
    /**
     * 构建类型
     */
    public static final String BUILD_TYPE = "release";
    /**
     * 版本渠道
     */
    public static final String FLAVOR = "standard";
    /**
     * 是否开启调试打印
     */
    public static final boolean ENABLE_DEBUG_LOG = false;
    /**
     * 应用程序版本号
     */
    public static final int VERSION_CODE = 6;
    /*** 接口域名地址 */
    public static final String BASE_URL = "https://read.reader.example/";
    /*** 数据接口地址 */
    public static final String DATA_URL = "https://accept-data.reader.example/";
    /** 广告接口地址 */
    public static final String AD_API_URL = "https://read-ad-api.reader.example/";
    /** 广告统计上报地址 */
    public static final String AD_STATS_URL = "https://ad-stats.reader.example/";
    /*** 应用地址 */
    public static final String APP_URL = "https://app.reader.example";

    /**
     * 表情库包名
     */
    public static final String EMOJI_LIB_PACKAGE = "com.yd.read.lib_emojiui";

    /**
     * 服务器设置：系统属性 reader.server（如 http://127.0.0.1:8765）存在时，替换每个接口地址的协议和主机
     */
    public static final String SERVER_PROPERTY = "reader.server";

    /**
     * 按服务器设置返回地址；未设置时原样返回
     */
    public static String url(String url) {
        // The property is read on every call, so setting it at runtime affects the next lookup.
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty() || url == null) {
            return url;
        }
        int scheme = url.indexOf("://");
        int path = scheme < 0 ? -1 : url.indexOf('/', scheme + 3);
        return server.replaceAll("/+$", "") + (path < 0 ? "" : url.substring(path));
    }
}
