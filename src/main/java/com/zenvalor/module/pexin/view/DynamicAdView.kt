/*
 * Builds a native-ad card from a square layout once, when the view is constructed, and then fills
 * it on each show call. Each call loads a blurred and a rounded copy of the ad's main image and
 * sets the title. It then shows either the video container or the still image, depending on
 * isVideoAd. Views are looked up once and held in nullable fields, so every later access uses safe
 * calls, and a missing id just leaves that part untouched.
 */
package com.zenvalor.module.pexin.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zenvalor.lib.imgloader.ImageLoader
import com.zenvalor.module.pexin.R
import com.xwuad.sdk.NativeAd
import image.BitmapUtils
import display.DisplayUtils

class DynamicAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : NativeAdView(context, attrs) {
    var llAdView: LinearLayout? = null

    var blurImage: ImageView? = null
    var adTag: ImageView? = null
    var adClose: ImageView? = null
    var adTitleText: TextView? = null
    var adImage: ImageView? = null
    var adContainer: FrameLayout? = null
    var adVideoContainer: FrameLayout? = null

    /**
     * Order matters here. The layout must be inflated by setContainerLayout before bindViews can
     * find its children. bindViews must run before the fields are handed to addClickViews,
     * setLogoView and setVideoLayout, or those calls would get null.
     */
    init {
        var params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setContainerLayout(R.layout.pxin_ad_dynamic_square, params)
        bindViews()
        addClickViews(adImage, adTitleText, adContainer, adVideoContainer)
        // params is reassigned for the logo: a fixed 46 by 14 dp box pinned to the bottom with a 9
        // dp bottom margin.
        params = FrameLayout.LayoutParams(DisplayUtils.dp2px(46), DisplayUtils.dp2px(14))
        params.gravity = Gravity.BOTTOM
        params.bottomMargin = DisplayUtils.dp2px(9)
        setLogoView(adTag, params)
        setVideoLayout(adVideoContainer)
        adClose?.setOnClickListener { onCloseClick(it) }
    }

    private fun onCloseClick(view: View) {
        close()
    }

    override fun show(nativeAd: NativeAd) {
        // If the context is an Activity that is already destroyed, this returns early, so no image
        // loads start and super.show is not reached.
        context.takeIf { it is Activity && it.isDestroyed }?.run { return }
        BitmapUtils.getInstance().loadBlurImage(blurImage, nativeAd.mainImage, R.drawable.pxin_adbg_radius5_black)
        ImageLoader.getInstance().loadRoundedImage(adImage, nativeAd.mainImage, context.resources.getDimension(R.dimen.dp_5).toInt())
        adTitleText?.text = nativeAd.title
        // Both branches set both views, so exactly one of video and image is visible even when the
        // same view is shown again with an ad of the other type.
        if (isVideoAd(nativeAd)) {
            adVideoContainer?.visibility = View.VISIBLE
            adImage?.visibility = View.GONE
        } else {
            adVideoContainer?.visibility = View.GONE
            adImage?.visibility = View.VISIBLE
        }
        super.show(nativeAd)
    }

    private fun bindViews() {
        adTitleText = findViewById(R.id.dynamic_title)
        adImage = findViewById(R.id.dynamic_image)
        adTag = findViewById(R.id.dynamic_ad_logo)
        adClose = findViewById(R.id.dynamic_ad_close)
        adContainer = findViewById(R.id.ad_container)
        blurImage = findViewById(R.id.blur_img)
        adVideoContainer = findViewById(R.id.dynamic_video_container)
        llAdView = findViewById(R.id.llAdView)
    }

}
