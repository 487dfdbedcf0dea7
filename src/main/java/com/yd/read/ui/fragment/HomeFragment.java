/*
 * Builds the home screen: it fetches the home tab list from the server, creates one child fragment
 * per tab in a ViewPager, and binds that pager to a MagicIndicator tab strip. It also shows a
 * "last read" banner, built from the local book database or, when there is no local book, from the
 * server's newest read-history entry. initView wires the views and starts the banner load on a
 * worker thread. initData requests the tabs, and a successful response calls setupPages. Bus
 * events switch tabs, and refreshCurrentFragment forwards a refresh to the visible child when it
 * implements Refreshable.
 */
package com.yd.read.ui.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.yd.base.adapter.FragmentPagerAdapter;
import com.yd.base.widget.StatusLayout;
import com.yd.base.widget.view.CustomIndicator;
import com.yd.base.widget.view.HomeScaleTransitionPagerTitleView;
import com.zenvalor.lib.base.app.AppFragment;
import com.zenvalor.lib.http.model.HttpData;
import com.yd.lib.http.model.IHttpListener;
import com.yd.lib.http.model.http.HttpApi;
import com.zenvalor.lib.imgloader.ImageLoader;
import com.yd.read.R;
import com.yd.read.bean.HomePageBean;
import com.yd.read.bean.UserReadHistoryInfo;
import com.zenvalor.read.ui.activity.HomeActivity;

import io.legado.app.data.AppDatabase;
import io.legado.app.data.entities.Book;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.hjq.http.listener.OnHttpListener;

import user.UserManager;

import status.StatusLayoutHost;

import session.SessionTracker;
import tools.ThreadPool;

import refresh.Refreshable;

import app.api2.ServerApi;

import analytics.event.StatsReporter;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

import display.DisplayUtils;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import event.EventMessage;

import handler.MainHandler;

import com.alibaba.android.arouter.launcher.ARouter;

import helper.BookNavigator;

/**
 * Registers this fragment with ARouter under the recommend-page path so it can be built by route.
 */
@Route(path = "/home/page_recommend")
public final class HomeFragment extends AppFragment<HomeActivity> implements StatusLayoutHost {
    // 上次阅读布局自动隐藏的延时
    public static final long HIDE_DELAY_MS = 30 * 1000;

    public View searchView;
    public ViewPager viewPager;
    // 上次阅读布局
    public LinearLayout bookLayout;
    // 上次阅读图标
    public ImageView bookImage;
    // 上次阅读书籍名称
    public TextView bookTitle;
    // 阅读到第几章
    public TextView readProgress;
    // 关闭按钮
    public ImageView dismissButton;

    //用户上次读书记录
    public UserReadHistoryInfo readHistory;

    // tab标签
    public Toolbar toolbar;
    public MagicIndicator magicIndicator;
    public CommonNavigator navigator;
    public StatusLayout statusLayout;
    /**
     * Makes the navigator swallow the first page selection after setup, so only later tab changes
     * call updatePageName and report a page view.
     */
    public boolean skipNameUpdate = true;

