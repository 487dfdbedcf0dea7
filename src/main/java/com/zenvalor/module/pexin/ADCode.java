/*
 * Lists the ad placements; each constant carries a numeric type, a slot code, a page label and a
 * slot-kind label. getCode resolves a string back to a placement, and getTestCode maps some
 * placements to fixed test codes. ADEventCallback reads the type through getCode to decide which
 * ads get a watch-time timer.
 */
package com.zenvalor.module.pexin;

public enum ADCode {
    BANNER_READ_B(2, "146", "阅读页", "底部Banner"),
    BANNER_SEARCH(2, "146", "搜索页", "底部Banner"),
    BANNER_WELFARE(2, "146", "福利页", "底部Banner"),
    BANNER_INTRODUCTION(2, "147", "书籍封面", "自渲染"),
    BANNER_FORUM(2, "146", "论坛页", "自渲染"),
    BANNER_REWARD_GOLD_WIN(2, "147", "福利页", "自渲染"),
    BANNER_DYNAMIC(2, "147", "动态广场", "自渲染"),
    INSERT_READ(2, "147", "阅读页", "插页"),
    INSERT_READ_END(2, "147", "书籍章节末广告页", "插页"),
    INSERT_BOOK_SHELF(2, "147", "书架页", "自渲染"),
    INSERT_SQUARE_DETAIL(2, "null", "话题详情页", "自渲染"),
    SPLASH_COLD(1, "148", "开屏页", "开屏冷启"),
    SPLASH_HOT(6, "150", "首页", "开屏热启"),
    INTERSTITIAL_SPLASH_DOUBLE(6, "150", "首页", "插屏"),
    INTERSTITIAL_SCENE_EXCHANGE(6, "150", "首页", "插屏"),
    INTERSTITIAL_READ(6, "150", "书籍详情弹窗", "插屏"),
    REWARD_READ(4, "149", "阅读页", "激励视频"),
    REWARD_READ_DIALOG(4, "149", "阅读页", "激励视频"),
    REWARD_READ_DOWNLOAD(4, "149", "阅读页", "激励视频"),
    REWARD_READ_LISTEN(4, "149", "阅读页", "激励视频"),
    REWARD_WELFARE_LOTTERY(4, "149", "福利页", "激励视频"),
    REWARD_WELFARE_SIGN_IN(4, "149", "福利页", "激励视频"),
    REWARD_WELFARE_BOX(4, "149", "福利页", "激励视频"),
    REWARD_WELFARE_GOLD(4, "149", "福利页", "激励视频"),
    REWARD_HOME_BOX_GOLD(4, "149", "首页福袋", "激励视频"),
    REWARD_READ_UNLOCK_CHAPTER(4, "149", "章节解锁页", "激励视频"),
    REWARD_READ_RED(4, "149", "书籍章节末广告页", "激励视频"),
    REWARD_UNLOCK_GOLD(4, "149", "章节解锁页", "激励视频"),
    REWARD_GOLD_WIN(4, "149", "福利页", "激励视频"),
    BANNER_MINE_INFO(2, "146", "个人中心页", "自渲染"),
    ;

    /**
     * These fields are public and mutable, and the constructor always overwrites the empty
     * defaults.
     */
    public int type = 0;
    public String code = "";
    public String pageName = "";
    public String space = "";

    ADCode(int type, String code, String pageName, String space) {
        this.type = type;
        this.code = code;
        this.pageName = pageName;
        this.space = space;
    }

    /**
     * Checks placements in declaration order, so a shared slot code returns the first one
     * declared: getCode("146") gives BANNER_READ_B, not BANNER_SEARCH. The argument must be
     * non-null, because equals is called on it.
     */
    public static ADCode getCode(String code) {
        for (ADCode adCode : ADCode.values()) {
            // Either the slot code or the constant name matches, so "SPLASH_HOT" and "150" both
            // resolve, but "150" resolves to SPLASH_HOT since it comes first. INSERT_SQUARE_DETAIL
            // is found by the literal text "null".
            if (code.equals(adCode.code) || code.equals(adCode.name())) {
                return adCode;
            }
        }
        // Callers must handle null for any unknown string.
        return null;
    }

    /**
     * 广告测试码
     */
    public static String getTestCode(ADCode adCode) {
        // Placements with no case below, such as BANNER_FORUM or INTERSTITIAL_READ, return this
        // empty string.
        String code = "";
        // Switching on a null argument throws NullPointerException, so adCode must not be null.
        switch (adCode) {
            // 信息流，插页
            case BANNER_READ_B:
            case BANNER_SEARCH:
                code = "2839765128XX";
                break;

            case INSERT_READ:
            case INSERT_READ_END:
                code = "2839888008XX";
                break;

            case BANNER_INTRODUCTION:
                code = "2878715272XX";
                break;

            case INSERT_BOOK_SHELF:
                code = "2878387592XX";
                break;

            // 开屏
            case SPLASH_COLD:
                code = "2839171208KP";
                break;

            case SPLASH_HOT:
                code = "2878060424KP";
                break;

            // 激励视频
            case REWARD_READ:
            case REWARD_READ_DIALOG:
            case REWARD_READ_DOWNLOAD:
            case REWARD_READ_LISTEN:
            case REWARD_WELFARE_LOTTERY:
            case REWARD_WELFARE_SIGN_IN:
            case REWARD_WELFARE_BOX:
            case REWARD_WELFARE_GOLD:
                code = "2888692104SP";
                break;
        }
        return code;
    }
}
