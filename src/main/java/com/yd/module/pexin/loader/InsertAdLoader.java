/*
 * Caches preloaded interstitial ads per ad code in one shared instance and shows them no more than
 * once every 10 seconds. preload starts a load unless that code is already loading or its list is
 * full. A loaded ad whose ECPM is under 20 fills a single spare slot shared by all codes, and then
 * preload runs again; any other ad joins the code's list. showCached takes the head of the code's
 * list, else the spare, else starts a fresh load. It passes the ad to an InsertADEventCallback,
 * whose status events stamp lastShowTime.
 */
package com.yd.module.pexin.loader;

import android.app.Activity;
import android.content.Context;
import android.util.ArrayMap;

import androidx.annotation.NonNull;

import com.xwuad.sdk.InterstitialAd;
import com.xwuad.sdk.Status;
import com.yd.module.pexin.bean.AD;
import com.yd.module.pexin.bean.CacheAd;
import com.yd.module.pexin.callback.ADEventCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import adcallback.AdLoadCallback;

/**
 * 插屏广告拉取：缓存
 * 插屏广告展示：可频率控制避免一次接一次的弹。
 */
public class InsertAdLoader implements AdLoader {

    /**
     * The nested holder creates INSTANCE when the holder class is first initialized, on the first
     * getInstance call.
     */
    public static class InstanceHolder {
        public static final InsertAdLoader INSTANCE = new InsertAdLoader();

        public static InsertAdLoader getInstance() {
            return INSTANCE;
        }
    }

    public static InsertAdLoader getInstance() {
        return InsertAdLoader.InstanceHolder.getInstance();
    }

    /**
     * Keyed by ad code; each list is in insertion order, and showCached takes index 0.
     */
    public final Map<String, List<CacheAd<InterstitialAd>>> adCaches = new ArrayMap<>();
    /**
     * The code currently being preloaded, or "" when idle; only a repeat of the same code is
     * blocked.
     */
    public String loadingCode = "";
    /**
     * One low-ECPM ad for any code, used only when that code's list is empty.
     */
    public CacheAd<InterstitialAd> spareAd = null;
    /**
     * Static, so the 10-second throttle spans all codes and callbacks.
     */
    public static long lastShowTime = 0;
    /**
     * preload stops once a code's list holds this many ads.
     */
    public static int maxCacheSize = 1;

    public InsertAdLoader() {
    }

    public void clearAll() {
        // Keys are copied because clearSlot removes entries from adCaches while this loop runs.
        List<String> keys = new ArrayList<>(adCaches.keySet());
        for (String adCode : keys) {
            clearSlot(adCode);
        }
        adCaches.clear();
    }

    public void clearSlot(String adCode) {
        try {
            List<CacheAd<InterstitialAd>> ads = adCaches.get(adCode);
            if (ads != null) {
                Iterator<CacheAd<InterstitialAd>> iterator = ads.iterator();
                while (iterator.hasNext()) {
                    InterstitialAd ad = iterator.next().source;

                    if (ad != null) {
                        ad.destroy();
                    }

                    // Each cached ad is destroyed and removed before the slot key itself is
                    // dropped.
                    iterator.remove();
                }

                adCaches.remove(adCode);
            }
        } catch (Throwable e) {
        }
    }

    /**
     * The spare ad does not count, so this can be false while showCached would still serve the
     * spare.
     */
    public boolean hasCache(String adCode) {
        boolean hasCache = false;
        List<CacheAd<InterstitialAd>> ads = adCaches.get(adCode);
        if (ads != null && !ads.isEmpty()) {
            hasCache = true;
        }
        return hasCache;
    }

    /**
     * 展示缓存的广告，无缓存时直接加载
     */
    public void showCached(Activity activity, String adCode, InsertADEventCallback callback) {
        if (callback == null) {
            return;
        }
        // If the last stamp is at 50000 and now is 58000, 8000 < 10000, so the call fails with
        // 1003 and nothing is loaded.
        if (System.currentTimeMillis() - lastShowTime < 10000) {
            callback.onLoadFailed(1003, "请求频繁");
            return;
        }
        try {
            List<CacheAd<InterstitialAd>> ads = adCaches.get(adCode);

            if (ads != null || spareAd != null) {
                // A missing or empty slot gives no cached ad, so the spare ad is shown if held.
                CacheAd<InterstitialAd> ad = ads != null && !ads.isEmpty() ? ads.remove(0) : null;
                if (ad != null) {
                    // The config is applied before onLoaded so that status events raised during
                    // auto-show already have mAd.
                    callback.onApplyAd(ad.ad);
                    callback.onLoaded(ad.source);
                } else if (spareAd != null) {
                    callback.onApplyAd(spareAd.ad);
                    callback.onLoaded(spareAd.source);
                    // The spare is used once and must be refilled by a later preload.
                    spareAd = null;
                } else {
                    loadInterstitial(activity, adCode, callback);
                }
            } else {
                loadInterstitial(activity, adCode, callback);
            }
        } catch (Throwable e) {
            // Any exception while reading the cache falls back to a fresh load.
            loadInterstitial(activity, adCode, callback);
        }
    }

