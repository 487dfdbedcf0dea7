/*
 * Turns the ad SDK's load results and status changes into stats reports through AdEventReporter. A
 * loader first passes the ad config to onApplyAd, then the SDK ad object to onLoaded. onLoaded
 * checks native ads for image material, registers this object as the ad's status listener, and can
 * show interstitial and reward ads at once. onStatusChanged maps each status to a report, using
 * flags so clicks and exposures are sent once, and timing the span from presentation to close.
 * When the context is a LifecycleOwner, its destruction unregisters and destroys the ad and drops
 * the context.
 */
package com.yd.module.pexin.callback;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.xwuad.sdk.InterstitialAd;
import com.xwuad.sdk.NativeAd;
import com.xwuad.sdk.OnStatusChangedListener;
import com.xwuad.sdk.RewardAd;
import com.xwuad.sdk.Status;
import com.yd.module.pexin.ADCode;
import com.yd.module.pexin.bean.AD;

import adsdk.AdEventReporter;

import adcallback.AdLoadCallback;

import logging.Logger;

/**
 * T is the SDK ad type; only NativeAd, InterstitialAd and RewardAd get listener wiring, auto-show
 * and cleanup here.
 */
public class ADEventCallback<T> implements AdLoadCallback<T>, OnStatusChangedListener, DefaultLifecycleObserver {
    public T mSourceAd;
    public AD mAd;
    private final boolean mAutoShow;
    /**
     * 素材标题
     */
    private String mTitle = "";
    /**
     * 素材描述
     */
    private String mDescription = "";
    /**
     * 素材url
     */
    private String mMaterialUrl = "";
    /**
     * 视频广告上报，看了多久，毫秒
     */
    private long mWatchTime = 0;
    /**
     * Set on the first CLICKED, so later clicks send no report; DOWNLOAD_PENDING is reported only
     * once this is true.
     */
    private boolean isClicked = false;
    /**
     * Set after the first exposure report, so repeated EXPOSED events are only logged.
     */
    private boolean isExposed = false;

    public Context mContext;

    public ADEventCallback(Context context) {
        this(context, false);
    }

    public ADEventCallback(Context context, boolean autoShow) {
        this.mContext = context;
        this.mAutoShow = autoShow;

        // Other contexts never get an observer, so onDestroy runs only if an outside caller
        // invokes it.
        if (context instanceof LifecycleOwner) {
            // Lifecycle.addObserver must run on the main thread, so registration is posted and
            // completes after the constructor returns.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> ((LifecycleOwner) context).getLifecycle().addObserver(this));
        }
    }

    @Override
    public void onApplyAd(AD ad) {
        // Must come before status events, because onStatusChanged ignores every event while mAd is
        // null.
        mAd = ad;
    }

    @Override
    public void onLoaded(@NonNull T thirdAd) {
        this.mSourceAd = thirdAd;
        if (mSourceAd instanceof NativeAd) {
            NativeAd nativeAd = (NativeAd) mSourceAd;
            int materialType = nativeAd.getMaterialType();
            // For any material type other than 4, 7 and 8, an empty main image fails the load with
            // 1005; the ad is then never registered for status events.
            if (materialType != 4 && materialType != 8 && materialType != 7) {
                if (TextUtils.isEmpty(nativeAd.getMainImage())) {
                    onLoadFailed(1005, "无图片素材");
                    return;
                }
            }
            mTitle = nativeAd.getTitle();
            mDescription = nativeAd.getDesc();
            mMaterialUrl = nativeAd.getMainImage();

            nativeAd.setOnStatusChangedListener(this);
        }

        if (mSourceAd instanceof InterstitialAd) {
            ((InterstitialAd) mSourceAd).setOnStatusChangedListener(this);
        }

        if (mSourceAd instanceof RewardAd) {
            ((RewardAd) mSourceAd).setOnStatusChangedListener(this);
        }

        // Native ads are never shown here; only interstitial and reward ads are shown, and only
        // when built with autoShow.
        if (mAutoShow) {
            if ((mSourceAd instanceof InterstitialAd)) {
                ((InterstitialAd) mSourceAd).show();
            }

            if ((mSourceAd instanceof RewardAd)) {
                ((RewardAd) mSourceAd).show();
            }
        }
    }

