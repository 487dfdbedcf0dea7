/*
 * Holds the HTTP endpoint paths the app requests as string constants, plus a helper that yields
 * the base address. Most constants are relative paths with no scheme, no host and no leading
 * slash, so any code joining them to a host must supply the separator. A few begin with a slash or
 * carry a query string; these are noted where they appear. The *_URL constants differ: each is a
 * full address, built once at class initialization by putting getBaseUrl() in front of a web page
 * path. The plain literals are compile-time constants that Java copies into calling classes, so
 * changing one needs those callers recompiled.
 */
package app.api;

/**
 * 所有接口路径常量
 */
public class ApiPaths {

    // ============== 基础配置 ==============

    public static String getBaseUrl() {
        // Passes the literal host to config.AppConfig.url and returns that call's result
        // unchanged. Every *_URL constant below appends a path starting with a slash to this
        // result, so a result ending in a slash would give a doubled slash in those addresses.
        return config.AppConfig.url("https://app.reader.example");
    }

    /**
     * Like most paths here it is relative, with no leading slash and no version segment. The
     * string is sent as written, so renaming the constant changes no request, but editing the
     * string does.
     */
    public static final String UPLOAD_IMG = "common/upload/uploadImg";

    // ============== 书架相关 ==============

    public static final String BOOKSHELF_LIST = "user/bookshelf/list";
    /**
     * These share the user/bookshelf prefix with BOOKSHELF_LIST, as do BOOKSHELF_UPDATE_READ_TIME
     * and BOOKSHELF_ADD_BOOK further down. BOOKSHELF_SHOW and BOOKSHELF_INTRODUCTION use other
     * prefixes despite their names, so go by the string.
     */
    public static final String BOOKSHELF_DELETE = "user/bookshelf/delete";
    public static final String BOOKSHELF_SAVE = "user/bookshelf/save";

    public static final String BOOKSHELF_BATCH_STORE = "user/bookshelf/batchStore";

    // ============== 优惠券相关 ==============

    public static final String COUPON_LIST = "user/coupon/list";
    /**
     * Coupon paths share user/coupon, while CHAPTER_LIST_UNLOCK_COUPON sits under api/book/chapter
     * and EXCHANGE_COUPONS_CONFIG under /config.
     */
    public static final String COUPON_TO_USE = "user/coupon/toUse";

    // ============== 成长值相关 ==============

    public static final String GROWN_LIST = "user/grown/grownList";
    /**
     * GROWN_LIST and GROWN_REWARD are the only paths under user/grown.
     */
    public static final String GROWN_REWARD = "user/grown/getGrownReward";

    public static final String BOOK_DETAILS_INFO = "book/bookDetailsInfo/getBookDetailsInfo";

    public static final String BOOK_VOTE_RANK = "book/bookUserVote/bookVoteRank";

    public static final String CHAPTER_ABSTRACT_CONTENT_INFO = "api/book/chapter/abstract/contentInfo";

    /**
     * Ends in the same getBookDetailsInfo as BOOK_DETAILS_INFO but under api/book/info rather than
     * book/bookDetailsInfo, so the two address different paths and cannot stand in for each other.
     */
    public static final String API_BOOK_DETAILS_INFO = "api/book/info/getBookDetailsInfo";

    public static final String CHAPTER_CONTENT_DOWNLOAD = "api/book/chapter/bookContent/download";

    /**
     * PAGE_RECOMMEND_MODULE_LIST_V2 and PAGE_RECOMMEND_LIST_V2 further down put v2 directly after
     * pagerecommend; this unversioned path is a separate entry, not an alias of either.
     */
    public static final String PAGE_RECOMMEND_MODULE_LIST = "pagerecommend/moduleList";

    public static final String CATEGORY_TAG = "book/category/getTag";
    public static final String CATEGORY_BOOK = "book/category/getCategoryBook";
    public static final String SEARCH_RECOMMEND = "book/manage/search/recommend";

    public static final String QUERY_TAG_DETAIL = "book/manage/queryTagDetail";

