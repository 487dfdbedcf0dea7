/*
 * Shows a native ad as a large card between pages, with a countdown before its action line can be
 * tapped. The constructor puts up a default image until show gets an ad. show then starts the
 * countdown, sizes the media box from the material, loads the cover, icon and texts, and hands the
 * ad to the base class. When the countdown ends, ADConfigLoader is asked to schedule an ad refresh
 * and updateActionText sets either the reward-video or the membership text; taps on that text go
 * to ActionCallback according to the text it holds. videoEnabled, set in show, decides whether
 * pauseVideo and resumeVideo swap the video box and cover.
 */
package com.zenvalor.module.pexin.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvalor.base.widget.view.RoundTextView;
import com.zenvalor.lib.imgloader.ImageLoader;
import com.zenvalor.module.pexin.ADCode;
import com.zenvalor.module.pexin.R;
import com.zenvalor.module.pexin.bean.AdStrategy;
import com.zenvalor.module.pexin.loader.ADConfigLoader;
import com.xwuad.sdk.NativeAd;
import com.xwuad.sdk.Status;

import java.util.Locale;

import display.DisplayUtils;

import image.BitmapUtils;

import image.ImageLoadListener;

import analytics.event.StatsReporter;

import logging.Logger;

public class InsertAdView extends NativeAdView {

    /**
     * Static, so all instances share the delay read in show. It is reset to 0 when a countdown
     * finishes.
     */
    public static long countdownMillis = 0L;

    /**
     * Set on each show from isVideoMaterial. pauseVideo and resumeVideo change the views only
     * while it is true.
     */
    public boolean videoEnabled = false; //是否视频素材
    public ActionCallback actionCallback;
    public CountDownTimer countDownTimer;

    public final LinearLayout insertAdContainer;
    public final RadiusCardView mediaLayout;
    public final ImageView blurImage;
    public final ImageView coverImage;
    public final TextView markText;
    public final TextView actionButton;
    public final FrameLayout insertVideoLayout;
    public final TextView actionText;
    public final TextView describeText;
    public final ImageView iconImage;
    public final TextView titleText;

    public InsertAdView(@NonNull Context context) {
        this(context, null);
    }

