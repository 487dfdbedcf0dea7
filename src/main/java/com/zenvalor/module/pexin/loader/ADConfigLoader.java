/*
 * Keeps one shared ad-strategy state for the reader and uses it to decide when splash,
 * interstitial and page-insert ads appear and which purchase or reward dialogs are scheduled.
 * requestAdConfig sends two independent requests whose success callbacks fill configData and
 * userStrategy; until they arrive, most methods fall back to fixed defaults or return early. The
 * same call registers a reading-status listener that resets the page and time markers read by
 * shouldShowInsertAd, and schedules strategy dialogs whenever a reading activity binds. The launch
 * interstitial needs both a bound activity and a loaded strategy, so bindActivity and the strategy
 * response each try it, whichever comes second succeeds, and the activity is cleared afterwards so
 * it fires once per bind.
 */
package com.zenvalor.module.pexin.loader;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.zenvalor.module.pexin.ADCode;
import com.zenvalor.module.pexin.bean.ADConfigBean;
import com.zenvalor.module.pexin.bean.UserStrategy;
import com.yd.module.pexin.bean.VipExpenses;
import com.zenvalor.module.pexin.callback.ADEventCallback;
import com.zenvalor.module.pexin.function.ReaderManager;
import com.zenvalor.module.pexin.view.dialog.VideoAdRewardDialog;
import com.zenvalor.module.pexin.view.dialog.VipBuyDialog;
import com.zenvalor.module.pexin.view.dialog.WelfareTasksDialog;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;

import user.UserManager;

import scheduler.DialogScheduler;

import util.RateUtils;
import util.SwitchConfig;

import tracking.Tracker;
import reader.ReadingConfig;

/**
 * desc   : 广告配置加载器
 */

public class ADConfigLoader {

    /**
     * Sent as the appNo query parameter of the strategy request.
     */
    public static final String appNo = "50";

    /**
     * Null until the layered-ads request succeeds; every reader checks for null and falls back to
     * defaults.
     */
    private UserStrategy.UserStrategyData userStrategy;
    /**
     * Null until the strategy request returns a body; supplies banner price tiers, keywords and
     * the insert interval.
     */
    private ADConfigBean.Data configData;
    private ComponentActivity activity;
    /**
     * Starts at 0; scheduleAdRefresh sets it to the strategy delay and a timer later sets it to
     * 3000, and while it stays positive page starts do not schedule a refresh again.
     */
    private long loadDelay;
    /**
     * Wall-clock time of the last page start, paired with readCountSnapshot in shouldShowInsertAd.
     */
    private long lastTimestamp;
    /**
     * Reading duration captured at the last page start, so later reads can be turned into time
     * read since then.
     */
    private long readCountSnapshot;
    /**
     * Page where reading last started; insert ads need at least 3 pages past it.
     */
    private long lastPageIndex;
    /**
     * Page of the last insert ad allowed, kept at least 2 pages away from the next one.
     */
    private long lastTriggerPage;
    /**
     * -1 means not yet read; getInsertInterval fills and floors it.
     */
    private int insertInterval;
    /**
     * -1 means the install time has not been looked up yet; isFreshUser caches it on success.
     */
    private long firstInstallTime;

    /**
     * Set through setAdFree; when true and removeBuy is passed, canShowAd reports ad-free.
     */
    private boolean adFree;
    /**
     * Only shouldShowInsertAd reads this flag.
     */
    private boolean adEnabled;

    private ADConfigLoader() {
        loadDelay = 0;
        lastTimestamp = 0;
        readCountSnapshot = 0;
        lastPageIndex = 0;
        lastTriggerPage = 0;
        insertInterval = -1;

        firstInstallTime = -1;
        adFree = false;
        adEnabled = true;
    }

    /**
     * The holder class is initialized only on the first getInstance call, and Java's class
     * initialization creates the single instance exactly once even when several threads race.
     */
    private static class SingletonHolder {
        private final static ADConfigLoader instance = new ADConfigLoader();

        private static ADConfigLoader getInstance() {
            return instance;
        }
    }

    public static ADConfigLoader getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Orders price tiers ascending so the tier scan can stop at the first price above the eCPM.
     */
    private static int comparePrice(ADConfigBean.ECPMInterval a, ADConfigBean.ECPMInterval b) {
        return Double.compare(a.price, b.price);
    }

    /**
     * Runs from the main-thread timer posted by scheduleAdRefresh when the stay interval ends.
     */
    private void setDefaultDelay() {
        loadDelay = 3000;
    }