    public static final String HOT_SEARCH_RANK_LIST = "hotsearch/rankList";
    public static final String NODE_RANK_TREE_LIST = "book/node/rankTreeList";
    public static final String NODE_RANK = "book/node/rank";

    public static final String CHAPTERS_INFO_LIST = "api/book/chapter/bookChaptersInfo/queryBookChaptersInfoList";

    public static final String AUDITION_SAVE = "bookListen/audition/save";

    public static final String CHAPTER_LIST_UNLOCK_COUPON = "api/book/chapter/chapterListUnlockCoupon";

    public static final String FEEDBACK_SAVE = "feedback/save";

    public static final String CHAPTER_CONTENT_INFO = "api/book/chapter/bookContent/contentInfo";

    public static final String FEEDBACK_RECORD = "feedbackRecord/feedback";

    public static final String CATEGORY_AND_TAG_LIST = "book/category/getCategoryAndTagList";

    public static final String SEND_WRITE_OFF_SMS = "userInfo/ApiSendSms/sendWriteOffSms";

    /**
     * A single segment with no slash, so it resolves directly under whatever base it is joined to,
     * as COMPLETE_TASK does.
     */
    public static final String BOOK_LIST = "bookList";

    public static final String SECONDARY_CLASSIFICATION = "book/category/getSecondaryClassification";

    public static final String GUESS_LIKE = "book/manage/guessLike";
    public static final String GUESS_LIKE_BOOKSHELF = "book/manage/guessLikeBookShelf";
    /**
     * SEND_SMS and SEND_WRITE_OFF_SMS share userInfo/ApiSendSms, whose mixed case is part of the
     * path; LOGIN and VERIFY_LOGIN share userLogin.
     */
    public static final String SEND_SMS = "userInfo/ApiSendSms/sendSms";
    public static final String LOGIN = "userLogin/login";
    public static final String UPDATE_USER_DETAILS = "userDetailsInfo/UserDetails/updateUserDetails";
    public static final String LOGOUT = "userInfo/Verify/logout";

    public static final String BIND_REG_ID = "userInfo/bindRegId";

    public static final String VERIFY_LOGIN = "userLogin/verifyLogin";

    public static final String UPDATE_READ_STATUS = "message/updateReadStatus";

    public static final String GET_MOBILE = "userInfo/verify/getMobile";

    /**
     * One of the seven paths that begin with a slash, with CHAPTER_POP_CONFIG, MY_FORUM,
     * PAY_CHANNEL_LIST, MEMBER_COMBO_CONFIG, EXCHANGE_COUPONS_CONFIG and GUESS_LIKE_LISTEN. Code
     * that joins paths to a host must handle both forms: plain concatenation onto a base ending in
     * a slash would give a doubled slash for these seven only.
     */
    public static final String APPLY_WRITE_OFF = "/user/applyWriteOff";

    public static final String MESSAGE_LIST = "message/list";

    public static final String UPDATE_READ_STATUS_BY_USER_ID = "message/updateReadStatusByUserId";

    public static final String NODE_HOT_TAGS = "book/node/hotTags";

    public static final String USER_HISTORY_LIST = "userInfo/userHistory/list";

    public static final String USER_HISTORY_ADD = "userInfo/userHistory/add";

    public static final String USER_HISTORY_CLEAR = "userInfo/userHistory/clearUserHistory";

    public static final String USER_HISTORY_DELETE = "userInfo/userHistory/delUserHistory";

    public static final String PAY_CONFIG = "config/payConfig";

    public static final String CONFIG_BOOK_RECOMMEND = "config/book/recommend";
    public static final String SEARCH_BOOK_LIST = "search/bookList";
    public static final String SEARCH_TAB_LIST = "search/v2/searchTabList";
    public static final String MULTIPLE_SEARCH = "search/v2/multipleSearch";

    public static final String CONJECTURE_BOOK_LIST = "search/v2/conjecture/bookList";
    public static final String FLOW_LIST = "user/flow/list";
    public static final String CREATE_PAY_V2 = "order/createPay/v2";
    public static final String CHAPTER_TAIL_COMMENT = "book/userComment/chapterTailComment";


