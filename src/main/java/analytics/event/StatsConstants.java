/*
 * Holds the event-name strings and integer status codes used for analytics. EventName values are
 * passed as eventName to StatsReporter.dispatch and on to the analytics SDK, so the string, not
 * the Java field name, is what the reports show. StatusCode holds int values that callers compare
 * against. Both nested classes are static and hold only constants, so they are read through the
 * class name without creating an instance.
 */
package analytics.event;

/**
 * Every member is a compile-time constant, so javac inlines it into callers; a changed value takes
 * effect in other classes only after those classes are recompiled.
 */
public class StatsConstants {

    /**
     * Each value is sent verbatim as the event name, so changing a value changes which event the
     * reports record, while renaming a field only affects Java code. Nothing here checks that
     * values are unique, so two fields holding one string would report as a single event.
     */
    public static class EventName {
        //page_start_slyd：页面开始时触发
        public static final String PAGE_START = "page_start_slyd";
        //page_end_slyd：页面离开时触发
        public static final String PAGE_END = "page_end_slyd";
        //stay_app_slyd：退出应用时触发
        public static final String STAY_APP = "stay_app_slyd";
        //app_open_slyd：App打开时触发
        public static final String APP_OPEN = "app_open_slyd";
        /**
         * This is a separate name from APP_OPEN. Both reportAppOpen and reportAppOpenByType in
         * StatsReporter send APP_OPEN, so this name reaches the SDK only when a caller passes it
         * as eventName directly.
         */
        public static final String APP_OPEN_NEW = "app_open_slyd_new";
        //request_slyd：接口请求时触发
        public static final String REQUEST = "request_slyd";
        //page_dialog_exit：阅读器退出推荐书籍弹窗展示
        public static final String PAGE_DIALOG_EXIT = "page_dialog_exit";
        //clk_view_slyd：点击事件触发
        public static final String CLICK_VIEW = "clk_view_slyd";
        //page_dialog_exp：全局推荐书籍弹窗曝光
        public static final String EXPOSE_PAGE_DIALOG = "page_dialog_exp";

        //pg_module_exp：模块曝光事件触发
        public static final String PAGE_MODULE_EXPOSE = "pg_module_exp";
        //clk_btn_view_slyd：按钮点击事件触发
        public static final String CLICK_VIEW_BUTTON = "clk_btn_view_slyd";


        /**
         * This is a plain event name without the _slyd suffix that most names here carry, like
         * READ_LONG_TIME and READ_LEAVE below. The exact string read_see_event is what gets
         * reported.
         */
        public static final String READ_SEE = "read_see_event";
        //会话内阅读时长统计
        public static final String READ_LONG_TIME = "read_long_time";

        /**
         * This name also lacks the _slyd suffix. It is a different string from ITEM_READ_END, so
         * the two are reported as separate events.
         */
        public static final String READ_LEAVE = "read_leave_event";

        /**
         * Uses the req_ prefix, as REQUEST_ADVERTISEMENT does. The value differs from the field
         * name, so search by value when matching report data to code.
         */
        public static final String REQUEST_BOOK_CONTENT = "req_book_content_slyd";
        //splash_start_type_slyd：开屏启动类型
        public static final String SPLASH_START_TYPE = "splash_start_type_slyd";

        /**
         * As with the others, the reported event is the string reason_slyd itself. This class
         * attaches no parameters to it; any parameters come from the caller's map.
         */
        public static final String REASON = "reason_slyd";
        //itemReadStart_slyd：内容打开时触发
        public static final String ITEM_READ_START = "itemReadStart_slyd";
        //itemReadEnd_slyd：内容结束时触发
        public static final String ITEM_READ_END = "itemReadEnd_slyd";

        //pg_login_slyd：登录页面开始时触发
        public static final String PAGE_LOGIN = "pg_login_slyd";
        //login_slyd:点击登录事件触发
        public static final String LOGIN = "login_slyd";

        //$$_user_profile: 用户事件触发
        public static final String USER_PROFILE = "$$_user_profile";

        /**
         * This name is distinct from page_start_slyd and page_end_slyd, which are the only page
         * events that the page helpers in StatsReporter send.
         */
        public static final String PAGE_BASIC = "pg_basic_slyd";

