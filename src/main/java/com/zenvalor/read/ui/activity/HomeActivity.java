/*
 * Runs the app's main screen: a five-page pager whose pages are kept in step with a bottom
 * navigation row, plus the start-up requests and pop-ups built around them. initView builds the
 * navigation and initData builds the pager, so tab indexes 0 to 4 mean the same page in both and
 * selectTab, onNavigationSelected and onPageChanged depend on that order. initData then starts the
 * launch work: version check, routing from the intent, stored scheme and pending push, config
 * loading and dialog requests. Server replies update shared singletons and the fields taskGold and
 * diffReadMinutes, which the back-press dialog later shows. Leaving from that dialog moves the
 * task to the back and then kills the process.
 */
package com.zenvalor.read.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.yd.base.adapter.FragmentPagerAdapter;
import com.zenvalor.lib.base.BaseDialog;
import com.zenvalor.lib.base.BaseInitializer;
import com.zenvalor.lib.base.app.AppActivity;
import com.zenvalor.lib.base.app.AppFragment;
import com.zenvalor.lib.http.model.HttpData;
import com.yd.lib.http.model.IHttpListener;
import com.zenvalor.module.pexin.loader.ADConfigLoader;
import com.zenvalor.read.R;
import com.zenvalor.read.app.AppApplication;
import com.zenvalor.read.bean.AppTaskIconConfigBean;
import com.zenvalor.read.bean.LocalTimeBean;
import com.zenvalor.read.bean.QueryRewardTaskBean;
import com.zenvalor.read.bean.ShareBookDialogBean;
import com.zenvalor.read.bean.Version;
import com.zenvalor.read.http.api.AppVersionApi;
import com.zenvalor.read.http.api.BaseConfigApi;
import io.legado.app.easyhttp.apis.BookReadTaskApi;
import com.zenvalor.read.http.api.ConfigHomeBoxApi;
import com.zenvalor.read.http.api.ConfigHomeRecommentBoxApi;
import com.zenvalor.read.ui.adapter.NavigationAdapter;
import com.zenvalor.read.ui.fragment.BookCaseFragment;
import com.zenvalor.read.ui.fragment.FindFragment;
import com.yd.read.ui.fragment.HomeFragment;
import com.yd.read.ui.fragment.MineInfoFragment;
import com.zenvalor.read.ui.fragment.WelfareFragment;
import com.zenvalor.read.widget.RewardPopup;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import com.hjq.http.EasyHttp;

import com.google.gson.Gson;

import com.hjq.http.listener.OnHttpListener;

import manager.AppSession;
import user.UserManager;

import event.EventMessage;

import session.SessionTracker;

import profile.ProfileNavigator;
import repository.UserInfoRepository;

import task.TaskHelper;

import appinfo.AppInfo;

import push.PushRouter;

import scheme.SchemeRouter;

import storage.KeyValueStore;
import stringutils.StringUtils;

import reward.RewardConfig;

import requests.HttpRequests;
import requests.RewardTaskRequests;

import dialog.HomeBoxDialog;
import dialog.RecommendBoxDialog;
import dialog.ShareBookDialog;
import dialog.UpdateDialog;

import analytics.event.StatsReporter;

import pushcache.PushCache;

import com.alibaba.android.arouter.launcher.ARouter;

import org.greenrobot.eventbus.Subscribe;

/**
 *    desc   : 首页界面
 */
