/*
 * Shows a native ad as a compact banner row and reloads it on a timer. loadAd stores the code,
 * requests an ad through the base class and schedules a refresh. A successful load goes to show,
 * which fills the texts and images, sizes the row and reports onLoaded. RefreshHandler posts
 * MSG_REFRESH on the main looper; when it fires it clears refreshScheduled and calls loadAd again,
 * which schedules the next message. The loop runs until close, cancelRefresh or a non-positive
 * intervalTime stops it, and status changes, close clicks, loads and failures all go to the one
 * BannerStatusListener, if set.
 */
package com.zenvalor.module.pexin.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.zenvalor.lib.imgloader.ImageLoader;
import com.zenvalor.module.pexin.ADCode;
import com.zenvalor.module.pexin.R;
import com.xwuad.sdk.NativeAd;
import com.xwuad.sdk.OnLoadListener;
import com.xwuad.sdk.Status;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicLong;

import display.DisplayUtils;

import image.BitmapUtils;

import image.ImageLoadListener;

public class BannerAdView extends NativeAdView {
    public ADCode adCode;
    public BannerStatusListener bannerStatusListener;
    public Handler refreshHandler;

    /**
     * Guards scheduleRefresh so at most one MSG_REFRESH is pending. The handler resets it when the
     * message fires, and cancelRefresh and close reset it when they remove messages.
     */
    public boolean refreshScheduled = false; //是否已经预约了刷新消息
    /**
     * The class hash code serves as the message what value, so removeMessages drops only refresh
     * messages posted under it.
     */
    public static final int MSG_REFRESH = BannerAdView.class.hashCode();
    /**
     * Static, so every banner shares one interval. setIntervalTime on any instance changes the
     * next schedule of all of them; the default is 10 000 ms.
     */
    public static AtomicLong intervalTime = new AtomicLong(10000L); //刷新间隔时间，小于等于0时不自动刷新

    public final CardView mediaLayout;
    public final ImageView coverImage;
    public final ImageView blurImage;
    public final FrameLayout bannerVideoLayout;
    public final TextView markText;
    public final TextView titleText;
    public final TextView describeText;
    public final TextView detailButton;

    public BannerAdView(@NonNull Context context) {
        this(context, null);
    }