    public InsertAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InsertAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A fit-centered default image fills the card until an ad arrives; showDefaultView at the
        // end of the constructor puts it up.
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        view.setAdjustViewBounds(true);
        view.setImageResource(R.drawable.ic_ad_default_image_middle);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        setDefaultView(view, lp);
        //布局和内容
        setContainerLayout(R.layout.pxin_ad_insert_view, null);
        insertAdContainer = findViewById(R.id.i_ad_container);
        mediaLayout = findViewById(R.id.i_layout_media);
        blurImage = findViewById(R.id.i_iv_blur);
        coverImage = findViewById(R.id.i_iv_cover);
        insertVideoLayout = findViewById(R.id.i_layout_video);
        markText = findViewById(R.id.i_tv_mark);
        RoundTextView freeadButton = findViewById(R.id.i_btn_free_ad);
        actionButton = findViewById(R.id.i_btn_action);
        actionText = findViewById(R.id.i_tv_action);
        describeText = findViewById(R.id.i_tv_describe);
        iconImage = findViewById(R.id.i_iv_icon);
        titleText = findViewById(R.id.i_tv_title);
        addClickViews(mediaLayout, describeText, iconImage, titleText, actionButton);
        setVideoLayout(insertVideoLayout);
        setLogoView(null, new FrameLayout.LayoutParams(0, 0));
        //免费试看
        freeadButton.setOnClickListener(this::onFreeAdButtonClick);
        //观看视频
        actionText.setOnClickListener(this::onVideoActionClick);
        showDefaultView();
    }

    @Override
    public void bindStrategy(AdStrategy strategy) {
        super.bindStrategy(strategy);
        //记录是否获取到广告策略
        ADConfigLoader.getInstance().setAdEnabled(strategy != null && strategy.data != null);
    }

    @Override
    public void pauseVideo() {
        if (videoEnabled) {
            try {
                // The views are looked up by id, and any exception is swallowed, so pausing always
                // reaches super.pauseVideo.
                findViewById(R.id.i_layout_video).setVisibility(INVISIBLE);
                findViewById(R.id.i_iv_cover).setVisibility(VISIBLE);
            } catch (Exception ignore) {
            }
        }
        super.pauseVideo();
    }

    @Override
    public void resumeVideo() {
        if (videoEnabled) {
            try {
                findViewById(R.id.i_layout_video).setVisibility(VISIBLE);
                findViewById(R.id.i_iv_cover).setVisibility(INVISIBLE);
            } catch (Exception ignore) {
            }
        }
        super.resumeVideo();
    }

    private void onVideoActionClick(View view) {
        if (actionCallback != null) {
            // Routing depends on the text updateActionText set: the membership text goes to
            // onVipOpenClick, and the reward-video text goes to onVideoFreeAdClick. During a
            // countdown the text is not clickable, so no route runs.
            if (actionText.getText().toString().contains("开通会员")) {
                actionCallback.onVipOpenClick();
            } else {
                actionCallback.onVideoFreeAdClick();
            }
        }
    }

    private void onFreeAdButtonClick(View view) {
        if (actionCallback != null) {
            actionCallback.onFreeAdClick();
        }
    }

    private void onInsertStatusChanged(Status status) {
        if (actionCallback != null) {
            actionCallback.statusChange(status);
        }
        switch (status) {
            case VIDEO_START:
            case VIDEO_RESUME:
                // Playback swaps the cover for the video box; INVISIBLE keeps the cover's space in
                // the layout.
                coverImage.setVisibility(INVISIBLE);
                insertVideoLayout.setVisibility(VISIBLE);
                break;
        }
    }

    // 更新行动点文案
    public final void updateActionText() {
        //初始化按钮文案
        actionText.setClickable(true);
        //激励广告
        if (ADConfigLoader.getInstance().isVideoAdFree()) {
            int rewardCount = ADConfigLoader.getInstance().getRewardCount();
            actionText.setText(String.format(Locale.getDefault(), "看视频免%d分钟广告 ›", rewardCount));
        } else {
            actionText.setText("开通会员免广告 ›");
            StatsReporter.onEvent(getContext(), "pg_module_exp", StatsReporter.newParams().put("module_type", "screen_ad").build());
        }
    }

    @Override
    public void show(NativeAd ad) {
        //显示行动点文案
        countdownMillis = ADConfigLoader.getInstance().readLoadDelay();
        // A countdown left from the previous ad stops, so it cannot overwrite this one's text.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // A delay above one second shows a countdown; 1000 ms or less goes straight to the action
        // text. Seconds are shown as millis/1000 + 1, so 2500 ms reads 3 s, and the tick at about
        // 1500 ms reads 2 s.
        if (countdownMillis > 1000) { //大于1秒
            actionText.setClickable(false);
            actionText.setText(String.format(Locale.getDefault(), "%ds后进入下一页 ›", countdownMillis / 1000 + 1)); //向上取整
            // Ticks once per second. onFinish clears the shared delay, asks ADConfigLoader to
            // schedule an ad refresh and restores the clickable action text.
            countDownTimer = new CountDownTimer(countdownMillis, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    actionText.setText(String.format(Locale.getDefault(), "%ds后进入下一页 ›", millisUntilFinished / 1000 + 1)); //向上取整
                }

                @Override
                public void onFinish() {
                    countdownMillis = 0;
                    ADConfigLoader.getInstance().scheduleAdRefresh();
                    updateActionText();
                }
            }.start();
        } else {
            updateActionText();
        }
        //显示
        setVisibility(View.VISIBLE);
        //修改视频容器的大小
        LinearLayout.LayoutParams lp;
        lp = (LinearLayout.LayoutParams) mediaLayout.getLayoutParams();
        // New params are created when none exist, so the size changes below always have an object
        // to write to.
        if (lp == null) {
            lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            mediaLayout.setLayoutParams(lp);
        }
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        float screenHeight = DisplayUtils.getScreenHeight(getContext());
        // A non-positive screen height falls back to 1920. The media box may take at most 40
        // percent of the screen height, so 1920 gives 768 px.
        screenHeight = screenHeight > 0 ? screenHeight : 1920;
        float maxHeight = screenHeight * 0.4F;
        //如果全屏互动类型
        boolean isInteractive = isInteractiveMaterial(ad);
        // Interactive material gets the full maximum height, and the text container collapses to
        // zero height.
        if (isInteractive) {
            LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) insertAdContainer.getLayoutParams();
            lp.height = (int) maxHeight;
            lp2.height = 0;
        } else {
            int width = this.getMeasuredWidth();
            int srcWidth = ad.getMaterialWidth();
            int srcHeight = ad.getMaterialHeight();
            // Otherwise the height follows the material's aspect ratio at the measured width:
            // width 1080 with 1280 by 720 material gives 1080/1280*720 = 607. An unmeasured view
            // (width 0) gets 200 dp. A measured view without a material size uses 16:9 with
            // integer division, so 1080/16*9 = 603.
            if (width > 0 && srcWidth > 0 && srcHeight > 0) {
                lp.height = (int) ((1.0F * width / srcWidth) * srcHeight);
            } else if (width <= 0) {
                lp.height = DisplayUtils.dp2px(200);
            } else {
                //按照16:9的比例
                lp.height = width / 16 * 9;
            }
        }
        // Whichever branch ran, the height is capped at maxHeight; a 2400 px screen caps it at
        // 960.
        if (lp.height < 0 || lp.height > maxHeight) {
            lp.height = (int) maxHeight;
        }
        mediaLayout.setLayoutParams(lp);
        Logger.log("InsertAdView-show: %s %s %s", isInteractive, lp.width, lp.height);
        //优先显示封面图
        String coverUrl = ad.getMainImage();
        if (!TextUtils.isEmpty(coverUrl)) {
            ImageLoader.getInstance().loadBitmap(coverImage, coverUrl, new ImageLoadListener() {
                @Override
                public void onLoadComplete(View view, Bitmap loadedImage) {
                    if (loadedImage != null) {
                        // When the cover arrives, the video box is widened to keep the cover's
                        // aspect at the media box height. A height of 600 with a 1280 by 720 cover
                        // gives a width of 1066.
                        int targetHeight = mediaLayout.getLayoutParams().height;
                        if (targetHeight > 0) {
                            int width = loadedImage.getWidth();
                            int height = loadedImage.getHeight();
                            FrameLayout.LayoutParams lp2 = (FrameLayout.LayoutParams) insertVideoLayout.getLayoutParams();
                            lp2.width = (int) ((1.0F * targetHeight / height) * width);
                            lp2.height = ViewGroup.LayoutParams.MATCH_PARENT;
                            insertVideoLayout.setLayoutParams(lp2);
                        }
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
        videoEnabled = isVideoMaterial(ad);
        if (!videoEnabled) {
            insertVideoLayout.setVisibility(View.GONE);
            coverImage.setVisibility(View.VISIBLE);
        }
        //状态监听
        setOnStatusChangedListener(this::onInsertStatusChanged);
        //显示来源
        setAdvertiserText(markText, ad);
        //显示图标，没有图标时使用封面图
        if (!TextUtils.isEmpty(ad.getIcon())) {
            coverUrl = ad.getIcon();
        }
        if (TextUtils.isEmpty(coverUrl)) {
            iconImage.setVisibility(View.GONE);
        } else {
            iconImage.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().load(iconImage, coverUrl);
        }
        //显示描述
        if (!TextUtils.isEmpty(ad.getDesc())) {
            describeText.setText(ad.getDesc());
            describeText.setVisibility(VISIBLE);
        } else {
            describeText.setVisibility(GONE);
        }
        //显示标题
        if (!TextUtils.isEmpty(ad.getTitle())) {
            titleText.setText(ad.getTitle());
            titleText.setVisibility(VISIBLE);
            // A title keeps the icon visibility set above. No title means no icon.
            iconImage.setVisibility(TextUtils.isEmpty(coverUrl) ? GONE : VISIBLE);
        } else {
            titleText.setVisibility(GONE);
            iconImage.setVisibility(GONE);
        }
        //显示按钮
        if (isVideoAd(ad)) {
            actionButton.setText("立即下载");
        } else {
            actionButton.setText("查看详情");
        }
        super.show(ad);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The countdown stops with the view, so it no longer holds it.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 对外暴露的方法
    ///////////////////////////////////////////////////////////////////////////
    public void loadAd() {
        // The context must be an Activity; any other context throws ClassCastException on this
        // cast. A destroyed Activity loads nothing.
        if (((Activity) getContext()).isDestroyed()) {
            return;
        }
        // Always requests the INSERT_READ code, and the result goes to an InsertAdOnLoadListener
        // built with this view.
        loadAd(ADCode.INSERT_READ, new InsertAdOnLoadListener(this));
    }

    public void setOnActionCallback(ActionCallback callback) {
        this.actionCallback = callback;
    }

    public interface ActionCallback {
        //免广告
        void onVideoFreeAdClick();

        void onVipOpenClick();

        //免广告
        void onFreeAdClick();

        //模块状态监听
        void statusChange(Status status);

        //下一页
        void onActionNextPage();
    }
}