@Route(path = "/home/page_home_ac")
public final class HomeActivity extends AppActivity
        implements NavigationAdapter.OnNavigationListener {

    // 需要重建Activity的Key
    public static final String KEY_FRAGMENT_INDEX = "fragmentIndex";

    /**
     * Set in initView; the adapter that fills it is only attached in initData, which must run
     * after initView.
     */
    public ViewPager viewPager;
    public RecyclerView navigationRecyclerView;
    /**
     * Reward hint over the navigation row; loadRewardTask shows or hides it, and selecting tab 2
     * hides it.
     */
    public TextView rewardHintView;

    /**
     * Stays null until initData runs; onNewIntent checks for null to tell whether the pages have
     * been built yet.
     */
    public FragmentPagerAdapter<AppFragment<?>> fragmentAdapter;
    public NavigationAdapter navigationAdapter;
    /**
     * Takes the share, recommend and home-box dialog builders, each passed with its own number and
     * a delay in milliseconds.
     */
    public TaskHelper taskHelper;

    /**
     * Created lazily by showRewardPopup, so every other user checks it for null first.
     */
    public RewardPopup rewardPopup;
    /**
     * Gold amount shown in the back-press dialog; starts at 100 and getReadTask replaces it only
     * with a non-zero server value.
     */
    public int taskGold = 100;
    /**
     * Minutes of reading shown in the back-press dialog; starts at 5 and is likewise replaced only
     * by a non-zero server value.
     */
    public int diffReadMinutes = 5;

    @Override
    public int getLayoutId() {
        return R.layout.home_activity;
    }

    @Override
    public void initView() {
        // Created before any request is sent, because the dialog callbacks queue their builders on
        // it.
        taskHelper = new TaskHelper();
        viewPager = findViewById(R.id.vp_home_pager);
        navigationRecyclerView = findViewById(R.id.rv_home_navigation);
        rewardHintView = findViewById(R.id.tv_receive_reward_hint);
        // 初始化导航按钮
        navigationAdapter = new NavigationAdapter();
        // The five items are added in the same order as the pages in initData, so position N in
        // the navigation row is page N in the pager.
        navigationAdapter.addData(new NavigationAdapter.NavigationItem(getString(R.string.home_nav_found),
                ContextCompat.getDrawable(this, R.drawable.home_home_selector)));
        navigationAdapter.addData(new NavigationAdapter.NavigationItem(getString(R.string.home_nav_sort),
                ContextCompat.getDrawable(this, R.drawable.home_found_selector)));
        navigationAdapter.addData(new NavigationAdapter.NavigationItem(getString(R.string.home_nav_welfare),
                ContextCompat.getDrawable(this, R.drawable.home_welfare_selector)));
        navigationAdapter.addData(new NavigationAdapter.NavigationItem(getString(R.string.home_nav_book),
                ContextCompat.getDrawable(this, R.drawable.home_message_selector)));
        navigationAdapter.addData(new NavigationAdapter.NavigationItem(getString(R.string.home_nav_me),
                ContextCompat.getDrawable(this, R.drawable.home_me_selector)));
        navigationAdapter.setOnNavigationListener(this);
        // The span count equals the item count, which is five here, so every item sits in one row.
        navigationRecyclerView.setLayoutManager(
                new GridLayoutManager(getActivity(), navigationAdapter.getItemCount(), RecyclerView.VERTICAL, false));
        navigationRecyclerView.setAdapter(navigationAdapter);
    }

    @Override
    public void initData() {
        // Page order must match the navigation items: 0 home, 1 find, 2 welfare, 3 bookshelf, 4
        // mine.
        fragmentAdapter = new FragmentPagerAdapter<>(this);
        fragmentAdapter.addFragment(HomeFragment.newInstance());
        fragmentAdapter.addFragment(FindFragment.newInstance());
        fragmentAdapter.addFragment(WelfareFragment.newInstance(true));
        fragmentAdapter.addFragment(BookCaseFragment.newInstance());
        fragmentAdapter.addFragment(MineInfoFragment.newInstance());
        viewPager.setAdapter(fragmentAdapter);
        // Swipes are reported back to the navigation row, so swiping and tapping both leave the
        // same tab highlighted.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // default implementation ignored
            }

            @Override
            public void onPageSelected(int position) {
                navigationAdapter.setSelectedPosition(position);
                onPageChanged(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // default implementation ignored
            }
        });
        checkAppVersion();

        // Runs the launch intent through the same routing as later intents; fragmentAdapter is
        // already set here, so its router extra is applied and not skipped.
        onNewIntent(getIntent());
        // 处理scheme页面跳转业务
        handleSchemeUri();
        // 处理推送信息
        handlePushMessage();
        // 加载 APP基础配置
        loadBaseConfig();
        // 领取奖励提示
        loadRewardTask();
        // The three dialog requests are sent at once; each queues its builder on taskHelper only
        // if the server says to show it.
        loadRecommendBox();

        requestShareDialog();

        ADConfigLoader.getInstance().bindActivity(this);

        BaseInitializer.init();
        // The stored value defaults to 0, so when the key is absent the current time is always at
        // or past it and the profile is opened.
        if (System.currentTimeMillis()>= KeyValueStore.getInstance().getLong("periodDay",0L)){
            ProfileNavigator.openProfile(this.getApplicationContext());
        }

    }

    /**
     * Does not leave right away: shows a dialog built from taskGold and diffReadMinutes. With the
     * defaults the second line reads the look-again text, 5, the can-receive text, 100 and the
     * gold text. Only the cancel button exits; confirm goes to the welfare tab, and the two video
     * buttons just close the dialog.
     */
    @Override
    public void onBackPressed() {
        // 询问是否领取金额
        new BaseDialog.Builder<>(this)
                .setContentView(R.layout.dialog_next_getgold)
                .setOnClickListener(R.id.tvOutVideo, (dialog, view) ->
                        dialog.dismiss())
                .setOnClickListener(R.id.tvVideoAgain, (dialog, view) ->
                        dialog.dismiss())
                .setOnClickListener(R.id.tv_ui_cancel, this::onCancelExit)
                .setOnClickListener(R.id.tv_ui_confirm, this::onConfirmGoWelfare)
                .setText(R.id.tvContent, "+"+taskGold)
                .setText(R.id.tvread, getString(R.string.home_look_again)+diffReadMinutes+getString(R.string.home_can_receive)+taskGold+getString(R.string.home_get_gold))
                .setCancelable(false)
                .show();

    }

    /**
     * Closes the dialog before leaving so it is not left attached to a window that is going away.
     */
    private void onCancelExit(BaseDialog dialog, View view) {
        dialog.dismiss();
        exitToBackground();
    }

    /**
     * moveTaskToBack with false acts only when this activity is the root of its task; the 300 ms
     * delay lets the move happen before exitApp ends the process.
     */
    public final void exitToBackground() {
        moveTaskToBack(false);
        postDelayed(this::exitApp, 300);
    }

    /**
     * Index 2 is the welfare page in the pager order set up in initData.
     */
    private void onConfirmGoWelfare(BaseDialog dialog, View view) {
        dialog.dismiss();
        selectTab(2);
    }

    /**
     * The analytics session is closed and the app session cleared before the task is removed and
     * the process killed, since nothing runs after killProcess.
     */
    private void exitApp() {
        // 友盟结束计时统计
        MobclickAgent.onKillProcess(getApplicationContext());
        AppSession.getInstance().clear();
        finishAndRemoveTask();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    @NonNull
    @Override
    public ImmersionBar createStatusBarConfig() {
        return super.createStatusBarConfig()
                .navigationBarColor(R.color.white);
    }

    @Override
    public boolean onNavigationSelected(int position) {
        // Only the five real positions move the pager; the boolean tells the navigation adapter
        // whether the tap was handled.
        if (position == 0 || position == 1 || position == 2
                || position == 3 || position == 4) {
            // The false argument switches pages without the slide animation.
            viewPager.setCurrentItem(position, false);
            trackTabClick(position);
            // Opening the welfare tab hides the reward hint until loadRewardTask shows it again.
            if (position == 2) {
                rewardHintView.setVisibility(View.GONE);
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onNavigationReselected(int position) {
        // Tapping the current tab only does something on the home tab, which asks its page to
        // refresh; the cast depends on page 0 being the HomeFragment.
        if (position == 0) {
            ((HomeFragment) fragmentAdapter.getItem(position)).refreshCurrentFragment();
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Adapters and the listener are detached so the views no longer point at this activity's
        // adapter or callbacks.
        if (viewPager != null) {
            viewPager.setAdapter(null);
        }
        if (navigationRecyclerView != null) {
            navigationRecyclerView.setAdapter(null);
        }
        if (navigationAdapter != null) {
            navigationAdapter.setOnNavigationListener(null);
        }
        if (rewardPopup!=null){
            rewardPopup.dismiss();
        }

    }

    /**
     * Delivered on the main thread, so the views can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        // Code 0 re-runs the share-dialog and reward-hint requests; codes 21 and 22 only close the
        // reward popup, and any other code is ignored.
        if (event.code == 0) {
            requestShareDialog();
            loadRewardTask();
        } else if (event.code == 21 || event.code == 22) {
            if (rewardPopup != null) {
                rewardPopup.dismiss();
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String router = intent.getStringExtra("router");
        // fragmentAdapter is assigned only in initData, so a null here means the pages do not
        // exist yet; the session is restored and routing is skipped.
        if (fragmentAdapter == null) {
            AppSession.getInstance().restore();
            return;
        }

        try {
            if (!TextUtils.isEmpty(router)) {
                // A misspelled bookshelf route is rewritten to the spelled-out path before lookup.
                if (router.equals("/home/page_booshelf")) {
                    router = "/home/page_bookshelf";
                }
                    // The route is built only to get a Fragment class; the returned instance is
                    // not shown, its class just picks the page index.
                    Fragment fragment = (Fragment) ARouter.getInstance().build(router).navigation();
                    if (fragment != null) {
                        int index = fragmentAdapter.getFragmentIndex(fragment.getClass());
                        // A class that is not in the adapter gives whatever index getFragmentIndex
                        // returns, and selectTab ignores -1 and any value outside 0 to 4.
                        selectTab(index);
                    }

            }
        } catch (Exception e) {
            // Any failure, such as the route not building a Fragment, is printed and the tab stays
            // as it was.
            e.printStackTrace();
        }
        // A push tapped while the home screen runs brings it back here.
        handlePushMessage();
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // getInt gives 0 when the key was never saved, which selects the home tab.
        int index = savedInstanceState.getInt(KEY_FRAGMENT_INDEX);
        selectTab(index);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume also refreshes user info and the read task, so the back-press dialog shows
        // recent values.
        SessionTracker.getInstance().onAppResume();
        UserInfoRepository.fetchUserInfo(null);
        getReadTask();

        // The reward timer is started only while the privacy agreement has not been accepted.
        if (!UserManager.getInstance().isPrivacyAgreed()){
            RewardConfig.getInstance().startTimer();
        }

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the open page under KEY_FRAGMENT_INDEX; onRestoreInstanceState reads it back.
        outState.putInt(KEY_FRAGMENT_INDEX, viewPager.getCurrentItem());
    }

    public final void requestShareDialog() {
        // 判断弹窗类型
        HttpRequests.shareBookDialog(new IHttpListener<HttpData<ShareBookDialogBean>>() {
            @Override
            public void onSucceed(HttpData<ShareBookDialogBean> result) {
                // Only one of the two dialogs is requested: a shown share dialog replaces the
                // home-box request, and any other reply, even null, falls through to
                // triggerHomeBox.
                if (result != null && result.getData() !=null && result.getData().isShow()) {
                    // 展示分享弹窗
                    ShareBookDialog.Builder builder = new ShareBookDialog.Builder(AppSession.getInstance().getCurrentActivity())
                            .setData(result.getData());
                    // The builder is made with the session's current activity, which may not be
                    // this one, and is queued with number 1 and a 1000 ms delay.
                    taskHelper.addTask(builder, 1, 1000L);
                }else {
                    // 展示首页弹窗
                    triggerHomeBox();
                }
            }

            @Override
            public void onEnd(Call call) {
                // The call is cancelled once it ends, whether it succeeded or failed.
                call.cancel();
            }
        });
    }

    /**
     * 页面切换回调
     *
     * @param index     页面索引
     */
    public void onPageChanged(int index) {
        // With no popup yet, page changes do nothing here; once it exists it is closed on every
        // change and shown again only on the welfare page.
        if (rewardPopup == null){
            return;
        }
        rewardPopup.dismiss();
        if (index == 2) {
            rewardPopup.showIfNeeded();
        }
    }

    /**
     * 加载初始领取奖励的任务
     */
    public final void loadRewardTask() {
        // Drives the reward hint over the navigation row from the server reply for the current
        // user id.
        RewardTaskRequests.requestRewardTask(this, UserManager.getInstance().getUserId(), new OnHttpListener<HttpData<QueryRewardTaskBean>>() {
            @Override
            public void onSucceed(HttpData<QueryRewardTaskBean> result) {
                // Null replies, non-zero codes and failures leave the hint as it was.
                if (result == null){
                    return;
                }
                if (result.getCode() == 0 && result.getData() != null) {
                    if (result.getData().isShow()) {
                        rewardHintView.setVisibility(View.VISIBLE);
                        // An empty content string keeps the text the hint already has and only
                        // makes it visible.
                        if (!StringUtils.isEmpty(result.getData().getContent())) {
                            rewardHintView.setText(result.getData().getContent());
                        }
                    } else {
                        rewardHintView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFail(Exception e) {
            }
        });
    }

    /**
     * 处理SchemeUri
     */
    public final void handleSchemeUri() {
        // The stored URI is used once: it is reported, routed, then removed, so later calls do
        // nothing until a new one is stored.
        String scheme_uri = KeyValueStore.getInstance().getString("scheme_uri");
        if (!TextUtils.isEmpty(scheme_uri)) {
            StatsReporter.dispatch(AppApplication.instance, "exp_scheme_slyd", StatsReporter.newBuilder().addParam("scheme_content", scheme_uri).getParams());
            SchemeRouter.route(getActivity(), scheme_uri);
            KeyValueStore.getInstance().remove("scheme_uri");
        }
    }


    public final void showRewardPopup() {
        // Built once with openUrlOrLogin as its link handler and reused afterwards.
        if (rewardPopup == null) {
            rewardPopup = new RewardPopup(this, url -> openUrlOrLogin(url));
        }
        // Closing before showing restarts the popup when it is already visible.
        rewardPopup.dismiss();
        rewardPopup.show();
    }

    private void openUrlOrLogin(String url) {
        // A user who is not logged in is sent to login and the popup stays open; otherwise the
        // popup closes, the URL opens in the web page without its bar, and the click is reported.
        if (UserManager.getInstance().isNotLoggedIn()) {
            ARouter.getInstance().build("/model_login/Login").navigation(getActivity());
        } else {
            rewardPopup.dismiss();
            ARouter.getInstance().build("/model_web_comment/common_web")
                    .withBoolean("isGone", true)
                    .withString("url", url)
                    .navigation(this);
            StatsReporter.dispatch(getApplicationContext(),"clk_btn_view_slyd",
                    StatsReporter.newBuilder()
                            .addParam("button_name","送书拉新活动按钮")
                            .getParams());
        }
    }

    /**
     * 处理跳转
     */
    public final void handlePushMessage() {
        // A pending push message is a JSON string whose body object holds an activity id and a
        // custom field that is itself a JSON string turned into a Map by Gson.
        String message = PushCache.getInstance().getPending();
        if (!TextUtils.isEmpty(message)) {
            try {
                JSONObject jsonObject = new JSONObject(message);
                // getJSONObject throws JSONException when the key is missing, so a message without
                // body goes to the catch below.
                if (jsonObject.getJSONObject("body") != null) {
                    JSONObject pushPayload = jsonObject.getJSONObject("body");
                    Map map = new Gson().fromJson(pushPayload.getString("custom"), Map.class);
                    String activityId = pushPayload.getString("activity");
                    PushRouter.navigate(this, activityId, map);
                    // The pending message is cleared only after navigation, so a message that
                    // fails to parse stays stored and is tried again on the next call.
                    PushCache.getInstance().setPending(null);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public final void selectTab(int index) {
        // -1 returns early, and any index outside 0 to 4 is also ignored, so a bad index never
        // moves the pager.
        if (index == -1) {
            return;
        }
        if (index == 0 || index == 1 || index == 2
                || index == 3 || index == 4) {
            // Moves the pager and the highlight together without reporting a tab click, unlike
            // onNavigationSelected.
            viewPager.setCurrentItem(index, false);
            navigationAdapter.setSelectedPosition(index);
        }
    }

    /**
     * 加载基础配置
     */
    public void loadBaseConfig() {
        EasyHttp.post(this).api(new BaseConfigApi())
                .request(new OnHttpListener<HttpData<LocalTimeBean>>() {
                    @SuppressLint("SimpleDateFormat")
                    @Override
                    public void onSucceed(HttpData<LocalTimeBean> result) {
                        // A success code with data copies the reward timing and recommend values
                        // into RewardConfig and saves today's date as yyyy-MM-dd; other replies
                        // and failures change nothing.
                        if (result.getCode() == 0 && result.getData() != null) {
                            RewardConfig.getInstance().encourageMin = result.getData().getEncourageMin();
                            RewardConfig.getInstance().intervalMin = result.getData().getIntervalMin();
                            RewardConfig.getInstance().triggerInterval = result.getData().getRecommend().getTriggerInterval();
                            RewardConfig.getInstance().recommendId = result.getData().getRecommend().getId();
                            UserManager.getInstance().setLastDate(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                    }
                });
    }

    /**
     * 页面追踪点击
     */
    public void trackTabClick(int index) {
        // An index outside 0 to 4 matches no case and still reports an event, with empty button
        // and page names.
        String buttonName = "";
        String pageName = "";
        switch (index) {
            case 0:
                buttonName = getString(R.string.home_nav_found);
                pageName = "首页";
                break;
            case 1:
                buttonName = getString(R.string.home_nav_sort);
                pageName = "分类页";
                break;
            case 2:
                buttonName = getString(R.string.home_nav_welfare);
                pageName = "福利页";
                break;
            case 3:
                buttonName = getString(R.string.home_nav_book);
                pageName = "书架页";
                break;
            case 4:
                buttonName = getString(R.string.home_nav_me);
                pageName = "个人中心页";
                break;
        }
        // Each tab tap therefore sends two events, a button click and a page view, through
        // trackPageClick.
        trackPageClick(this, buttonName, pageName);
    }

    /**
     * 检查APP版本
     */
    public final void checkAppVersion() {
        EasyHttp.post(this)
                .api(new AppVersionApi()
                        .setPackageName(AppInfo.getPackageName()))
                .request(new OnHttpListener<HttpData<Version>>() {
                    @Override
                    public void onSucceed(HttpData<Version> result) {
                        // The dialog needs code 0, a non-empty version name and download URL, and
                        // a version code above the fixed threshold; otherwise nothing is shown.
                        if (result.getCode() == 0 && result.getData() != null
                                && !TextUtils.isEmpty(result.getData().getAppVersion())
                                && !TextUtils.isEmpty(result.getData().getDownloadUrl())
                                && result.getData().getVersionCode() > 2000007) {
                            // A non-zero update flag makes the dialog a forced update.
                            new UpdateDialog.Builder(HomeActivity.this)
                                    .setVersionName(result.getData().getAppVersion())
                                    .setForceUpdate(result.getData().getUpdateFlag() != 0)
                                    .setUpdateLog(result.getData().getVersionDescription())
                                    .setDownloadUrl(result.getData().getDownloadUrl())
                                    .show();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                    }
                });
    }

    public final void getReadTask() {
        // 查询阅读任务
        RewardTaskRequests.requestReadTask(this, UserManager.getInstance().getUserId(), new OnHttpListener<HttpData<BookReadTaskApi.DataBean>>() {

            @Override
            public void onSucceed(HttpData<BookReadTaskApi.DataBean> result) {
                // A zero gold or minute value keeps the previous one: a reply of 0 gold and 3
                // minutes leaves taskGold at 100 and sets diffReadMinutes to 3.
                if ((result != null) && (result.getCode() == 0) && (result.getData() != null)) {
                    if (result.getData().getTaskGold() != 0) {
                        taskGold = result.getData().getTaskGold();
                    }
                    if (result.getData().getDiffReadMin() != 0) {
                        diffReadMinutes = result.getData().getDiffReadMin();
                    }
                }
            }

            @Override
            public void onFail(Exception e) {
            }
        });
    }

    /**
     * 刷新奖励弹窗
     */
    public void refreshRewardPopup() {
        // Does nothing until showRewardPopup has created the popup.
        if (rewardPopup != null) {
            rewardPopup.refresh();
        }
    }

    public final void loadRecommendBox() {
        // Channel type 0 is sent when no user info has been loaded.
        int channelType = 0;
        if (UserManager.getInstance().getUserInfo() != null) {
            channelType = UserManager.getInstance().getUserInfo().getChannelType();
        }

        EasyHttp.post(this).api(new ConfigHomeRecommentBoxApi().setChannelType(channelType)).request(new OnHttpListener<HttpData<ConfigHomeRecommentBoxApi.DataX>>() {
            @Override
            public void onSucceed(HttpData<ConfigHomeRecommentBoxApi.DataX> result) {
                // The dialog is queued only for a successful reply with code 0 and status 1, with
                // number 2 and a 2000 ms delay.
                if (result.isSuccess() && result.getCode() == 0 && result.getData() != null && result.getData().getStatus() == 1) {
                    RecommendBoxDialog.Builder builder = new RecommendBoxDialog.Builder(getActivity()).setData(result.getData());
                    taskHelper.addTask(builder, 2, 2000L);
                }
            }

            @Override
            public void onFail(Exception e) {
            }
        });
    }

    /**
     * 设置页面点击追踪
     */
    public void trackPageClick(Context context, String buttonName, String pageName) {
        // The click event is sent with the given context and the page-view event with this
        // activity; both carry the same page name.
        StatsReporter.dispatch(context, "clk_basicButton_slyd", StatsReporter.newBuilder()
                .addParam("button_name", buttonName)
                .addParam("page_name", pageName)
                .getParams());
        StatsReporter.dispatch(getActivity(), "pg_basic_slyd", StatsReporter.newBuilder()
                .addParam("page_name", pageName)
                .getParams());
    }

    /**
     * 触发首页弹窗
     */
    public final void triggerHomeBox() {

        // Asks for box type 3 and queues the dialog with number 3 and a 500 ms delay, only when
        // the reply has a non-zero id and an image URL.
        EasyHttp.post(this).api(new ConfigHomeBoxApi().setBoxType(3)).request(new OnHttpListener<HttpData<AppTaskIconConfigBean>>() {
            @Override
            public void onSucceed(HttpData<AppTaskIconConfigBean> result) {
                if (result.isSuccess() && (result.getCode() == 0) && result.getData() != null
                        && result.getData().id != 0 && !TextUtils.isEmpty(result.getData().imgUrl)) {
                    HomeBoxDialog.Builder builder = new HomeBoxDialog.Builder(getActivity()).setData(result.getData());
                    taskHelper.addTask(builder, 3, 500L);
                }
            }

            @Override
            public void onFail(Exception e) {
            }
        });
    }

}