    //----------------------------------组件生命周期---------------------------------//

    /**
     * 绑定对应的Activity
     */
    public void bindActivity(ComponentActivity activity) {
        // Storing first matters: showInterstitialSplash needs this reference and clears it after
        // showing, so if the strategy is already loaded the launch interstitial fires here,
        // otherwise the strategy response fires it later.
        this.activity = activity;
        //应用启动广告
        showInterstitialSplash();
        // Dropping the reference on destroy keeps the singleton from holding a destroyed activity;
        // an activity bound later is kept.
        activity.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                if (ADConfigLoader.this.activity == owner) ADConfigLoader.this.activity = null;
            }
        });
    }

    /**
     * 展示开屏广告
     */
    public void showSplashAd(Activity activity) {
        // Without a strategy there is no hot-start rate, so nothing is shown.
        if(userStrategy==null){
            return;
        }
        // 按比例触发热启动开屏广告
        if (RateUtils.canTriggerByRate(userStrategy.hotScreenRate)) {
            String code = ADCode.SPLASH_HOT.code;
            AdShowManager.getInstance().showSplash(
                    activity,
                    code,
                    new ADEventCallback<>(activity, true));
        }
    }

    public boolean isVideoAdFree() {
        return SwitchConfig.isEnabled("videoAdFree", 50);
    }

    //----------------------------------核心逻辑部分---------------------------------//

    /**
     * 启动时再拿了策略之后展示
     */
    public void showInterstitialSplash() {
        // Both the activity and the strategy must be present; a strategy scale of 150.7 is cast to
        // 150 and capped to 100 before the rate check.
        if (userStrategy != null && activity != null
                && RateUtils.canTriggerByRate(
                Math.min((int) userStrategy.doubleOpenScreenScale, 100))) {
            String code = ADCode.INTERSTITIAL_SPLASH_DOUBLE.code;
            AdShowManager.getInstance()
                    .showInterstitial(
                            activity,
                            code,
                            new ADEventCallback<>(activity, true));
            // Clearing the activity makes a later strategy response or repeated call skip the
            // launch interstitial until bindActivity runs again.
            activity = null;
        }
    }

    /**
     * Maps an eCPM to a refresh time from the configured banner price tiers, parsed from JSON on
     * every call.
     */
    public long getIntervalByPrice(double ecpm, long defaultTime) {
        if (configData != null) {
            try {
                List<ADConfigBean.ECPMInterval> interval = new Gson().fromJson(
                        configData.getBannerInterval(),
                        new TypeToken<List<ADConfigBean.ECPMInterval>>() {
                        }.getType());
                if (interval != null) {
                    //对区间时间进行排序
                    Collections.sort(interval, ADConfigLoader::comparePrice);
                    for (ADConfigBean.ECPMInterval ecpmInterval : interval) {
                        // The first tier whose price is above the eCPM wins: for tiers {2 → 20000,
                        // 5 → 30000}, eCPM 3 gives 30000, eCPM 1 gives 20000, and eCPM 6 matches
                        // none and keeps defaultTime.
                        if (ecpm < ecpmInterval.price) {
                            defaultTime = ecpmInterval.time;
                            break;
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }
        // A parse failure or missing config keeps defaultTime, and any result under 10000 is
        // raised to 10000, so a default of 8000 comes back as 10000.
        return Math.max(defaultTime, 10000);
    }

    /**
     * 获取关键词
     */
    public String[] getKeywords() {
        if (configData != null) {
            return configData.getKeywords();
        }
        return null;
    }

    /**
     * 获取渠道名称
     */
    public String getChannelName() {
        String channelName = UserManager.getInstance().getChannel();
        // A missing channel becomes an empty string, which requestAdConfig treats as no putChannel
        // parameter.
        if (channelName == null) {
            channelName = "";
        }
        return channelName;
    }

    /**
     * 当前的加载延迟
     */
    public long readLoadDelay() {
        return loadDelay;
    }

    /**
     * Rules run in order: ads enabled, at least 3 pages since reading started, at least 2 pages
     * from the last insert, then a time check from the strategy; with no strategy or a
     * non-positive interval the answer is false.
     */
    public boolean shouldShowInsertAd(int pageIndex) {
        if (!adEnabled) {
            return false;
        }
        if (pageIndex - lastPageIndex < 3) {
            return false;
        }

        // The absolute value also blocks paging backwards to within one page of the last insert.
        if (Math.abs(pageIndex - lastTriggerPage) < 2) {
            return false;
        }

        boolean shouldShow = false;
        if (userStrategy != null && userStrategy.plaqueIntervalTime > 0) {
            // The strategy interval is in seconds: 30 becomes 30000 ms.
            long plaqueDelay = 1000 * userStrategy.plaqueIntervalTime;
            long currentRead = ReaderManager.getInstance().getReadingDuration();
            // With no reading duration available, only wall-clock time since the page start is
            // compared.
            if (currentRead <= 0) {
                shouldShow = System.currentTimeMillis() - lastTimestamp > plaqueDelay;
                if (shouldShow) lastTriggerPage = pageIndex;
                return shouldShow;
            }
            // readTime is reading time since the page start; readInterval minus readTime is
            // elapsed time that was not counted as reading.
            long readTime = currentRead - readCountSnapshot;
            long readInterval = System.currentTimeMillis() - lastTimestamp;
            // Example with a 30000 delay: 31000 read passes; 10000 read across 14000 elapsed also
            // passes, since 4000 uncounted exceeds 3000.
            shouldShow = readTime > plaqueDelay
                    || (readInterval - readTime) > 3000;
        }
        if (shouldShow) {
            lastTriggerPage = pageIndex;
        }
        return shouldShow;
    }

    /**
     * 插屏广告显示的间隔
     */
    public int getInsertInterval() {
        // The config value is only read while the cached value is below 3, so a valid config value
        // is kept once set.
        if (configData != null && insertInterval < 3) {
            insertInterval = configData.getInsertInterval();
        }
        // A loaded strategy always overrides the config value, even with a page count below 3.
        if (userStrategy != null) {
            insertInterval = userStrategy.insetPage;
        }
        // The result is never below 3: a strategy insetPage of 0 returns 3.
        if (insertInterval < 3) {
            insertInterval = 3;
        }
        return insertInterval;
    }

    /**
     * Defaults to 5 unless the strategy gives a positive readFreeAdTime, and also writes the
     * result into ReadingConfig as a side effect.
     */
    public int getRewardCount() {
        int count = 5;
        if (userStrategy != null && userStrategy.readFreeAdTime > 0) {
            count = userStrategy.readFreeAdTime;
        }
        ReadingConfig.getInstance().freeAdTime = count;
        return count;
    }

    /**
     * Uses the device's default time zone, returning the last millisecond of that local day.
     */
    private long endOfDay(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTimeInMillis();
    }

    /**
     * 判断是否是新增用户
     */
    public boolean isFreshUser() {
        try {
            // A failed lookup leaves -1 cached, so the next call tries again.
            if (firstInstallTime < 0) {
                Context context = Tracker.getContext();
                PackageInfo packageInfo = context.getApplicationContext()
                        .getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0);
                firstInstallTime = packageInfo.firstInstallTime;
            }
            // A user counts as fresh until the end of the local day of first install.
            return System.currentTimeMillis() < endOfDay(firstInstallTime);
        } catch (Exception ig) {
            return false;
        }
    }

    /**
     * 判断是否免广告，返回 true 时不展示广告
     */
    public boolean canShowAd(boolean removeBuy) {
        // Inverted meaning: true means suppress ads; it starts true when the user-level ad switch
        // is off, and without removeBuy only that switch decides.
        boolean canShow = !UserManager.getInstance().isAdEnabled();
        if (!canShow && removeBuy) {
            // Local ad-free flag or VIP status suppresses ads outright.
            if (adFree || UserManager.getInstance().isVip()) {
                return true;
            }
            // getAdFreeDuration is compared with the current time, so it acts as an end timestamp
            // for the ad-free period.
            canShow = System.currentTimeMillis() < ReaderManager.getInstance().getAdFreeDuration();
            // For a fresh user with a strategy this replaces the previous result; isFreshUser has
            // already cached firstInstallTime, so readFreeAdTime 5 means ad-free for 300000 ms
            // after install.
            if (isFreshUser() && userStrategy != null) {
                long currentReadTime = System.currentTimeMillis() - firstInstallTime;
                canShow = currentReadTime < userStrategy.readFreeAdTime * 60 * 1000L;
            }
        }
        return canShow;
    }

    //----------------------------------请求策略adConfig---------------------------------//

    public void requestAdConfig() {
        String channelName = getInstance().getChannelName();
        String strategyPath = "get/strategy";
        if (!TextUtils.isEmpty(channelName)) {
            strategyPath += "?appNo=" + appNo + "&putChannel=" + channelName;
        } else {
            strategyPath += "?appNo=" + appNo;
        }
        EasyHttp.get(ApplicationLifecycle.getInstance())
                .server(config.AppConfig.AD_API_URL)
                .api(strategyPath)
                .request(new OnHttpListener<ADConfigBean>() {

                    @Override
                    public void onSucceed(ADConfigBean result) {
                        if (result != null) {
                            // Only response code 10000 re-enables ads at the user level, but
                            // configData is replaced whenever a body arrives; a failed request
                            // keeps the old values.
                            if (10000 == result.code) {
                                UserManager.getInstance().setAdDisabled(false);
                            }
                            configData = result.data;
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                    }

                });

        //获取分层广告
        String path = "get/ads/layered";
        String query = "?userId=" + UserManager.getInstance().getUserId();
        // freshUser is sent as 1 for a fresh user and 2 otherwise.
        query += "&freshUser=" + (ADConfigLoader.getInstance().isFreshUser() ? "1" : "2");
        if (!TextUtils.isEmpty(channelName)) {
            query += "&putChannel=" + channelName;
        }
        path += query;
        EasyHttp.get(ApplicationLifecycle.getInstance())
                .server(config.AppConfig.AD_API_URL)
                .api(path)
                .request(new OnHttpListener<UserStrategy>() {
                    @Override
                    public void onSucceed(UserStrategy result) {
                        if (result != null) {
                            // The launch interstitial is retried here because the activity may
                            // have bound before the strategy arrived.
                            userStrategy = result.data;
                            showInterstitialSplash();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                    }
                });
        //监听阅读状态
        ReaderManager.getInstance().addOnReadingStatusChangeListener(new ReaderManager.ReadingStatusListener() {
            @Override
            public void onActivityBind(ComponentActivity activity) {
                // Page markers go back to 0 so the spacing rules in shouldShowInsertAd count from
                // the start of this reading session.
                scheduleDialogs(activity);
                lastPageIndex = 0;
                lastTriggerPage = 0;
            }

            @Override
            public void onPageChanged(int currentPage, boolean onStart) {
                // A page start or page 0 and below moves both markers to the current page, so
                // insert ads wait at least 3 pages from here.
                if (onStart || currentPage <= 0) {
                    lastPageIndex = currentPage;
                    lastTriggerPage = currentPage;
                }
                if (onStart) {
                    //记录当前的时间
                    readCountSnapshot = ReaderManager.getInstance().getReadingDuration();
                    lastTimestamp = System.currentTimeMillis();

                    //开始倒计时
                    if (loadDelay <= 0) {
                        scheduleAdRefresh();
                    }
                }
            }
        }, false);
    }

    //----------------------------------定时刷新广告---------------------------------//

    public void scheduleAdRefresh() {
        // Without a strategy the delay stays unchanged.
        if (userStrategy == null) {
            return;
        }
        //设置延迟
        loadDelay = userStrategy.delayMechanism;
        //到时后恢复默认延迟
        if (userStrategy.staysIntervalTime > 0) {
            // staysIntervalTime is in seconds: 60 posts the reset 60000 ms later on the main
            // thread.
            new Handler(Looper.getMainLooper()).postDelayed(
                    this::setDefaultDelay, userStrategy.staysIntervalTime * 1000);
        }
    }

    /**
     * Builds the dialog for a scheduled id, where id minus 79702124 is the strategy scene number
     * 1–11, and drops its activity on destroy so a late call returns null.
     */
    private static class DialogShowCallback implements DialogScheduler.DialogProvider {
        private ComponentActivity activity;

        DialogShowCallback(ComponentActivity activity) {
            this.activity = activity;
            activity.getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onDestroy(@NonNull LifecycleOwner owner) {
                    DialogShowCallback.this.activity = null;
                }
            });
        }

        @Override
        public Dialog createDialog(int id) {
            if (activity == null) {
                return null;
            }
            // 使用对话框特定的 code 前缀
            switch (id - 79702124) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                    VipBuyDialog vipBuyDialog;
                    switch (id - 79702124) {
                        // The inner default falls into the first case so Java sees the dialog
                        // variable as always assigned.
                        default:
                        case 1:
                            vipBuyDialog = new VipBuyDialog(activity, VipExpenses.DAY);
                            break;

                        case 2:
                            vipBuyDialog = new VipBuyDialog(activity, VipExpenses.THREE_DAY);
                            break;
                        case 3:
                            vipBuyDialog = new VipBuyDialog(activity, VipExpenses.WEEK);
                            break;
                        case 4:
                            vipBuyDialog = new VipBuyDialog(activity, VipExpenses.MONTH);
                            break;

                        case 5:
                            vipBuyDialog = new VipBuyDialog(activity, VipExpenses.YEAR);
                            break;
                    }
                    //给dialog传进来一个点击回调，当开通vip的时候触发
                    vipBuyDialog.setOnOpenedClickListener(DialogShowCallback::openVip);
                    return vipBuyDialog.create();
                case 6:
                case 7:
                case 8:
                case 9:
                    VideoAdRewardDialog adDialog;
                    switch (id - 79702124) {
                        default:
                        case 6:
                            adDialog = new VideoAdRewardDialog(activity, false, 5);
                            break;

                        case 7:
                            adDialog = new VideoAdRewardDialog(activity, false, 10);
                            break;
                        case 8:
                            adDialog = new VideoAdRewardDialog(activity, false, 20);
                            break;
                        case 9:
                            adDialog = new VideoAdRewardDialog(activity, true, 200);
                            break;
                    }
                    //给dialog传进来一个回调，领取视频奖励的时候触发
                    adDialog.setOnVideoRewardListener(DialogShowCallback::onVideoReward);
                    return adDialog.build();
                case 10:
                    WelfareTasksDialog welfareDialog = new WelfareTasksDialog(activity);
                    //给dialog传进来一个回调，领取福利任务的时候触发
                    welfareDialog.setOnWelfareTasksReceiveListener(DialogShowCallback::receiveWelfareTasks);
                    return welfareDialog.create();
                case 11:
                    //插屏广告触发
                    if (!ADConfigLoader.getInstance().canShowAd(true)) {
                        String code = ADCode.INTERSTITIAL_READ.code;
                        AdShowManager.getInstance()
                                .showInterstitial(
                                        activity,
                                        code,
                                        new ADEventCallback<>(activity, true));
                    }
                    return null;
            }
            return null;
        }

        private static void receiveWelfareTasks() {
            ReaderManager.getInstance().notifyWelfareTasksReceive();
        }

        private static void openVip(VipExpenses vipExpenses) {
            ReaderManager
                    .getInstance()
                    .notifyVipOpen(vipExpenses);
        }

        private static void onVideoReward(boolean gold, int value) {
            //领取视频奖励：金币奖励通知，否则开启免广告
            if (gold) {
                ReaderManager
                        .getInstance()
                        .notifyGoldReward(value);
            } else {
                // A non-gold reward grants ad-free time in minutes: value 10 gives 600000 ms.
                ReaderManager
                        .getInstance()
                        .startAdFree(value * 60 * 1000L);
            }
        }

        /**
         * Reports 1 for VIP scenes 1–5, 2 for reward and welfare scenes 6–10, and 0 for scene 11
         * or any other id.
         */
        @Override
        public int getDialogType(int id) {
            // 使用对话框特定的 code 前缀
            switch (id - 79702124) {
                default:
                    return 0;
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                    return 1;
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                    return 2;
            }
        }
    }

    /**
     * 弹窗 - 配置策略
     */
    private void scheduleDialogs(ComponentActivity activity) {
        // Does nothing until the strategy with scenes has loaded; canShowAd is re-evaluated for
        // each scene.
        if (userStrategy == null || userStrategy.strategyScenes == null) {
            return;
        }
        // 遍历当前用户策略场景列表
        for (UserStrategy.StrategyScenario scene : userStrategy.strategyScenes) {
            if (scene == null) continue;
            // 只处理运营配置的 1-11 这几个场景（内购/广告/插屏）
            if (scene.strategyScenario < 1 || scene.strategyScenario > 11) {
                continue;
            }
            DialogScheduler dialogManager = DialogScheduler.getInstance();
            // 如果有免广告权益，不展示看广告和插屏场景（大于5）
            if (canShowAd(true) && scene.strategyScenario > 5) {
                continue;
            }
            // Each scene gets its own provider and a delay of readTime minutes: 3 becomes 180000
            // ms.
            dialogManager.schedule(
                    79702124 + scene.strategyScenario,
                    new DialogShowCallback(activity),
                    scene.readTime * 60 * 1000L
            );
        }
    }

    //----------------------------------广告免费控制---------------------------------//
    public void setAdFree(boolean adFree) {
        // Read by canShowAd when removeBuy is passed.
        this.adFree = adFree;
    }

    public void setAdEnabled(boolean enabled) {
        // Disabling blocks every insert ad in shouldShowInsertAd but not splash or interstitial
        // ads.
        this.adEnabled = enabled;
    }
}
