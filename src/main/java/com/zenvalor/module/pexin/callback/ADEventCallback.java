/*
 * Acts as a loader callback that keeps one loaded ad, optionally shows interstitial or reward ads
 * at once, and turns SDK status changes into AdEventReport calls. onApplyAd must run first,
 * because status changes are ignored while mAd is null. Exposure is reported at most once and a
 * click is reported once. A close is reported only after a PRESENTED event timed a type 1, 4 or 6
 * placement. When the context is a LifecycleOwner, its destruction destroys the ad and drops the
 * context.
 */
package com.zenvalor.module.pexin.callback;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.zenvalor.module.pexin.ADCode;
import com.yd.module.pexin.bean.AD;
import com.xwuad.sdk.IDestroy;
import com.xwuad.sdk.InterstitialAd;
import com.xwuad.sdk.NativeAd;
import com.xwuad.sdk.OnStatusChangedListener;
import com.xwuad.sdk.RewardAd;
import com.xwuad.sdk.Status;

import loader.AdCallback;

import logging.Logger;

import report.AdEventReport;

public class ADEventCallback<T> implements AdCallback<T>, OnStatusChangedListener, DefaultLifecycleObserver {
    private Context mContext;
    /**
     * Set in onLoaded and cleared in onDestroy only when the ad implements IDestroy.
     */
    private T mTAd;
    /**
     * When true, interstitial and reward ads are shown as soon as they load; native ads never are.
     */
    private final boolean mAutoShow;

    /**
     * These stay empty unless a NativeAd loads, so reports for other ad kinds send empty text.
     */
    private String mTitle = "";
    private String mDescription = "";
    private String mMaterialUrl = "";

    /**
     * This stays 0 until PRESENTED arrives for a type 1, 4 or 6 placement, and CLOSED reports
     * nothing while it is 0.
     */
    private long mWatchTime = 0;//开始展示的时间
    public AD mAd;

    /**
     * This also gates the DOWNLOAD_PENDING report.
     */
    private boolean isClicked = false; //是否点击

    private boolean isExposed = false; //是否曝光

    public ADEventCallback(Context context) {
        this(context, false);
    }

    public ADEventCallback(Context context, boolean autoShow) {
        mContext = context;
        mAutoShow = autoShow;
        // With any other context the lifecycle never calls onDestroy, so the ad is not destroyed
        // here.
        if (context instanceof LifecycleOwner) {
            Lifecycle lifecycle = ((LifecycleOwner) context).getLifecycle();
            lifecycle.addObserver(this);
        }
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
    }

    @Override
    public void onStop(@NonNull LifecycleOwner lifecycleOwner) {

    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        if (mTAd instanceof IDestroy) {
            ((IDestroy) mTAd).destroy();
            mTAd = null;
        }
        // The context is dropped even for ads without IDestroy, so later reports carry a null
        // context.
        mContext = null;
    }

    @Override
    public void onLoaded(@NonNull T t) {
        mTAd = t;
        if (t instanceof NativeAd) {
            NativeAd nativeAd = (NativeAd) t;

            int materialType = nativeAd.getMaterialType();
            // Material types 4, 7 and 8 pass without a main image; every other type needs one.
            if (materialType != 4 && materialType != 8 && materialType != 7) {
                if (TextUtils.isEmpty(nativeAd.getMainImage())) {
                    // This returns before the listener is attached, so this ad sends no status
                    // events at all.
                    onLoadFailed(1005, "无图片素材");
                    return;
                }
            }

            mTitle = nativeAd.getTitle();
            mDescription = nativeAd.getDesc();
            mMaterialUrl = nativeAd.getMainImage();
            // Native ads get the listener but are left for the caller to show.
            nativeAd.setOnStatusChangedListener(this);
        }
        if (mAutoShow) {
            if (t instanceof InterstitialAd) {
                InterstitialAd interstitialAd = (InterstitialAd) t;
                interstitialAd.setOnStatusChangedListener(this);
                interstitialAd.show();
            }
            if (t instanceof RewardAd) {
                RewardAd rewardAd = (RewardAd) t;
                rewardAd.setOnStatusChangedListener(this);
                rewardAd.show();
            }
        }
    }

    @Override
    public void onApplyAd(AD ad) {
        mAd = ad;
    }

    @Override
    public void onStatusChanged(Status status) {
        // Events that arrive before onApplyAd are dropped, not queued.
        if (mAd == null) {
            return;
        }

        ADCode adCode = ADCode.getCode(mAd.adCode);
        switch (status) {
            case PRESENTED:
                if (adCode != null) {
                    // For example, SPLASH_COLD (type 1) starts the timer, while a BANNER placement
                    // (type 2) does not, so closing a banner sends no close report.
                    if (adCode.type == 6 || adCode.type == 1 || adCode.type == 4) {
                        mWatchTime = System.currentTimeMillis();
                    }
                }
                break;
            case EXPOSED:
                // The first EXPOSED reports; any repeat only logs and returns.
                if (!isExposed) {
                    new AdEventReport(mAd)
                            .setContext(mContext)
                            .setTitle(mTitle)
                            .setDescription(mDescription)
                            .setMaterialUrl(mMaterialUrl)
                            .report("6"); //曝光
                    isExposed = true;
                } else {
                    Logger.log("EventReporter: isExposed");
                    return;
                }
                break;
            case CLICKED:
                if (!isClicked) {
                    new AdEventReport(mAd)
                            .setContext(mContext)
                            .setTitle(mTitle)
                            .setDescription(mDescription)
                            .setMaterialUrl(mMaterialUrl)
                            .setActionText("查看详情")
                            .report("7"); //点击
                }
                // The flag is set on every click, but only the first click is reported.
                isClicked = true;
                break;
            case CLOSED:
                // Example: PRESENTED at 1000 ms and CLOSED at 6000 ms send a duration of 5000.
                // mWatchTime is not reset, so a second CLOSED measures from the same start.
                if (mWatchTime > 0) {
                    new AdEventReport(mAd)
                            .setContext(mContext)
                            .setTitle(mTitle)
                            .setDuration(System.currentTimeMillis() - mWatchTime)
                            .report("5"); //关闭
                }
                break;
            case VIDEO_COMPLETE:
                // This report carries only the ad, with no context or text.
                new AdEventReport(mAd)
                        .report("13"); //播放完成
                break;
            case DOWNLOAD_PENDING:
                // A download start counts only after a click has been seen; DOWNLOAD_SUCCESSFUL
                // below reports unconditionally.
                if (isClicked) {
                    new AdEventReport(mAd)
                            .setContext(mContext)
                            .setTitle(mTitle)
                            .setDescription(mDescription)
                            .setMaterialUrl(mMaterialUrl)
                            .report("9"); //开始下载
                }
                break;
            case DOWNLOAD_SUCCESSFUL:
                new AdEventReport(mAd)
                        .setContext(mContext)
                        .setTitle(mTitle)
                        .setDescription(mDescription)
                        .setMaterialUrl(mMaterialUrl)
                        .report("10"); //下载完成
                break;
        }
    }
}
