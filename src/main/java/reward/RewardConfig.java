/*
 * One shared, mutable holder of four int settings that stay zero until assigned; startTimer
 * returns without doing anything.
 */
package reward;

/**
 *    desc   : 启动配置中的阅读奖励参数
 */
public final class RewardConfig {

    private static final RewardConfig INSTANCE = new RewardConfig();

    public int encourageMin;
    public int intervalMin;
    public int triggerInterval;
    public int recommendId;

    public static RewardConfig getInstance() {
        return INSTANCE;
    }

    public void startTimer() {
    }
}