        //clk_basicButton_slyd：用户点击按钮事件触发（包括点击图标、banner）
        public static final String CLICK_BASIC_BUTTON = "clk_basicButton_slyd";

        //exp_adSpace_slyd：广告位事件触发(广告位图片曝光)
        public static final String EXPOSE_AD_SPACE = "exp_adSpace_slyd";
        //clk_adSpace_slyd：用户点击广告事件触发(点击广告条，广告详情，广告连接都属于此事件)
        public static final String CLICK_AD_SPACE = "clk_adSpace_slyd";
        //opt_basic_slyd：书单筛选项触发
        public static final String OPT_BASIC = "opt_basic_slyd";

        //exp_bookList_slyd：书单曝光
        public static final String EXPOSE_BOOK_LIST = "exp_bookList_slyd";
        //clk_bookList_slyd：点击书单事件
        public static final String CLICK_BOOK_LIST = "clk_bookList_slyd";
        //exp_item_slyd：内容曝光
        public static final String EXPOSE_ITEM = "exp_item_slyd";
        //clk_item_slyd：内容点击
        public static final String CLICK_ITEM = "clk_item_slyd";
        //exp_scheme_slyd：方案曝光
        public static final String EXPOSE_SCHEME = "exp_scheme_slyd";

        //pg_search_slyd：搜索页事件触发
        public static final String PAGE_SEARCH = "pg_search_slyd";
        //search_slyd:搜索事件触发
        public static final String SEARCH = "search_slyd";

        //pg_club_slyd：论坛页事件触发
        public static final String PAGE_CLUB = "pg_club_slyd";
        //commentTopic_slyd:回复话题事件触发
        public static final String COMMENT_TOPIC = "commentTopic_slyd";
        //releaseTopic_slyd:发布话题事件触发
        public static final String RELEASE_TOPIC = "releaseTopic_slyd";

        //pg_BBS_slyd：评论页事件触发
        public static final String PAGE_BBS = "pg_BBS_slyd";
        //reportPost_slyd:举报帖子事件触发
        public static final String REPORT_POST = "reportPost_slyd";
        //commentPost_slyd:发表评论事件触发
        public static final String COMMENT_POST = "commentPost_slyd";
        //creditPost_slyd:回帖事件触发
        public static final String CREDIT_POST = "creditPost_slyd";
        //writePost_slyd:发帖事件触发
        public static final String WRITE_POST = "writePost_slyd";

        //pg_bb_browse_slyd：浏览页事件触发
        public static final String PAGE_BB_BROWSE = "pg_bb_browse_slyd";
        //clk_bb_btn_slyd：按钮点击事件触发
        public static final String CLICK_BB_BUTTON = "clk_bb_btn_slyd";

        //itemShare_slyd:分享事件触发
        public static final String ITEM_SHARE = "itemShare_slyd";
        //itemRead_slyd：开始阅读事件触发
        public static final String ITEM_READ = "itemRead_slyd";
        //pg_itemDetail_slyd：书名详情页事件触发
        public static final String PAGE_ITEM_DETAIL = "pg_itemDetail_slyd";
        //chapterJump_slyd:章节跳转事件触发
        public static final String CHAPTER_JUMP = "chapterJump_slyd";
        //itemDown_slyd:下载事件触发
        public static final String ITEM_DOWN = "itemDown_slyd";
        //itemListen_slyd:开始听书事件触发
        public static final String ITEM_LISTEN = "itemListen_slyd";
        //itemAdd_slyd:书架添加事件触发
        public static final String ITEM_ADD = "itemAdd_slyd";
        //itemReviewed_slyd:书评提交事件触发
        public static final String ITEM_REVIEWED = "itemReviewed_slyd";

        //pg_welfare_slyd：福利页事件触发
        public static final String PAGE_WELFARE = "pg_welfare_slyd";
        //itemPageChange_slyd:翻页事件触发
        public static final String ITEM_PAGE_CHANGE = "itemPageChange_slyd";

