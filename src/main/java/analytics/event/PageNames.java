package analytics.event;

/**
 * The trailing comments mark these as page_name values, the key that reportPageStart and
 * reportClick fill in. They are not event IDs. Changing a value splits a page's history. Some
 * values are shared by two constants: PAGE_VOTE_RANKING and PAGE_VOTE_RANKING_LIST, and
 * PAGE_CHAT_ROOM and PAGE_CHAT_ROOM_ENTRY. Reports cannot tell those pairs apart.
 * DEEP_LINK_CHANNEL, SL_JUMP and BANNER are ASCII, unlike the rest.
 */
public class PageNames {
    //首页福袋
    public static final String PAGE_HOME_LUCKY_BAG = "首页福袋";// page_name  首页福袋
    //首页-推荐
    public static final String PAGE_RECOMMEND = "推荐页";// page_name  推荐页
    //首页—男生
    public static final String PAGE_MALE = "男生页";// page_name  男生页
    //首页—女生
    public static final String PAGE_FEMALE = "女生页";// page_name  女生页
    //首页—畅听有声
    public static final String PAGE_AUDIO = "畅听有声";// page_name  畅听有声
    //书架页
    public static final String PAGE_BOOKSHELF = "书架页";// page_name  书架页
    //首页—拯救书荒
    public static final String PAGE_SAVE_BOOK_SHORTAGE = "拯救书荒";// page_name  拯救书荒
    /**
     * This has the same text as PAGE_VOTE_RANKING_LIST, so either constant yields identical
     * page_name data.
     */
    public static final String PAGE_VOTE_RANKING = "投票榜单";// page_name  投票榜单
    //首页—分类
    public static final String PAGE_CATEGORY = "分类页";// page_name  分类页
    //书籍章节结束广告页
    public static final String PAGE_CHAPTER_END_AD = "书籍章节末广告页";// page_name  书籍章节末广告页
    /**
     * This is not the same as StatsConstants.EventName.PAGE_WELFARE. That one is an event ID, and
     * this one is a page_name value. PAGE_SEARCH has the same split.
     */
    public static final String PAGE_WELFARE = "福利页";// page_name  福利页
    //搜索界面
    public static final String PAGE_SEARCH = "搜索页";// page_name  搜索页
    //听书
    public static final String PAGE_LISTEN = "听书页";// page_name  听书页
    //章节解锁页
    public static final String PAGE_CHAPTER_UNLOCK = "章节解锁页";// page_name  章节解锁页
    //红包页
    public static final String PAGE_RED_PACKET = "红包页";// page_name  红包页
    //书籍封面
    public static final String PAGE_BOOK_COVER = "书籍封面";// page_name  书籍封面
    //书友—广场
    public static final String PAGE_READER_SQUARE_PAGE = "书友广场页";// page_name  书友广场页
    //登录页
    public static final String PAGE_LOGIN = "登录页";// page_name  登录页
    //畅集社区- 论坛页
    public static final String PAGE_FORUM = "论坛页";// page_name  论坛页
    /**
     * This differs from PAGE_BOOK_DETAIL, so dialog and full page report separately.
     */
    public static final String PAGE_BOOK_DETAIL_DIALOG = "书籍详情弹窗";// page_name  书籍详情弹窗
    /**
     * Only the "-广场" suffix separates this from PAGE_PERSONAL_CENTER. Keep both values distinct.
     */
    public static final String PAGE_PERSONAL_CENTER_SQUARE = "个人中心页-广场";// page_name  个人中心页-广场
    public static final String PAGE_PERSONAL_CENTER = "个人中心页";// page_name  个人中心页
    //支付页
    public static final String PAGE_PAY = "支付页";// page_name  支付页
    //支付收银台
    public static final String PAGE_CASHIER_FULLSCREEN = "收银台-全屏";// page_name  收银台-全屏
    //随便看看
    public static final String PAGE_BROWSE_RANDOMLY = "随便看看";// page_name  随便看看
    public static final String PAGE_USER_PROFILE = "个人资料页";// page_name  个人资料页
    //独家页
    public static final String PAGE_EXCLUSIVE = "独家页";// page_name  独家页
    //阅读器
    public static final String PAGE_READING = "阅读页";// page_name  阅读页
    //书籍详情页-评论
    public static final String PAGE_BOOK_REVIEW_DETAIL = "书评详情";// page_name  书评详情
    //大神推荐
    public static final String PAGE_MASTER_RECOMMEND = "大神推荐";// page_name  大神推荐
    public static final String PAGE_TOPIC_DETAIL = "话题详情页";// page_name  话题详情页
    public static final String PAGE_BOOK_DOWNLOAD_MANAGE = "书籍下载管理";// page_name  书籍下载管理
    //书籍详情页
    public static final String PAGE_BOOK_DETAIL = "书籍详情页";// page_name  书籍详情页
    public static final String PAGE_FEED_SQUARE = "动态广场";// page_name  动态广场
    //首页
    public static final String PAGE_HOME = "首页";// page_name  首页
    /**
     * deepLink 渠道跳转
     */
    public static final String DEEP_LINK_CHANNEL = "dpLink_channel";
    public static final String PAGE_FIND_SIMILAR_BOOKS = "找相似书页面";// page_name  找相似书页面
    /**
     * 页面跳转路由
     */
    public static final String SL_JUMP = "SlJump";
    //用户书籍列表
    public static final String PAGE_USER_BOOK_LIST = "用户书籍列表";// page_name  用户书籍列表
    //阅读历史
    public static final String PAGE_READ_HISTORY = "阅读历史";// page_name  阅读历史
    //阅读历史-送推荐票
    public static final String PAGE_READ_HISTORY_GIVE_TICKET = "阅读历史送推荐票";
    //我的推荐票
    public static final String PAGE_MY_RECOMMEND_TICKET = "我的推荐票";
    //书友广场-评论
    public static final String PAGE_READER_SQUARE_CIRCLE_COMMENT = "书友广场-书友圈评论";
    /**
     * This is separate from PAGE_BOOKSHELF ("书架页"). The two values must stay different.
     */
    public static final String PAGE_USER_BOOKSHELF = "用户书架页";// page_name  用户书架页
    //完整榜单页面
    public static final String PAGE_FULL_RANKING = "完整榜单页面";// page_name  完整榜单页面
    //用户评论列表页
    public static final String PAGE_USER_COMMENT_LIST = "用户评论列表页";// page_name  用户评论列表页
    //书友广场-动态
    public static final String PAGE_READER_SQUARE_FEED = "书友广场-动态";// page_name  书友广场-动态
    //二级分类下列表页
    public static final String PAGE_SUB_CATEGORY_LIST = "分类下二级分类列表";// page_name  分类下二级分类列表
    //首页-更多分类列表页
    public static final String PAGE_HOME_MORE_CATEGORY_LIST = "首页_更多分类列表";// page_name  首页_更多分类列表
    //书籍标签详情页
    public static final String PAGE_BOOK_TAG_DETAIL = "书籍标签详情";// page_name  书籍标签详情
    //个人资料-阅读偏好
    public static final String PAGE_READ_PREFERENCE = "阅读偏好";// page_name  阅读偏好
    //个人中心 聊天室
    public static final String PAGE_CHAT_ROOM = "聊天室";// page_name  聊天室
    //阅读器
    public static final String PAGE_READER = "阅读器";// page_name  阅读器
    //畅集-主编推荐
    public static final String PAGE_EDITOR_RECOMMEND = "主编推荐";// page_name  主编推荐
    //书籍-排行榜
    public static final String PAGE_RANKING = "排行榜";// page_name  排行榜
    //畅集-书友广场
    public static final String PAGE_READER_SQUARE = "书友广场";// page_name  书友广场
    public static final String PAGE_HOT_PICKS = "热门精选";
    public static final String PAGE_GUESS_YOU_LIKE = "猜你喜欢";
    public static final String PAGE_POPULARITY_RISING = "人气飙升";
    public static final String PAGE_RECENT_READ = "最近阅读";
    public static final String PAGE_RECOMMEND_BOOKS = "推荐书籍";
    //开屏页
    public static final String PAGE_SPLASH = "开屏页";// page_name  开屏页
    public static final String PAGE_GLOBAL_RECOMMEND_DIALOG = "全局推荐书籍弹窗";// page_name 全局推荐书籍弹窗
    //退出阅读器-推荐书籍弹窗
    public static final String PAGE_READER_EXIT_RECOMMEND_DIALOG = "阅读器退出推荐书籍弹窗";// page_name 阅读器退出推荐书籍弹窗
    public static final String PAGE_CHAPTER_END_RECOMMEND = "章尾推荐页";// page_name 章尾推荐页
    /**
     * This is the same string as PAGE_VOTE_RANKING, so both map to one page in reports.
     */
    public static final String PAGE_VOTE_RANKING_LIST = "投票榜单";// page_name 投票榜单
    /**
     * 意见反馈页面
     */
    public static final String PAGE_FEEDBACK_SUBMIT = "意见反馈提交页";
    public static final String PAGE_FEEDBACK_SCENE_LIST = "意见反馈场景列表页";

    //专题名字
    public static final String PAGE_TODAY_GUIDE = "今日导读";
    public static final String PAGE_ICON_GRID = "金刚区";

    //解锁浮窗
    public static final String PAGE_CHAPTER_UNLOCK_POPUP = "章节解锁浮窗";
    /**
     * Unlike PAGE_CHAPTER_UNLOCK ("章节解锁页"), this and the next two name popups or panels, each with
     * its own value.
     */
    public static final String PAGE_WHOLE_BOOK_UNLOCK_POPUP = "全书解锁浮窗";
    public static final String PAGE_BATCH_UNLOCK_PANEL = "批量解锁面板";
    //聊天室
    public static final String PAGE_CHAT_ROOM_ENTRY = "聊天室";
    /**
     * Banner类型
     */
    public static final String BANNER = "banner";
}