    /**
     * Here the version is the first segment rather than following the resource, as also in
     * READ_TIME_INFO, REPORT_OPTION, COMMON_REPORT and ZENVALOR_FINISH_READ_TASK.
     */
    public static final String USER_INFO_DETAIL = "v2/userInfo/detail";

    public static final String COMPLETE_TASK = "completeTask";

    /**
     * UPDATE_READ_STATUS, UPDATE_READ_STATUS_BY_USER_ID and this path are three distinct message/
     * endpoints with similar names; pick by the exact string.
     */
    public static final String UPDATE_MESSAGE_READ_STATUS = "message/updateMessageReadStatus";



    public static final String SIGNUP_WATCH_VIDEO = "book/task/signupWatchVideo";

    public static final String RED_PACKET_WATCH_VIDEO = "activity/redPacketWatchTheVideoAndGetCoins";


    /**
     * GOLD_POP, EXIT_READER_POP, GET_POP, FIRST_READ_POP, EXIT_READER_SEVEN_VIP_POP and
     * RECEIVE_MEMBER_POP use the hyphenated app-pop-up prefix. POP_BOOK and POP_USER_TYPE use
     * userPop, and POPUP_DETAIL and POPUP_BEHAVIOR_SUBMIT use user/popup, making three separate
     * prefixes.
     */
    public static final String GOLD_POP = "app-pop-up/goldPop";

    public static final String URGE_INCR = "book/urge/incr";

    public static final String URGE = "book/urge";

    public static final String DRY_MEAL_ALLOWANCE = "book/task/dryMealAllowance";

    public static final String TOPIC_BOOK_LIST = "topic/book/list";

    public static final String DEBLOCKING_COINS = "activity/getDeblockingCoins";

    public static final String RECOMMEND_END_BOOK = "book/manage/getRecommendEndBook";

    public static final String AD_PLACEMENT_FOR_BOOK_MESSAGE = "operate/adPlacement/listForBookMessage";


    public static final String BOOK_REPORT = "common/bookReport";

    public static final String TIPS_RANK = "book/tips/rank";

    public static final String TIPS = "book/tips";

    public static final String UPDATE_GROWTH_RECORD = "book/share/updateGrowthRecord";

    public static final String INTERESTS = "userInfo/interests";

    public static final String USER_VOTE_LIST = "book/bookUserVote/bookUserVoteList";

    /**
     * UNLOCK_CONFIG_V4 and BATCH_UNLOCK_V4 end in v4. ADV_UNLOCK_CONFIG and ADV_BATCH_UNLOCK sit
     * under api/book/chapter/adv with no version, so they are different server paths.
     */
    public static final String UNLOCK_CONFIG_V4 = "api/book/chapter/unlockConfig/v4";

    public static final String BATCH_UNLOCK_V4 = "api/book/chapter/batchUnlock/v4";

    public static final String BOUTIQUE_RECOMMEND_LIST = "bookListen/boutiqueRecommendList";


    public static final String VIDEO_CONFIG = "config/video";

    public static final String USER_VOTE_INFO = "book/bookUserVote/userVoteInfo";

    public static final String COMMENTS_LIST = "talk/commentsList";

    public static final String COMMENTS_INTERACTION = "talk/commentsInteraction";

    public static final String INTERACTION_LIST = "talk/interactionList";

    public static final String COMMENTS_INTERACTION_COUNT = "talk/commentsInteractionCount";

    public static final String SYS_CONFIG = "sysConfig/getSysConfig";

    public static final String QUERY_COMMENTED_OR_LIKE_LIST = "message/queryUserCommentedOrLikeList";

    public static final String INVITE_FRIENDS_URL = getBaseUrl() + "/ss-web-app/lnvite-friends";
    public static final String WRITER_FORWIND_URL = getBaseUrl() + "/ss-web-app/writer-forwind";
    public static final String BENEFITS_PAGE_URL = getBaseUrl() + "/ss-web-app/benefits-page";
    public static final String MY_LEVEL_URL = getBaseUrl() + "/ss-web-app/level/my-level";
    public static final String DETAILS_SCORE = "book/bookDetailsInfo/score";