        //clk_welfareButton_slyd：点击按钮事件触发
        public static final String CLICK_WELFARE_BUTTON = "clk_welfareButton_slyd";
        //welfare_slyd：领取福利事件触发
        public static final String WELFARE = "welfare_slyd";
        //readPreference_slyd：选择偏好事件触发
        public static final String READ_PREFERENCE = "readPreference_slyd";


        //pg_payOrder_slyd：支付订单页事件
        public static final String PAGE_PAY_ORDER = "pg_payOrder_slyd";


        //clk_btn_treasure_slyd：宝箱按钮点击事件触发
        public static final String CLICK_TREASURE_BUTTON = "clk_btn_treasure_slyd";


        //pg_bookcase_slyd：书架页事件触发
        public static final String PAGE_BOOKCASE = "pg_bookcase_slyd";
        //itemDelete_slyd:删除书架事件触发
        public static final String ITEM_DELETE = "itemDelete_slyd";

        //payOrder_slyd:支付订单事件
        public static final String PAY_ORDER = "payOrder_slyd";


        //payResult_slyd:支付结果
        public static final String PAY_RESULT = "payResult_slyd";


        //clk_pcButton_slyd:点击按钮事件触发
        public static final String CLICK_PC_BUTTON = "clk_pcButton_slyd";


        //pg_personalCenter_slyd:个人中心界面事件触发
        public static final String PAGE_PERSONAL_CENTER = "pg_personalCenter_slyd";
        // invitFriend_slyd:邀请好友事件触发
        public static final String INVITE_FRIEND = "invitFriend_slyd";
        //withdrawDeposit_slyd:提现金额事件触发
        public static final String WITHDRAW_DEPOSIT = "withdrawDeposit_slyd";


        //fill_advertisement_slyd:广告填充事件触发
        public static final String FILL_ADVERTISEMENT = "fill_advertisement_slyd";
        //pg_advertisement_slyd：广告页事件触发
        public static final String PAGE_ADVERTISEMENT = "pg_advertisement_slyd";


        //feedback_slyd：反馈界面事件触发
        public static final String FEEDBACK = "feedback_slyd";


        //req_advertisement_slyd：广告请求事件触发
        public static final String REQUEST_ADVERTISEMENT = "req_advertisement_slyd";
        //exp_advertisement_slyd：广告曝光事件触发
        public static final String EXPOSE_ADVERTISEMENT = "exp_advertisement_slyd";
        //clk_advertisement_slyd：广告点击事件触发
        public static final String CLICK_ADVERTISEMENT = "clk_advertisement_slyd";


        //自动播放下一章
        public static final String PLAY_AUTO_NEXT_CHAPTER = "play_auto_next_chapter";
        //推荐书单投票量
        public static final String VOTE_BOOK = "vote_book_slyd";


        //播放时段分布统计
        public static final String PLAY_TIME_SLOT = "play_time_slot_report";

        //广告观看事件
        public static final String AD_WATCH = "adwatch_slyd";


        //拉活dialog
        public static final String PAGE_ACTIVITY_PULL_USER_WINDOW = "pg_activity_pull_user_window_slyd";

        /**
         * 点击专题图事件事件触发
         */
        public static final String CLICK_TOPIC_BANNER = "clk_topicBanner_slyd";
        /**
         * 章尾banner曝光事件触发
         */
        public static final String EXPOSE_CHAPTER_END_BANNER = "exp_chapterEndBanner";
        /**
         * 点击章尾banner事件触发
         */
        public static final String CLICK_CHAPTER_END_BANNER = "clk_chapterEndBanner";

        /**
         * 通用点击按钮事件
         */
        public static final String CLICK_BUTTON = "clk_btn_slyd";

    }

    /**
     * Each code is named after its own value, so the names add nothing beyond the number; a code
     * of 2101 equals STATUS_2101. As int constants they can also serve as switch case labels.
     */
    public static class StatusCode {
        public static final int STATUS_2001 = 2001;
        public static final int STATUS_2101 = 2101;
        public static final int STATUS_2201 = 2201;
        /**
         * This is the only five-digit code here; the other three share the form 2x01.
         */
        public static final int STATUS_19999 = 19999;

    }


}