    public void addToCache(AD ad, InterstitialAd source, int position) {
        if (ad == null || source == null) {
            return;
        }
        boolean exist = false;
        List<CacheAd<InterstitialAd>> ads = adCaches.get(ad.adCode);
        if (ads != null) {
            for (CacheAd<InterstitialAd> cacheAd : ads) {
                // Duplicates are found by object identity, not by the ad code.
                if (cacheAd.source == source) {
                    exist = true;
                    break;
                }
            }
        } else {
            ads = new ArrayList<>();
            adCaches.put(ad.adCode, ads);
        }
        if (!exist) {
            // Positions 0 to size-1 insert there; anything else appends. With two ads, 0 or 1
            // inserts, and 2 or -1 appends.
            if (position >= 0 && position <= ads.size() - 1) {
                ads.add(position, new CacheAd<>(ad, source));
            } else {
                ads.add(new CacheAd<>(ad, source));
            }
        }
    }

    /**
     * 预加载广告
     */
    public void preload(Activity activity, String adCode) {
        if (loadingCode.equals(adCode)) {
            return;
        }
        List<CacheAd<InterstitialAd>> ads = adCaches.get(adCode);
        if (ads != null && ads.size() >= maxCacheSize) {
            return;
        }
        // The anonymous callback holds the config from onApplyAd in pendingAd until onLoaded
        // stores it with the ad.
        loadInterstitial(activity, adCode, new AdLoadCallback<InterstitialAd>() {

            public AD pendingAd;

            @Override
            public void onLoaded(@NonNull InterstitialAd source) {
                if (pendingAd != null) {
                    try {
                        //用新广告填充备用广告前提：
                        //1、备用为空
                        //2、新广告的ecpm小于20分
                        if (spareAd == null && source.getECPM() < 20) {
                            // loadingCode is cleared first so the recursive preload for the same
                            // code is not skipped as already loading.
                            spareAd = new CacheAd<>(pendingAd, source);
                            String code = loadingCode;
                            loadingCode = "";
                            preload(activity, code);
                            return;
                        }
                    } catch (Throwable e) {
                    }
                    List<CacheAd<InterstitialAd>> ads = adCaches.get(pendingAd.adCode);
                    if (ads == null) {
                        ads = new ArrayList<>();
                        adCaches.put(pendingAd.adCode, ads);
                    }
                    // No size check here; the limit is checked only in preload before loading.
                    ads.add(new CacheAd<>(pendingAd, source));
                }
                // Also reached when no config arrived, in which case the loaded ad is not cached.
                loadingCode = "";
            }


            @Override
            public void onApplyAd(AD ad) {
                pendingAd = ad;
            }

            @Override
            public void onLoadFailed(int errorCode, String errorMsg) {
                // Keeps the interface's default failure handling and then frees loadingCode so the
                // code can be preloaded again.
                AdLoadCallback.super.onLoadFailed(errorCode, errorMsg);
                loadingCode = "";
            }
        });
        loadingCode = adCode;
    }

    /**
     * 带显示频率控制的展示插屏广告
     */
    public void showInsertAd(Activity activity, String adCode) {
        // autoShow is true, so the ad shows as soon as the callback receives it.
        showCached(activity, adCode, new InsertADEventCallback(activity, true));
    }

    public static class InsertADEventCallback extends ADEventCallback<InterstitialAd> {
        public InsertADEventCallback(Context context) {
            super(context);
        }

        public InsertADEventCallback(Context context, boolean autoShow) {
            super(context, autoShow);
        }

        @Override
        public void onStatusChanged(Status state) {
            super.onStatusChanged(state);
            // Stamping on exposure, presentation and close makes the throttle count from the
            // latest of them; a close at t allows the next show from t+10000.
            switch (state) {
                case EXPOSED:
                case PRESENTED:
                case CLOSED:
                    lastShowTime = System.currentTimeMillis();
                    break;
            }
        }
    }
    
}