    public static final String DETAILS_COMMENT = "book/bookDetailsInfo/comment";

    public static final String USER_SCORE_LOG_LIST = "book/bookDetailsInfo/userScoreLogList";

    public static final String USER_SCORE_LOG_LIMIT = "book/bookDetailsInfo/userScoreLogLimit";

    public static final String READ_TIME_INFO = "v2/book/task/readTimeInfo";

    public static final String EXCHANGE_INFO = "config/exchangeInfo";

    public static final String APP_START = "app/appStart";

    public static final String APP_VERSION_LIST = "app/appVersion/list";


    /**
     * Begins with a slash and carries its v2 version as the last segment.
     */
    public static final String CHAPTER_POP_CONFIG = "/bookadpop/chapter/conifg/v2";

    public static final String REWARD_INFO = "book/reward/info";

    public static final String THUMBS = "talk/thumbs";

    public static final String MORE_GOLD = "book/task/moreGold";

    public static final String REPORT_OPTION = "v2/common/reportOption";

    public static final String CONFIG_ROUTER = "sysConfig/getConfigRouter";

    public static final String DYNAMIC_SHARE_H5 = "dynamic/shareH5";

    public static final String DYNAMIC_SHARE = "dynamic/share";

    public static final String DYNAMIC_LIST = "dynamic/getList";

    public static final String FANS_LIST = "userInfo/fansList";

    public static final String FOLLOWER_LIST = "userInfo/followerList";

    public static final String FEEDBACK_READ = "feedbackRecord/feedbackRead";
    public static final String SYS_CONFIG_LIST = "sysConfig/getSysConfigList";

    public static final String EXCHANGE_MIC_NUM = "trans/exchageMicNum";

    public static final String EXIT_READER_POP = "app-pop-up/exitReaderPop";

    public static final String USER_COMMENT_BOOK_DETAILS = "book/userComment/bookDetails";

    public static final String USER_COMMENT_DELETE = "book/userComment/delete";

    /**
     * Holds exactly the same string as USER_COMMENT_DELETE, so both address one path; editing only
     * one of them makes them diverge.
     */
    public static final String USER_COMMENT_DELETE_ALT = "book/userComment/delete";

    public static final String FORUM_DELETE = "forum/deleteForum";

    public static final String AD_CONFIG = "advertise/getAdConfig";

    public static final String TALK_ITEM_DELETE = "talk/talkItem/delete";

    public static final String QUERY_MESSAGE_COUNT = "message/queryUserMessageCount";

    public static final String GET_POP = "app-pop-up/getPop";

    public static final String FORUM_REPLY_LIST = "forum/forumReplyList";

    public static final String FORUM_DETAIL = "forum/forumDetail";

    public static final String REPLY_COMMENT = "book/userComment/replyComment";

    public static final String MY_FORUM = "/forum/myForum";

    public static final String FORUM_LIST = "forum/forumList";

    public static final String MY_FEEDBACK_DETAIL = "feedbackRecord/myFeedbackDetail";

    public static final String FORUM_GIVE_A_LIKE = "forum/forumGiveALike";

    public static final String PUSH_CONFIG_LIST = "sysUserPushConfig/list";

    public static final String MY_FEEDBACK = "feedbackRecord/myFeedback";

    public static final String MIN_PRODUCT_MONEY = "productSku/minProductMoney";

    public static final String SHAKING_WATCH_VIDEO_GOLD = "book/task/shakingWatchTheVideoGetGoldCoins";

    public static final String USER_VOTE_SAVE = "book/bookUserVote/save";

    /**
     * Identical to QUERY_MESSAGE_COUNT with /v2 appended, so both versions stay reachable side by
     * side.
     */
    public static final String QUERY_MESSAGE_COUNT_V2 = "message/queryUserMessageCount/v2";

