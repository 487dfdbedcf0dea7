/*
 * Catalogues every ad placement in the app as an enum constant carrying a numeric ad type, a slot
 * code string, a page label and a slot-form label. The type numbers line up with the AD constants:
 * 1 splash, 2 native, 4 reward video, 6 insert. getCode resolves a string to a constant by
 * matching either its code or its constant name. getTestCode maps selected constants to fixed test
 * slot strings.
 */
package com.yd.module.pexin;

public enum ADCode {
    BANNER_READ_B(2, "146", "阅读页", "底部Banner"),
    BANNER_SEARCH(2, "146", "搜索页", "底部Banner"),
    BANNER_WELFARE(2, "219", "福利页", "底部Banner"),
    BANNER_INTRODUCTION(2, "147", "书籍封面", "自渲染"),
    BANNER_FORUM(2, "146", "论坛页", "自渲染"),
    BANNER_REWARD_GOLD_WIN(2, "147", "福利页", "自渲染"),
    BANNER_DYNAMIC(2, "218", "动态广场", "自渲染"),
    BANNER_TTS_PLAY(2, "146", "听书页", "自渲染"),

    INSERT_READ(2, "147", "阅读页", "插页"),
    INSERT_READ_CHAPTER_HEAD(2, "254", "阅读页", "插页"),
    INSERT_READ_END(2, "147", "书籍章节末广告页", "插页"),
    INSERT_BOOK_SHELF(2, "147", "书架页", "自渲染"),
    INSERT_SQUARE_DETAIL(2, "147", "话题详情页", "自渲染"),

    SPLASH_DEFAULT(1, "148", "开屏页", "开屏冷启"),
    SPLASH_COLD(1, "148", "开屏页", "开屏冷启"),
    SPLASH_HOT(6, "150", "首页", "开屏热启"),

    INTERSTITIAL_SPLASH_DOUBLE(6, "150", "首页", "插屏"),
    INTERSTITIAL_SCENE_EXCHANGE(6, "150", "首页", "插屏"),
    INTERSTITIAL_READ(6, "150", "书籍详情弹窗", "插屏"),
    INTERSTITIAL_SPLASH_NULL(6, "150   ", "首页", "插屏"),
    INTERSTITIAL_FIRST_READ(6, "150", "阅读页", "插屏"),
    INTERSTITIAL_LISTEN_BOOK(6, "150", "阅读页", "插屏"),
    INTERSTITIAL_READ_EXIT(6, "150", "阅读页", "插屏"),

    REWARD_READ(4, "149", "阅读页", "激励视频"),
    REWARD_READ_DIALOG(4, "149", "阅读页", "激励视频"),
    REWARD_READ_DOWNLOAD(4, "224", "阅读页", "激励视频"),
    REWARD_READ_LISTEN(4, "225", "阅读页", "激励视频"),
    REWARD_WELFARE_LOTTERY(4, "220", "福利页", "激励视频"),
    REWARD_WELFARE_SIGN_IN(4, "221", "福利页", "激励视频"),
    REWARD_WELFARE_BOX(4, "222", "福利页", "激励视频"),
    REWARD_WELFARE_GOLD(4, "223", "福利页", "激励视频"),
    REWARD_WELFARE_TASK_COMPLETE(4, "149", "福利页", "激励视频"),
    REWARD_HOME_BOX_GOLD(4, "227", "首页福袋", "激励视频"),
    REWARD_READ_UNLOCK_CHAPTER(4, "226", "章节解锁页", "激励视频"),
    REWARD_READ_RED(4, "228", "书籍章节末广告页", "激励视频"),
    REWARD_UNLOCK_GOLD(4, "229", "章节解锁页", "激励视频"),
    REWARD_GOLD_WIN(4, "230", "福利页", "激励视频"),

    INSERT_READ_TIMEOUT(6, "234", "阅读页", "插屏"),
    REWARD_READ_GOLD(4, "238", "阅读页", "激励视频"),
    REWARD_READ_DOUBLE_GOLD(4, "236", "阅读页", "激励视频"),
    REWARD_READ_TIMEOUT(4, "251", "阅读页", "激励视频"),
    REWARD_DIALOG_CLOSE(4, "149", "阅读页", "激励视频"),
    REWARD_READ_CHAPTER_END(4, "149", "阅读页", "激励视频"),
    INSERT_CHAPTER_END(2, "147", "阅读页", "自渲染"),
    REWARD_LISTEN_BOOK(4, "149", "阅读页", "激励视频"),
    REWARD_CHAPTER_END_NO_AD_FREE_TIME(4, "149", "阅读页", "激励视频"),
    REWARD_UNLOCK_CHAPTER(4, "149", "阅读页", "激励视频"),
    INTERSTITIAL_EXIT_APP(6, "150", "首页", "插屏"),
    BANNER_MINE_INFO(2, "146", "个人中心页", "自渲染");
    /**
     * Only the constructor fills these fields. Many constants share one code, such as "146" for
     * BANNER_READ_B, BANNER_SEARCH, BANNER_FORUM, BANNER_TTS_PLAY and BANNER_MINE_INFO, or "149"
     * across several reward placements, so a code alone does not pick out one placement.
     */
    public int type = 0;
    public String code = "";
    public String pageName = "";
    public String space = "";

    ADCode(final int type, final String code, final String pageName, final String space) {
        this.type = type;
        this.code = code;
        this.pageName = pageName;
        this.space = space;
    }

    /**
     * Scans values() in declaration order and returns the first constant whose code or name equals
     * the argument, or null if none does. Because codes repeat, getCode("146") returns
     * BANNER_READ_B, the first declared holder of that code, while getCode("BANNER_SEARCH")
     * matches BANNER_SEARCH by its name. The argument must not be null, since equals is called on
     * it.
     */
    public static ADCode getCode(final String code) {
        for (final ADCode c : values()) {
            if (code.equals(c.code) || code.equals(c.name())) {
                return c;
            }
        }
        return null;
    }

    /**
     * Only the listed constants get a test string, and several share one; for example, the eight
     * reward cases all return the same value. Any other constant falls out of the switch and gets
     * an empty string. A null argument throws NullPointerException when the switch evaluates it.
     */
    public static String getTestCode(final ADCode code) {
        switch (code) {
            case BANNER_READ_B:
            case BANNER_SEARCH:
                return "2839765128XX";
            case INSERT_READ:
            case INSERT_READ_END:
                return "2839888008XX";
            case BANNER_INTRODUCTION:
                return "2878715272XX";
            case INSERT_BOOK_SHELF:
                return "2878387592XX";
            case SPLASH_COLD:
                return "2839171208KP";
            case SPLASH_HOT:
                return "2878060424KP";
            case REWARD_READ:
            case REWARD_READ_DIALOG:
            case REWARD_READ_DOWNLOAD:
            case REWARD_READ_LISTEN:
            case REWARD_WELFARE_LOTTERY:
            case REWARD_WELFARE_SIGN_IN:
            case REWARD_WELFARE_BOX:
            case REWARD_WELFARE_GOLD:
                return "2888692104SP";
        }
        return "";
    }
}
