/*
 * Shows a native ad on a bookshelf screen, either as a grid cell or as a list row chosen through
 * setStyle. All views are bound at construction, so the lateinit fields are ready before show or
 * setStyle runs. show loads the cover bitmap and uses it both to size the video area and to fill a
 * blurred backdrop. Title and description stand in for each other when one is empty. For video
 * ads, the cover is swapped for the video only once playback starts or resumes.
 */
package com.zenvalor.module.pexin.view

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.zenvalor.base.widget.layout.RoundRelativeLayout
import com.zenvalor.base.widget.view.MediumBoldTextView
import com.zenvalor.lib.imgloader.ImageLoader
import com.zenvalor.module.pexin.R
import com.xwuad.sdk.NativeAd
import com.xwuad.sdk.Status
import config.ShelfConfig
import image.BitmapUtils
import image.ImageLoadListener
import display.DisplayUtils

class ShelfAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : NativeAdView(context, attrs) {
    private lateinit var shelfAdContainer: FrameLayout

    private lateinit var blurImage: ImageView
    private lateinit var coverImage: ImageView
    private lateinit var shelfVideoLayout: FrameLayout
    private lateinit var closeButton: ImageView
    private lateinit var bgLayout: RoundRelativeLayout
    private lateinit var titleText: MediumBoldTextView
    private lateinit var describeText: TextView
    // height of the ad container as laid out, used as the base for setStyle
    private var coverHeight = 0

    init {
        setContainerLayout(R.layout.pxin_ad_book_shelf, null)
        shelfAdContainer = findViewById(R.id.ad_container)
        blurImage = findViewById(R.id.iv_blur)
        coverImage = findViewById(R.id.iv_cover)
        shelfVideoLayout = findViewById(R.id.layout_video)
        closeButton = findViewById(R.id.iv_close)
        bgLayout = findViewById(R.id.layout_bg)
        titleText = findViewById(R.id.tv_title)
        describeText = findViewById(R.id.tv_describe)

        // No logo view is given, only zero-size params.
        setLogoView(null, FrameLayout.LayoutParams(0, 0))

        setVideoLayout(shelfVideoLayout)

        addClickViews(shelfAdContainer, coverImage, shelfVideoLayout)

        closeButton.setOnClickListener { onCloseClick(it) }

        // Captured once from the inflated layout, so repeated setStyle calls build on the same
        // base. For example, a base of 140 px gives 140 plus dp2px(6) every time, never growing
        // further.
        coverHeight = shelfAdContainer.layoutParams.height

    }

    private fun onCloseClick(view: View?) {
        close()
    }


    override fun show(nativeAd: NativeAd) {
        context.takeIf { it is Activity && it.isDestroyed }?.run { return }

        // A null or empty URL skips loading, leaving the cover, blur and video size as they were.
        nativeAd.mainImage.takeIf { !TextUtils.isEmpty(it) }?.run {
            ImageLoader.getInstance().loadBitmap(coverImage, this, object : ImageLoadListener {
                override fun onLoadComplete(view: View?, bitmap: Bitmap?) {
                    bitmap?.let {
                        // size the video area like the cover and show a blurred copy of it
                        shelfVideoLayout.layoutParams.apply {
                            width = it.width
                            height = it.height
                        }
                        blurImage.setImageBitmap(BitmapUtils.blur(it, 10, true))
                    }
                }

                override fun onSizeReady(width: Int, height: Int) {}
                override fun onLoadFailed(url: String?, view: View?, error: Throwable?) {}

            })
        }

        // For video ads the cover stays visible and the video layout keeps its current visibility
        // until a start or resume status arrives.
        if (isVideoAd(nativeAd)) {
            setOnStatusChangedListener { status -> onVideoStatusChanged(status) }
        } else {
            shelfVideoLayout.visibility = View.GONE
            coverImage.visibility = View.VISIBLE
        }

        // With only a description, both lines show the same text; with neither, both are empty.
        nativeAd.title.run {
            titleText.text = if (TextUtils.isEmpty(this)) nativeAd.desc else this
        }

        nativeAd.desc.run {
            describeText.text = if (TextUtils.isEmpty(this)) nativeAd.title else this
        }
        super.show(nativeAd)
    }

    private fun onVideoStatusChanged(status: Status?) {
        // INVISIBLE keeps the cover's space in the layout. Pause, completion and other statuses
        // leave the video showing.
        if (status === Status.VIDEO_START || status === Status.VIDEO_RESUME) {
            coverImage.visibility = View.INVISIBLE
            shelfVideoLayout.visibility = View.VISIBLE
        }
    }

    /**
     * STYLE_LIST shows the grey background and the description, with a 100 dp wide container 6 dp
     * taller than coverHeight and a 10 dp left margin. Any other value hides both and makes the
     * container full width at coverHeight. It also gives the title a 6 dp top margin and two
     * lines, which the list branch does not reset.
     */
    fun setStyle(style: Int) {
        val adLayoutParams = shelfAdContainer.layoutParams as ViewGroup.MarginLayoutParams
        val titleLayoutParams = titleText.layoutParams as ViewGroup.MarginLayoutParams
        if (style == ShelfConfig.STYLE_LIST) {
            describeText.visibility = View.VISIBLE
            bgLayout.visibility = View.VISIBLE
            bgLayout.setBackgroundColor(Color.parseColor("#F7F7F7"))
            adLayoutParams.height = coverHeight + DisplayUtils.dp2px(6)
            adLayoutParams.width = DisplayUtils.dp2px(100)
            adLayoutParams.leftMargin = DisplayUtils.dp2px(10)
            // Assigning layoutParams again makes the size and margin changes take effect.
            shelfAdContainer.layoutParams = adLayoutParams
        } else {
            bgLayout.visibility = View.GONE
            describeText.visibility = View.GONE
            adLayoutParams.height = coverHeight
            adLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            adLayoutParams.leftMargin = 0
            shelfAdContainer.layoutParams = adLayoutParams
            titleLayoutParams.topMargin = DisplayUtils.dp2px(6)
            titleText.layoutParams = titleLayoutParams
            titleText.maxLines = 2
        }
    }

}