    /**
     * Holds exactly the same string as FORUM_DELETE; the two must be edited together to stay
     * equal.
     */
    public static final String FORUM_DELETE_ALT = "forum/deleteForum";

    public static final String DYNAMIC_PUBLISH = "dynamic/publish";


    /**
     * OWNER_DYNAMIC_LIST, DYNAMIC_THUMBS_UP and CREATE_DYNAMIC live under chat/dynamic, while the
     * other DYNAMIC_* paths start with dynamic/, so a shared name prefix does not mean a shared
     * path prefix.
     */
    public static final String OWNER_DYNAMIC_LIST = "chat/dynamic/ownerDynamicList";

    public static final String DETAILS_DELETE_COMMENT = "book/bookDetailsInfo/deleteComment";

    public static final String DYNAMIC_DELETE = "dynamic/del";

    public static final String INTERFLOW_DELETE_ISSUE = "user/interflow/deleteIssue";

    public static final String DYNAMIC_COMMENT_LIST = "dynamic/getDynamicComment";

    public static final String FORUM_PUBLISH = "forum/publish";

    public static final String DYNAMIC_FABULOUS = "dynamic/fabulous";

    public static final String DYNAMIC_THUMBS_UP = "chat/dynamic/dynamicThumbsUp";

    public static final String DYNAMIC_DETAIL = "dynamic/getDynamicDetail";

    public static final String REPLY_LIST = "book/userComment/replyList";

    public static final String DYNAMIC_REPLY_LIST = "dynamic/getReplyList";

    public static final String DYNAMIC_COMMENT = "dynamic/comment";

    public static final String PUSH_CONFIG_UPDATE = "sysUserPushConfig/update";

    public static final String DYNAMIC_COMMENT_DELETE = "dynamic/commentDel";

    /**
     * Same resource as DYNAMIC_FABULOUS with v2 inserted after dynamic, not appended at the end.
     */
    public static final String DYNAMIC_FABULOUS_V2 = "dynamic/v2/fabulous";

    public static final String TYPEFACE = "config/getTypeface";

    public static final String BACKGROUND = "config/getBackground";

    public static final String QUERY_ACTIVITY = "book/activity/activity/queryActivity";

    public static final String EXCHANGE = "exchange/exchange";

    public static final String ASSIGNED_BOOK = "book/activity/assignedBook";

    public static final String FEEDBACK_COUNT = "feedbackRecord/feedbackCount";

    /**
     * Built at class initialization like the other *_URL constants; MEDAL_URL and
     * ACHIEVEMENT_CENTER_URL share the achievement-center segment.
     */
    public static final String MEDAL_URL = getBaseUrl() + "/ss-web-app/achievement-center/medal";
    public static final String ACHIEVEMENT_CENTER_URL = getBaseUrl() + "/ss-web-app/achievement-center/index";

    public static final String RECOMMEND_RULES_URL = getBaseUrl() + "/ss-web-app/static-pages/recommend-rules";

    public static final String GOD_URL = getBaseUrl() + "/ss-web-app/god";

    public static final String PARTY_RULES_URL = getBaseUrl() + "/ss-web-app/party-rules";
    public static final String CIRCLE_RULE_URL = getBaseUrl() + "/ss-web-app/circle-rule";
    public static final String DJ_RULE_URL = getBaseUrl() + "/ss-web-app/dj-rule";

    public static final String LV_RULE_URL = getBaseUrl() + "/ss-web-app/lv-rule";

    public static final String LEVEL_DESC_URL = getBaseUrl() + "/ss-web-app/level/desc";

    public static final String USER_COMMENT_SAVE = "book/userComment/save";

    public static final String USER_COMMENT_HISTORY_SAVE = "book/userCommentHistory/save";

    public static final String COMMON_REPORT = "v2/common/report";

    public static final String WELFARE_SHOW_BUBBLE = "config/welfare/showBubble";

    public static final String SELECT_CHAPTER = "book/chapter/recommend/selectChapter";

    public static final String USER_RECOMMEND = "userInfo/recommend";