    @Override
    public void onStatusChanged(Status state) {
        Logger.log("#onStatusChanged: %s", state + ", " + mAd);
        if (mAd == null) {
            return;
        }

        // getCode may return null, in which case PRESENTED records no start time and CLOSED later
        // reports nothing.
        ADCode adCode = ADCode.getCode(mAd.adCode);
        switch (state) {
            case PRESENTED:
                if (adCode != null) {
                    int type = adCode.type;
                    switch (type) {
                        case AD.INSERT:
                        case AD.SPLASH:
                        case AD.REWARD:
                            // Start time for watch duration, recorded only for insert, splash and
                            // reward types.
                            mWatchTime = System.currentTimeMillis();
                            break;
                        default:
                            break;
                    }
                }
                break;
            case CLICKED:
                // Only the first click is reported; the flag is then set whatever the branch.
                if (!isClicked) {
                    new AdEventReporter(mAd)
                            .setContext(mContext)
                            .setAdTitle(mTitle)
                            .setAdDesc(mDescription)
                            .setMaterialUrl(mMaterialUrl)
                            .setAdvertisementAction("查看详情")
                            .reportStats("7");
                }
                isClicked = true;
                break;
            case CLOSED:
                // Reports the time from PRESENTED to now, e.g. presented at 1000 and closed at
                // 6000 gives 5000 ms; if no start time was recorded, mWatchTime stays 0 and
                // nothing is sent.
                if (mWatchTime > 0) {
                    new AdEventReporter(mAd)
                            .setContext(mContext)
                            .setAdTitle(mTitle)
                            .setWatchTime(System.currentTimeMillis() - mWatchTime)
                            .reportStats("5");
                }
                break;
            case DOWNLOAD_PENDING:
                if (isClicked) {
                    new AdEventReporter(mAd)
                            .setContext(mContext)
                            .setAdTitle(mTitle)
                            .setAdDesc(mDescription)
                            .setMaterialUrl(mMaterialUrl)
                            .reportStats("9");
                }
                break;
            case DOWNLOAD_SUCCESSFUL:
                // Unlike clicks and exposures, each download success is reported, with no flag.
                new AdEventReporter(mAd)
                        .setContext(mContext)
                        .setAdTitle(mTitle)
                        .setAdDesc(mDescription)
                        .setMaterialUrl(mMaterialUrl)
                        .reportStats("10");
                break;
            case VIDEO_COMPLETE:
                // Sent with the ad config alone, without context, title or material.
                new AdEventReporter(mAd)
                        .reportStats("13");
                break;
            case EXPOSED:
                if (!isExposed) {
                    // The exposure report also carries the config's price as ECPM.
                    new AdEventReporter(mAd)
                            .setContext(mContext)
                            .setAdTitle(mTitle)
                            .setAdDesc(mDescription)
                            .setMaterialUrl(mMaterialUrl)
                            .setEcpm(mAd.price)
                            .reportStats("6");
                    isExposed = true;
                } else {
                    Logger.log("EventReporter: isExposed");
                }
                break;

        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Clears the listener before destroying, so the SDK has no reference back to this
        // callback.
        if (mSourceAd instanceof NativeAd) {
            ((NativeAd) mSourceAd).setOnStatusChangedListener(null);
            ((NativeAd) mSourceAd).destroy();
        }

        if (mSourceAd instanceof InterstitialAd) {
            ((InterstitialAd) mSourceAd).setOnStatusChangedListener(null);
            ((InterstitialAd) mSourceAd).destroy();
        }

        if (mSourceAd instanceof RewardAd) {
            ((RewardAd) mSourceAd).setOnStatusChangedListener(null);
            ((RewardAd) mSourceAd).destroy();
        }

        // Dropping the context stops the destroyed owner being held; later reports get a null
        // context.
        mContext = null;
    }
}
