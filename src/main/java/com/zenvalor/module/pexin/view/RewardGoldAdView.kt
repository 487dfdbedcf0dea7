/*
 * Rebuilds the reward ad view from scratch on every show call. It clears its children, inflates
 * the full-size layout, rebinds the fields and wires the click, logo and video views. It then
 * loads the rounded main image and passes the ad to super.show. A status listener swaps to the
 * plain image when the video errors, completes or pauses.
 */
package com.zenvalor.module.pexin.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.zenvalor.lib.imgloader.ImageLoader
import com.zenvalor.module.pexin.R
import com.xwuad.sdk.NativeAd
import com.xwuad.sdk.Status

class RewardGoldAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : NativeAdView(context, attrs) {
    private var adImg: ImageView? = null
    private var adVideo: FrameLayout? = null
    private var container: FrameLayout? = null
    private var welfareAdTag: ImageView? = null

    override fun show(nativeAd: NativeAd) {
        // The layout is inflated here rather than once at construction, so clearing first keeps
        // repeated show calls from stacking copies of it.
        removeAllViews()
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setContainerLayout(R.layout.pxin_ad_reward_gold_view, params)
        bindViews()
        context.takeIf { it is Activity && it.isDestroyed }?.run { return }
        if (isVideoAd(nativeAd)) {
            adVideo?.visibility = View.VISIBLE
        }
        setOnStatusChangedListener { status -> onVideoStatusChanged(nativeAd, status) }

        addClickViews(adImg, adVideo,container)
        // The logo keeps the layout params the inflated layout gave welfareAdTag; the nullable
        // cast passes null when that view is absent.
        setLogoView(welfareAdTag, welfareAdTag?.layoutParams as FrameLayout.LayoutParams?)
        setVideoLayout(adVideo)
        ImageLoader.getInstance().loadRoundedImage(adImg, nativeAd.mainImage, context.resources.getDimension(R.dimen.dp_12).toInt())
        super.show(nativeAd)
    }

    /**
     * Any other status, including null, changes nothing. After an error, completion or pause, the
     * image is reloaded without rounding, using FIT_CENTER with adjusted bounds.
     */
    private fun onVideoStatusChanged(nativeAd: NativeAd,status : Status?){
        if (status == Status.VIDEO_ERROR || status == Status.VIDEO_COMPLETE||status == Status.VIDEO_PAUSE){
            adVideo?.visibility = View.GONE
            adImg?.adjustViewBounds = true
            adImg?.scaleType = ImageView.ScaleType.FIT_CENTER
            ImageLoader.getInstance().load(adImg, nativeAd.mainImage)
        }
    }

    private fun bindViews() {
        adImg = findViewById(R.id.ad_img)
        adVideo = findViewById(R.id.ad_video)
        container = findViewById(R.id.container)
        welfareAdTag = findViewById(R.id.welfare_ad_tag)
    }

}