    // 隐藏上次阅读布局的 Runnable
    public final Runnable hideBookRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs on the main handler once the hide delay has passed after the banner was
            // scheduled.
            bookLayout.setVisibility(View.GONE);
            // Drops any other pending posts of this same runnable so the banner is not hidden
            // again later.
            MainHandler.removeCallbacks(this);
        }
    };

    /**
     * Stays null until setupPages runs; refreshCurrentFragment returns early while it is null.
     */
    public FragmentPagerAdapter<AppFragment<?>> pagerAdapter;

    public String pageTitle = "推荐页";
    /**
     * Each successful tab response is appended here, and the adapter, title count and page-name
     * lookup all index into this list.
     */
    public final List<HomePageBean> pageList = new ArrayList<>();

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    /**
     * Returns null until initView has looked the layout up.
     */
    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.yd_home_fragment;
    }

    @Override
    public void initData() {
        ServerApi.getHomePageHead(this, new IHttpListener<HttpData<List<HomePageBean>>>() {
            @Override
            public void onSucceed(HttpData<List<HomePageBean>> result) {
                // Only a non-empty result is added, and each add rebuilds the pager from the whole
                // accumulated list.
                if (result != null && result.getData() != null && result.getData().size() >0){
                    pageList.addAll(result.getData());
                    setupPages();
                }
                // Content shows if any tabs exist, including ones from an earlier load; otherwise
                // the empty state offers a retry.
                if (pageList != null && pageList.size() > 0){
                    showComplete();
                } else {
                    showEmpty(R.drawable.status_empty_ic,R.string.status_layout_no_data, layout -> {
                        retryOnEmpty(layout);
                    });
                }
            }

            @Override
            public void onFail(Exception e) {
                // A failed request keeps earlier tabs on screen and shows the error state only
                // when none were ever loaded.
                if (pageList != null && pageList.size() > 0){
                    showComplete();
                } else {
                    showError(layout -> {
                        retryOnError(layout);
                    });
                }
            }

            // Both retry paths show the loading state and repeat the same request.
            private void retryOnEmpty(StatusLayout view) {
                showLoading();
                initData();
            }

            private void retryOnError(StatusLayout layout) {
                showLoading();
                initData();
            }
        });
    }

    @Override
    public void initView() {
        // These lookups must run before setupPages, which uses viewPager and magicIndicator.
        statusLayout = findViewById(R.id.statusLayout);
        magicIndicator = findViewById(R.id.tabStrip);
        toolbar = findViewById(R.id.toolbar);
        searchView = findViewById(R.id.iv_search);
        viewPager = findViewById(R.id.vp_home_pager);
        bookLayout = findViewById(R.id.rl_book);
        bookImage = findViewById(R.id.book_img);
        bookTitle = findViewById(R.id.book_title);
        readProgress = findViewById(R.id.read_progress);
        dismissButton = findViewById(R.id.iv_dismiss);

        // Clicks on the search icon, dismiss button and banner all arrive in onClick.
        setOnClickListener(searchView, dismissButton, bookLayout);
        // ImmersionBar offsets the tab strip container so it sits below the status bar.
        ImmersionBar.setTitleBar(getAttachActivity(), findViewById(R.id.lltabStrip));

        // 异步加载上次阅读的书籍
        loadLastReadBookAsync();
    }

    /** 异步加载最后阅读的书籍 */
    public final void loadLastReadBookAsync() {
        // The database query runs on the pool thread; loadLastReadBook posts all view changes back
        // through MainHandler.
        ThreadPool.getExecutor().execute(() ->loadLastReadBook());
    }

    @Override
    public void onClick(View view) {
        if (view == searchView) {
            ARouter.getInstance().build("/home/page_search").navigation(getAttachActivity());
            // The report uses the title last set by updatePageName, or the default title before
            // any tab change.
            StatsReporter.dispatch(getApplication(), "clk_basicButton_slyd",
                    StatsReporter.newBuilder().addParam("button_name", "搜索")
                            .addParam("page_name", pageTitle)
                            .getParams());

        } else if (view == bookLayout) {
            // Taps on the banner do nothing until a history record has been loaded.
            if (readHistory == null){
                return;
            }
            bookLayout.setVisibility(View.GONE);
            // Cancels the pending auto-hide because the banner is already gone.
            MainHandler.removeCallbacks(hideBookRunnable);
            // The numeric book id is turned into a string for the navigator.
            BookNavigator.openBook(
                    getAttachActivity(), readHistory.getBookId() + "", readHistory.getChapterId(),
                    "首页", "最近阅读");
        } else if (view == dismissButton) {
            bookLayout.setVisibility(View.GONE);
            MainHandler.removeCallbacks(hideBookRunnable);
        }
    }


    @Override
    public void onDestroy() {
        // Removes the pending hide so the runnable cannot touch the banner views after the
        // fragment is destroyed.
        MainHandler.removeCallbacks(hideBookRunnable);
        super.onDestroy();
        viewPager.setAdapter(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        // Code 23 carries a boolean under "isRefresh". When it is true the pager jumps to the
        // first tab. When it is false it goes to index 2 for channel type 2 users and to index 1
        // for everyone else.
        if (event.code == 23){
            boolean refresh = (boolean) event.data.get("isRefresh");
            if (refresh){
                viewPager.setCurrentItem(0);
            } else {
                if (UserManager.getInstance().getUserInfo().getChannelType() == 2){
                    if (viewPager != null){
                        viewPager.setCurrentItem(2);
                    }
                } else {
                    if (viewPager != null){
                        viewPager.setCurrentItem(1);
                    }
                }
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        SessionTracker.getInstance().onAppResume();
    }

    @Override
    public String pageName() {
        return getString(R.string.p_name_sy);
    }

    /** 加载最后阅读的书籍 */
    private void loadLastReadBook() {
        try {
            // Looks up the most recently read local book for the current user id and user type.
            Book book = AppDatabase.Companion.getInstance(getApplication()).getBookDao().lastReadBook(UserManager.getInstance().getUserId(), UserManager.getInstance().getUserType());
            if (book == null){
                //本地没有阅读记录时从服务器获取
                HttpApi.post(this).api("userInfo/userHistory/list")
                        .param("userId", UserManager.getInstance().getUserId())
                        .param("page",1)
                        .param("limit",1)
                        .request(new OnHttpListener<HttpData<List<UserReadHistoryInfo>>>() {
                            @Override
                            public void onSucceed(HttpData<List<UserReadHistoryInfo>> result) {
                                if (result != null && result.getData() != null && result.getData().size() > 0){
                                   try {
                                       // The field is set on the callback thread, and the banner
                                       // is filled later on the main thread.
                                       readHistory = result.getData().get(0);
                                       MainHandler.post(()->{
                                           showReadHistory();
                                       });
                                       // The auto-hide is scheduled at the same time as the banner
                                       // is shown, so it disappears after HIDE_DELAY_MS (30 s)
                                       // unless it is tapped or dismissed first.
                                       MainHandler.postDelayed(hideBookRunnable, HIDE_DELAY_MS);
                                   } catch (Exception e){
                                       e.printStackTrace();
                                   }
                                }
                            }

                            @Override
                            public void onFail(Exception e) { }

                            // Fills the banner the same way as showLastReadBook. The progress text
                            // is set only when a chapter count is present.
                            private void showReadHistory(){
                                bookLayout.setVisibility(View.VISIBLE);
                                ImageLoader.getInstance().load(bookImage, readHistory.getCover());
                                bookTitle.setText(readHistory.getBookName());
                                if (!TextUtils.isEmpty(readHistory.getChaptersCount())){
                                    readProgress.setText("上次阅读到第" + readHistory.getChaptersCount() + "章");
                                }

                            }
                        });
            } else {
                //使用本地阅读记录
                try {
                    // Copies the local Book into the same record type the server path uses, so
                    // onClick and the display code handle both sources alike.
                    readHistory = new UserReadHistoryInfo();
                    readHistory.setCover(book.getCover());
                    readHistory.setBookName(book.getBookName());
                    // A book id that is not numeric throws here; the catch below then skips the
                    // banner entirely.
                    readHistory.setBookId(Integer.parseInt(book.getId()));
                    // The local chapter index is stored as text so both sources share the
                    // "上次阅读到第N章" label. For example, index 5 shows as 第6章.
                    readHistory.setChaptersCount(book.getDurChapterIndex() + 1 + "");
                    readHistory.setAuthor(book.getAuthor());
                    readHistory.setBookDesc(book.getBookDesc());
                    // Posting moves the view updates onto the main thread, because this method
                    // runs on the pool thread.
                    MainHandler.post(this::showLastReadBook);
                    MainHandler.postDelayed(hideBookRunnable, HIDE_DELAY_MS);
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Must run on the main thread. When the chapter count is empty, readProgress keeps whatever
     * text the layout gave it.
     */
    private  void showLastReadBook(){
        bookLayout.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().load(bookImage, readHistory.getCover());
        bookTitle.setText(readHistory.getBookName());
        if (!TextUtils.isEmpty(readHistory.getChaptersCount())){
            readProgress.setText("上次阅读到第" + readHistory.getChaptersCount() + "章");
        }

    }

    /**
     * Stores the new title, which later search-click reports use, and reports a page view for it.
     */
    public void updatePageName(String pageName) {
        pageTitle = pageName;
        StatsReporter.dispatch(getActivity(), "pg_basic_slyd",
                StatsReporter.newBuilder().addParam("page_name", pageTitle)
                        .getParams());
    }

    public final void setupPages() {
        pagerAdapter = new FragmentPagerAdapter<>(this);
        for (int i=0;i<pageList.size();i++){
            // Page type 2 gets a listen-book list and type 3 gets the shortage page, which takes
            // no bean. Every other type gets a hot list. Titles are passed empty because the
            // navigator draws the tab names.
            if (pageList.get(i).pageType == 2){//听书
                pagerAdapter.addFragment(YDListenBookListFragment.newInstance(pageList.get(i)),"");
            } else if (pageList.get(i).pageType == 3) {//缺货
                pagerAdapter.addFragment(YDBookShortageFragment.newInstance(),"");
            } else {//其它走纯阅读
                pagerAdapter.addFragment(HotListFragment.newInstance(pageList.get(i)),"");
            }
        }
        viewPager.setAdapter(pagerAdapter);

        navigator = new CommonNavigator(getAttachActivity()) {
            @Override
            public void onPageSelected(int index) {
                super.onPageSelected(index);
                if (skipNameUpdate) {
                    skipNameUpdate = false;
                } else {

                    // For example, after the initial selection has been skipped, choosing tab 1
                    // reports pageList.get(1).name.
                    updatePageName(pageList.get(index).name);
                }
            }
        };
        // With adjust mode off, tabs keep their own widths instead of being spread evenly across
        // the strip.
        navigator.setAdjustMode(false);
        navigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return pageList == null ? 0 : pageList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                CustomIndicator indicator = new CustomIndicator(context);
                indicator.setMode(2);
                // The indicator line is 16dp wide and 2dp high, with an 8dp vertical offset and
                // 2dp corner radius, all converted to pixels.
                indicator.setLineWidth(DisplayUtils.dp2px(context,16));
                indicator.setLineHeight(DisplayUtils.dp2px(context,2));
                indicator.setYOffset(DisplayUtils.dp2px(context,8));
                indicator.setRoundRadius(DisplayUtils.dp2px(context,2));
                indicator.setColors(ContextCompat.getColor(getAttachActivity(), R.color.color_007AFF));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                HomeScaleTransitionPagerTitleView homeScaleTransitionPagerTitleView = new HomeScaleTransitionPagerTitleView(context);
                // Each tab title comes from the matching pageList entry, so titles and pages share
                // one index.
                homeScaleTransitionPagerTitleView.setText(pageList.get(index).name);
                homeScaleTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(getAttachActivity(), R.color.color_333333));
                homeScaleTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(getAttachActivity(), R.color.color_666666));
                // Tapping a title moves the pager to that tab, and the binding then updates the
                // indicator.
                homeScaleTransitionPagerTitleView.setOnClickListener(view -> viewPager.setCurrentItem(index));
                return homeScaleTransitionPagerTitleView;
            }
        });

        magicIndicator.setNavigator(navigator);

        // Dividers are shown only between titles, not before the first or after the last.
        navigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        //将viewpage与indicator进行绑定
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // Starts on the first tab and selects it on the indicator as well, which is the selection
        // that skipNameUpdate swallows.
        viewPager.setCurrentItem(0);
        magicIndicator.onPageSelected(0);

    }

    /**
     * Does nothing before the tabs are built or when the visible child does not implement
     * Refreshable.
     */
    public void refreshCurrentFragment() {
        if (pagerAdapter == null) {
            return;
        }
        Fragment currentFragment = pagerAdapter.getCurrentFragment();
        if (currentFragment instanceof Refreshable) {
            Refreshable refresh = (Refreshable) currentFragment;
            refresh.refresh();
        }
    }

}
