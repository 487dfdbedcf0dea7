/*
 * Holds one ShelfAdView, supplied through setAdView, and on each bind moves it into the bound
 * row's LinearLayout, first detaching it from wherever it was, since a view can have only one
 * parent.
 */
package app.home.recommend

import android.view.ViewGroup
import android.widget.LinearLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yd.base.info.BookBean
import com.yd.module.pexin.view.ShelfAdView
import base.BaseItemProvider

class ShelfAdProvider(private val itemViewType: Int, private val layoutId: Int) : BaseItemProvider<BookBean>() {
    private var adView: ShelfAdView? = null
    private var container: LinearLayout? = null

    override fun getItemViewType(): Int {
        return itemViewType
    }

    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun convert(helper: BaseViewHolder, item: BookBean) {
        // This requires the row layout's root to be a LinearLayout, otherwise the cast fails.
        container = helper.itemView as LinearLayout

        // Detach the ad view from its previous container before re-adding it
        if (adView?.parent != null) {
            (adView?.parent as ViewGroup).removeAllViews()
        }
        container!!.removeAllViews()

        // Until setAdView is called, the row is left empty after being cleared.
        adView?.let {
            container!!.addView(it)
        }
    }

    fun setAdView(adView: ShelfAdView) {
        this.adView = adView
    }
}