    public BannerAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContainerLayout(R.layout.pxin_ad_banner_view, null);
        mediaLayout = findViewById(R.id.b_layout_media);
        coverImage = findViewById(R.id.b_iv_cover);
        blurImage = findViewById(R.id.b_iv_blur);
        bannerVideoLayout = findViewById(R.id.b_layout_video);
        markText = findViewById(R.id.b_tv_mark);
        titleText = findViewById(R.id.b_tv_title);
        describeText = findViewById(R.id.b_tv_describe);
        detailButton = findViewById(R.id.b_btn_detail);
        addClickViews(mediaLayout, titleText, describeText, detailButton);
        // A zero-by-zero layout param leaves the logo slot taking no space.
        setLogoView(null, new FrameLayout.LayoutParams(0, 0));
        setVideoLayout(bannerVideoLayout);
        //关闭按钮
        View closeButton = findViewById(R.id.b_btn_close);
        closeButton.setOnClickListener(this::onCloseButtonClick);
        //隐藏
        setVisibility(GONE);
        //状态监听
        setOnStatusChangedListener(this::onBannerStatusChanged);
    }

    private void onCloseButtonClick(View view) {
        if (bannerStatusListener != null) {
            bannerStatusListener.onCloseClick();
        }
    }

    private void onBannerStatusChanged(Status status) {
        if (bannerStatusListener != null) {
            bannerStatusListener.statusChange(status);
        }
        // VIDEO_START and VIDEO_RESUME hide the cover so the playing video shows. An ERROR status
        // reaches the listener twice, once through statusChange above and once through onFailed.
        switch (status) {
            case VIDEO_START:
            case VIDEO_RESUME:
                if (coverImage != null) {
                    coverImage.setVisibility(GONE);
                }
                break;
            case ERROR:
                if (bannerStatusListener != null) {
                    bannerStatusListener.onFailed();
                }
                break;
        }
    }

    @Override
    public void close() {
        // The pending refresh is removed before the ad is destroyed, so no queued message reloads
        // it afterwards.
        if (refreshHandler != null) {
            refreshHandler.removeMessages(MSG_REFRESH);
            refreshScheduled = false;
        }
        setVisibility(View.GONE);
        if (bannerStatusListener != null) {
            bannerStatusListener.onClose();
        }
        super.destroyAd();
    }

    @Override
    public void pauseVideo() {
        super.pauseVideo();
    }

    @Override
    public void resumeVideo() {
        super.resumeVideo();
    }

    @Override
    public void show(NativeAd ad) {
        Context context = getContext();
        // For a destroyed Activity nothing is shown and onLoaded is not called.
        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed()) {
                return;
            }
        }
        //显示
        setVisibility(View.VISIBLE);
        //修改视频容器的大小
        ViewGroup.LayoutParams lp;
        lp = mediaLayout.getLayoutParams();
        // The media box is fixed at a 96 by 54 dp thumbnail (16:9), and the whole row is 74 dp
        // high across the full width.
        lp.width = DisplayUtils.dp2px(96);
        lp.height = DisplayUtils.dp2px(54);
        mediaLayout.setLayoutParams(lp);
        //修改容器的布局
        lp = getLayoutParams();
        lp.height = DisplayUtils.dp2px(74);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        setLayoutParams(lp);
        //显示图片
        String coverUrl = ad.getMainImage();
        if (!TextUtils.isEmpty(coverUrl)) {
            // The cover loads into coverImage, and a blurred copy of the same bitmap fills
            // blurImage. A failed load leaves both views as they were.
            ImageLoader.getInstance().loadBitmap(coverImage, coverUrl, new ImageLoadListener() {
                @Override
                public void onLoadComplete(View view, Bitmap loadedImage) {
                    if (loadedImage != null) {
                        blurImage.setImageBitmap(BitmapUtils.blur(loadedImage, 10, true));
                    }
                }

                @Override
                public void onProgress(int progress, int total) {

                }

                @Override
                public void onLoadFailed(String msg, View view, Throwable error) {

                }
            });
        }
        //视频素材
        if (!isVideoMaterial(ad)) {
            bannerVideoLayout.setVisibility(View.GONE);
            coverImage.setVisibility(View.VISIBLE);
        }
        //显示来源
        setAdvertiserText(markText, ad);
        //显示标题
        titleText.setText(TextUtils.isEmpty(ad.getTitle()) ? ad.getDesc() : ad.getTitle());
        //显示描述
        describeText.setText(TextUtils.isEmpty(ad.getDesc()) ? ad.getTitle() : ad.getDesc());
        //显示行动点
        if (isVideoAd(ad)) {
            detailButton.setText("立即下载");
        } else {
            detailButton.setText("查看详情");
        }
        super.show(ad);
        if (bannerStatusListener != null) {
            bannerStatusListener.onLoaded();
        }
    }

    public void cancelRefresh() {
        if (refreshHandler != null) {
            refreshHandler.removeMessages(MSG_REFRESH);
            refreshScheduled = false;
        }
    }

    public void scheduleRefresh() {
        // A non-positive interval schedules nothing, which is how auto refresh is turned off. A
        // message that is already pending still fires once, and the loadAd it triggers then
        // schedules no further one.
        if (intervalTime.get() > 0) {
            if (refreshHandler == null) {
                refreshHandler = new RefreshHandler(this);
            }
            // If a refresh is already pending the call does nothing, so repeated loadAd calls
            // neither stack messages nor restart the timer.
            if (!refreshScheduled) {
                refreshHandler.removeMessages(MSG_REFRESH);
                refreshHandler.sendEmptyMessageDelayed(MSG_REFRESH, intervalTime.get());
                refreshScheduled = true;
            }
        }
    }

    //触发信息流广告请求
    public void loadAd(ADCode code) {
        // A null code is ignored, and no refresh is scheduled for it.
        if (code == null) {
            return;
        }
        this.adCode = code;
        loadAd(code, new OnLoadListener<NativeAd>() {
            public void onLoaded(@NonNull NativeAd unifyAd) {
                show(unifyAd);
            }

            public void onLoadFailed(int code, String message) {
                if (bannerStatusListener != null) {
                    bannerStatusListener.onFailed();
                }
            }
        });
        // The refresh is scheduled right after the request, not after it completes. The interval
        // therefore counts from the request, and the loop goes on after a failed load.
        scheduleRefresh();
    }

    /**
     * 广告刷新间隔大于0将自动刷新广告
     *
     * @param milliseconds 刷新间隔时间，0或负数则不自动刷新
     */
    public void setIntervalTime(long milliseconds) {
        intervalTime.set(milliseconds);
        if (intervalTime.get() > 0) {
            // If this runs before any loadAd, the message later fires with a null adCode, loadAd
            // returns early and the loop ends.
            scheduleRefresh();
        }
    }

    public void setOnBannerStatusListener(BannerStatusListener listener) {
        bannerStatusListener = listener;
    }

    public interface BannerStatusListener {
        void statusChange(Status status);

        void onCloseClick();

        void onClose();

        void onLoaded();

        void onFailed();
    }

    public static class RefreshHandler extends Handler {
        /**
         * Held weakly so a pending message does not keep a discarded banner alive. Once the view
         * is collected the message is dropped and the loop ends.
         */
        public WeakReference<BannerAdView> viewRef;

        public RefreshHandler(BannerAdView view) {
            // Bound to the main looper, so the reload runs on the UI thread.
            super(Looper.getMainLooper());
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (viewRef == null) {
                return;
            }
            if (viewRef.get() == null) {
                return;
            }
            BannerAdView view = viewRef.get();
            // Cleared before loadAd so that call's scheduleRefresh can post the next message.
            view.refreshScheduled = false;
            view.loadAd(view.adCode);
        }
    }
}