    public static final String CHAPTER_RECOMMEND_LIST = "book/chapter/recommend/list";

    /**
     * PAY_CHANNEL_LIST and MEMBER_COMBO_CONFIG begin with /config, while most configuration paths
     * such as PAY_CONFIG begin with config and no slash.
     */
    public static final String PAY_CHANNEL_LIST = "/config/getPayChannelList";

    public static final String MEMBER_COMBO_CONFIG = "/config/v2/memberComboConfig";

    public static final String MIC_TASK_LIST = "booktask/micTaskList";

    public static final String POPUP_DETAIL = "user/popup/detail";

    public static final String RELATED_BOOKS = "book/manage/relatedBooks";

    public static final String POPUP_BEHAVIOR_SUBMIT = "user/popup/behaviorSubmit";

    public static final String EXCHANGE_CASH = "config/exchangeCash";

    public static final String FINISH_TASK = "book/task/finishTask";

    public static final String BUBBLE = "config/getBubble";

    public static final String SET_BUBBLE = "config/setBubble";

    public static final String SAVE_SHOP_TASK_RECORD = "book/task/saveShopTaskRecord";

    public static final String WELFARE = "config/v2/welfare";

    public static final String GOLD_LOG = "userInfo/goldLog";

    public static final String EXCHANGE_LOG = "userInfo/exchangeLog";

    public static final String GOLD_COIN_CONSUMPTION_RECORD = "userInfo/getGoldCoinConsumptionRecord";

    public static final String EXCHANGE_LIST = "exchange/list";

    public static final String EXCHANGE_CONFIG = "config/exchangeConfig";

    public static final String EXCHANGE_RECORD = "exchange/log";

    /**
     * Despite the shared ZENVALOR_ name prefix, only the finish and check paths sit under
     * book/task/zenvalor; ZENVALOR_FINISH_READ_TASK points to v2/book/task/shulu, so go by the
     * string.
     */
    public static final String ZENVALOR_FINISH_TASK = "book/task/zenvalor/finishTask";

    public static final String ZENVALOR_FINISH_READ_TASK = "v2/book/task/shulu/finishReadTask";

    public static final String ZENVALOR_CHECK_TASK = "book/task/zenvalor/checkTask";

    public static final String ADV_UNLOCK_CONFIG = "api/book/chapter/adv/unlockConfig";

    public static final String CHAPTER_RECEIVE_COINS = "api/book/chapter/bookChaptersInfo/isReceiveCoins";

    /**
     * The productType=2 query parameter is part of the constant, so code adding more parameters
     * must join them with an ampersand rather than a second question mark. This is also the only
     * path that has both a leading slash and a query string.
     */
    public static final String EXCHANGE_COUPONS_CONFIG = "/config/exchangeCouponsConfig?productType=2";

    public static final String BOOK_VOTE_INFO = "book/bookUserVote/bookVoteInfo";

    public static final String PAGE_RECOMMEND_LIST_V2 = "pagerecommend/v2/recommendList";

    public static final String ACTIVITY_RESULT_EXPOSURE = "book/activity/result/exposure";

    public static final String BOOK_AUXILIARY = "api/book/info/bookAuxiliary";

    public static final String CHAPTERS_AUXILIARY = "api/book/chapter/bookChaptersInfo/queryBookChaptersAuxiliary";

    public static final String RECOMMEND_USER_LIST = "userInfo/recommendUserList";

    public static final String CONFIG_MAP = "config/configMap";

    public static final String VALUE_LIST = "sysSetValue/getValueList";

    public static final String VALUE_VO_LIST = "sysSetValue/getValueVoList";

    public static final String CATEGORY_LIST = "book/categoryList";

    public static final String LISTEN_LIST = "bookListen/list";

    public static final String VOTE_READ_TASK_INFO = "book/task/voteReadTaskInfo";

    public static final String SIGN_AGREEMENT = "order/userInfo/signAgreement";

    public static final String FINISH_VOTE_READ_TASK = "book/task/finishVoteReadTask";

    public static final String BOOKSHELF_SHOW = "book/signUp/bookShelfShow";

    public static final String MEMBER_HISTORY_LIST = "userInfo/memberHistoryList";

    public static final String USER_READ_TIME = "userInfo/userReadTime";

    public static final String BANNER_LIST = "book/banner/queryBookBannerList";

    public static final String REC_BOOK_LIST = "book/manage/getRecBookList";

    public static final String SAVE_FOLLOWER = "userInfo/saveFollower";

    public static final String TALK_GROUP_LOGIN_PAGE = "talk/talkGroupLoginPage";

    public static final String BOOKSHELF_INTRODUCTION = "appBookShelf/introduction";

    public static final String POP_BOOK = "userPop/getPopBook";

    public static final String USER_AGREEMENT_STATUS = "order/userAgreementStatus";

    public static final String EXCHANGE_ITEM = "config/exchange";

    /**
     * Also carries productType=2 in the string, the same ampersand rule applies, but it has no
     * leading slash.
     */
    public static final String EXCHANGE_MEMBER_CONFIG = "config/exchangeMemberConfig?productType=2";

    public static final String REASON = "userInfo/reason";

    public static final String PAGE_HEAD = "page/pageHead";

    public static final String BOOKSHELF_UPDATE_READ_TIME = "user/bookshelf/updateReadTime";

    public static final String SET_BOX_SPEED_UP = "book/task/setBoxSpeedUp";

    public static final String BOOKSHELF_ADD_BOOK = "user/bookshelf/addBookToShelf";

    public static final String WATCH_VIDEO_COINS = "activity/watchVideoGetCoins";

    public static final String ADV_BATCH_UNLOCK = "api/book/chapter/adv/batchUnlock";

    public static final String CREATE_PAY_STRATEGY = "order/createPayOfStrategy";

    public static final String DYNAMIC_SHARE_H5_SAVE = "dynamic/shareH5Save";

    public static final String APP_RECOMMEND_BOX = "book/appRecommend/box";

    public static final String HOT_TAIL_COMMENT = "book/userComment/hotTailComment";

    public static final String FULL_RECOMMEND_BOOKS = "full/recommend/books";

    public static final String UNSIGN_AGREEMENT = "order/unSignAgreement";

    public static final String USER_PACKAGE_LIST = "appUserPackage/list";

    public static final String USER_PACKAGE_INSERT = "appUserPackage/insert";

    public static final String FOLLOW_DETAIL = "userInfo/followDetail";

    public static final String PUSH_CALLBACK = "push/callBack";

    public static final String GIFT_QUERY_INCOME = "chat/gift/queryIncome";
    public static final String CREATE_DYNAMIC = "chat/dynamic/createDynamic";

    public static final String PAGE_RECOMMEND_MODULE_LIST_V2 = "pagerecommend/v2/moduleList";


    public static final String FIRST_READ_POP = "app-pop-up/firstReadPop";

    public static final String POP_USER_TYPE = "userPop/getPopUserType";

    public static final String EXIT_READER_SEVEN_VIP_POP = "app-pop-up/exitReaderSevenVipPop";

    public static final String TIMBRE_CONFIG = "config/getTimbreCfg";
    public static final String RECEIVE_MEMBER_POP = "app-pop-up/receiveMember";

    /**
     * Begins with a slash, unlike GUESS_LIKE and GUESS_LIKE_BOOKSHELF, which share book/manage.
     */
    public static final String GUESS_LIKE_LISTEN = "/book/manage/guessLikeListen";
    //神豪兑换
    public static final String GOD_EXCHANGE = "exchange/godExchange";
    public static final String SAVE_BOOK_LISTEN_CFG = "config/saveBookListenCfg";
    /**
     * SAVE_BOOK_LISTEN_CFG writes and BOOK_LISTEN_CFG reads under config/, beside TIMBRE_CONFIG's
     * config/getTimbreCfg.
     */
    public static final String BOOK_LISTEN_CFG = "config/getBookListenCfg";
}
