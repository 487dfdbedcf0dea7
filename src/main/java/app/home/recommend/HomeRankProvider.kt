/*
 * Binds a home feed row that shows up to three rank tabs above a horizontally scrolling grid of
 * books, plus a link to the all-books page. Each bind selects the first tab, loads the first
 * rank's books and shows one tab per rank, up to three. Tapping a tab calls updateTitleStyles to
 * highlight it, swaps the book list to that rank and reports the tap through trackTitleClick. The
 * inner adapter, the exposure helper and the book click listener are created only once per
 * RecyclerView and reused on later binds, so they read the current node name from a view tag.
 * Every click and exposure report takes the referer page name or the exposure tracker from the
 * enclosing HomeRcMultipleAdapter.
 */
package app.home.recommend

import android.annotation.SuppressLint
import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.wp.exposure.RecyclerViewExposureHelper
import com.yd.base.info.BookBean
import com.yd.base.widget.view.RoundTextView
import com.yd.read.R
import com.yd.read.bean.VoHomeRecommendBean
import com.yd.read.ui.adapter.HomeRcMultipleAdapter
import com.yd.read.ui.adapter.HotBookListItemAdapter
import analytics.event.StatsReporter
import base.BaseItemProvider
import com.alibaba.android.arouter.launcher.ARouter
import exposure.ExposureCallback
import book.BookJumper

/**
 * Both constructor values are returned unchanged by the overrides below, which ties rows of this
 * view type to this layout in the multi-type adapter.
 */
class HomeRankProvider(private val itemViewType: Int, private val layoutId: Int) : BaseItemProvider<VoHomeRecommendBean>() {

    override fun getItemViewType(): Int {
        return itemViewType
    }

    override fun getLayoutId(): Int {
        return layoutId
    }

    /**
     * Assigned only on a bind that creates the inner adapter, so it holds the helper from the most
     * recent such bind and stays null until the first one.
     */
    private var exposureHelper: RecyclerViewExposureHelper<in BookBean>? = null

    @SuppressLint("NotifyDataSetChanged")
    override fun convert(helper: BaseViewHolder, item: VoHomeRecommendBean) {
        val recyclerView = helper.getView<RecyclerView>(R.id.itemRecycleView)
        // The callbacks set on the first bind read the node name of the item bound last.
        recyclerView.setTag(R.id.itemRecycleView, item.nodeName)
        // The tab click lambdas capture this variable rather than its value. Every path below
        // assigns it before convert returns, so a tap, which can only come later, sees the
        // adapter.
        var adapter: HotBookListItemAdapter? = null

        helper.setText(R.id.tvRecommendRight, getContext().getString(com.yd.base.R.string.allbook_title))
        val tvRecommendRight = helper.getView<TextView>(R.id.tvRecommendRight)
        // The arrow goes on the end side: left in RTL layouts, right otherwise
        val res = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && tvRecommendRight.layoutDirection != View.LAYOUT_DIRECTION_LTR) com.yd.base.R.drawable.common_icon_black_right else 0
        // With res set, the icon goes in the left slot and the right slot is 0; with res 0, the
        // right slot gets the icon.
        tvRecommendRight.setCompoundDrawablesWithIntrinsicBounds(res, 0, if (res != 0) 0 else com.yd.base.R.drawable.common_icon_black_right, 0)
        helper.setVisible(R.id.tvRecommendRight, true)
        helper.getView<View>(R.id.tvRecommendRight).setOnClickListener {
            ARouter.getInstance().build("/home/page_allbook").navigation(getContext())
            // Casting getAdapter() assumes this provider is registered in a HomeRcMultipleAdapter;
            // the same holds for every cast below.
            val refererPageName = (getAdapter() as HomeRcMultipleAdapter).refererPageName
            StatsReporter.reportClick(getContext().getApplicationContext(), refererPageName, item.nodeName)
        }

        // Each bind marks the first tab as selected, which matches the first rank's list loaded
        // further down.
        updateTitleStyles(helper, helper.getView(R.id.tvHomeRcTitle))
        helper.getView<TextView>(R.id.tvHomeRcTitle).setOnClickListener {
            updateTitleStyles(helper, helper.getView(R.id.tvHomeRcTitle))
            // Indexes 0, 1 and 2 are used only by tabs that the visibility rules below leave
            // visible, so a hidden tab's index is never read.
            adapter?.setList(item.bookRankVoList.get(0).rankBookList)

            val refererPageName = (getAdapter() as HomeRcMultipleAdapter).refererPageName
            trackTitleClick(refererPageName, item.bookRankVoList.get(0).rankName)
        }
        helper.getView<TextView>(R.id.tvHomeRcTitleOne).setOnClickListener {
            updateTitleStyles(helper, helper.getView(R.id.tvHomeRcTitleOne))
            adapter?.setList(item.bookRankVoList.get(1).rankBookList)

            val refererPageName = (getAdapter() as HomeRcMultipleAdapter).refererPageName
            trackTitleClick(refererPageName, item.bookRankVoList.get(1).rankName)
        }
        helper.getView<TextView>(R.id.tvHomeRcTitleTwo).setOnClickListener {
            updateTitleStyles(helper, helper.getView(R.id.tvHomeRcTitleTwo))
            adapter?.setList(item.bookRankVoList.get(2).rankBookList)

            val refererPageName = (getAdapter() as HomeRcMultipleAdapter).refererPageName
            trackTitleClick(refererPageName, item.bookRankVoList.get(2).rankName)
        }

        // A recycled holder keeps its layout manager, so it is built once. GridLayoutManager with
        // 4 spans in horizontal orientation lays the books out in 4 rows that scroll sideways.
        if (recyclerView.getLayoutManager() == null) {
            val layoutManager: LinearLayoutManager = GridLayoutManager(getContext(), 4)
            layoutManager.setOrientation(RecyclerView.HORIZONTAL)
            recyclerView.setLayoutManager(layoutManager)
        }
        // An adapter is present only if an earlier bind created it here. This block therefore runs
        // once per RecyclerView, and its callbacks must not capture this bind's item.
        if (recyclerView.getAdapter() == null) {
            adapter = HotBookListItemAdapter()
            recyclerView.setAdapter(adapter)
            val multipleAdapter = (getAdapter() as HomeRcMultipleAdapter)
            // Only exposures with isExposed true are forwarded to the parent adapter's
            // bookExposureHelper, together with the node name read from the tag.
            exposureHelper = RecyclerViewExposureHelper<BookBean>(recyclerView, 50, multipleAdapter.getLifecycleOwner(), null, object : ExposureCallback<BookBean>() {
                override fun bindExposureData(bookBean: BookBean, position: Int, isExposed: Boolean) {
                    if (isExposed) {
                        (getAdapter() as HomeRcMultipleAdapter).bookExposureHelper.trackExposure(bookBean, recyclerView.getTag(R.id.itemRecycleView) as String?)
                    }
                }
            })
            // The tapped position is looked up in the current list. A missing item yields a null
            // book id, which is still passed to BookJumper along with the referer page and tagged
            // node name.
            adapter!!.setOnItemClickListener { _, _, i ->
                val bookBean = adapter?.getItem(i)
                val bookId = bookBean?.getBookIdString()
                val refererPageName = (getAdapter() as HomeRcMultipleAdapter).refererPageName
                BookJumper.jump(getContext(), bookId, refererPageName, recyclerView.getTag(R.id.itemRecycleView) as String?)
            }
        } else {
            // On a rebind the existing adapter is reused. This assumes nothing else has set a
            // different adapter type on this RecyclerView.
            adapter = recyclerView.getAdapter() as HotBookListItemAdapter;
        }

        // With a null or empty list the tabs are hidden and the list emptied, so nothing from the
        // previous bind stays on screen to be tapped.
        if (item.bookRankVoList.isNullOrEmpty()) {
            adapter?.setList(null)
            helper.getView<TextView>(R.id.tvHomeRcTitle).setVisibility(View.GONE)
            helper.getView<TextView>(R.id.tvHomeRcTitleOne).setVisibility(View.GONE)
            helper.getView<TextView>(R.id.tvHomeRcTitleTwo).setVisibility(View.GONE)
        } else {
            // The first rank's books are shown by default, to match the first-tab styling applied
            // above.
            adapter?.setList(item.bookRankVoList.get(0)?.rankBookList)
            // Tabs follow the rank count. With 1 rank only the first tab shows, and with 2 ranks
            // two tabs show. With 3 or more all three show, so with 5 ranks the 4th and 5th get no
            // tab.
            when (item.bookRankVoList.size) {
                1 -> {
                    helper.setText(R.id.tvHomeRcTitle, item.bookRankVoList.get(0).rankName)
                    helper.getView<TextView>(R.id.tvHomeRcTitle).setVisibility(View.VISIBLE)
                    helper.getView<TextView>(R.id.tvHomeRcTitleOne).setVisibility(View.GONE)
                    helper.getView<TextView>(R.id.tvHomeRcTitleTwo).setVisibility(View.GONE)
                }
                2 -> {
                    helper.setText(R.id.tvHomeRcTitle, item.bookRankVoList.get(0).rankName)
                    helper.setText(R.id.tvHomeRcTitleOne, item.bookRankVoList.get(1).rankName)
                    helper.getView<TextView>(R.id.tvHomeRcTitle).setVisibility(View.VISIBLE)
                    helper.getView<TextView>(R.id.tvHomeRcTitleOne).setVisibility(View.VISIBLE)
                    helper.getView<TextView>(R.id.tvHomeRcTitleTwo).setVisibility(View.GONE)
                }
                else -> {
                    helper.setText(R.id.tvHomeRcTitle, item.bookRankVoList.get(0).rankName)
                    helper.setText(R.id.tvHomeRcTitleOne, item.bookRankVoList.get(1).rankName)
                    helper.setText(R.id.tvHomeRcTitleTwo, item.bookRankVoList.get(2).rankName)
                    helper.getView<TextView>(R.id.tvHomeRcTitle).setVisibility(View.VISIBLE)
                    helper.getView<TextView>(R.id.tvHomeRcTitleOne).setVisibility(View.VISIBLE)
                    helper.getView<TextView>(R.id.tvHomeRcTitleTwo).setVisibility(View.VISIBLE)
                }
            }
        }
    }

    /**
     * The tab's rank name is sent as button_name and the referer page as page_name, dispatched
     * under a fixed event key.
     */
    fun trackTitleClick(refererPageName: String, titleName: String) {
        val params = StatsReporter.newBuilder()
            .addParam("button_name", titleName)
            .addParam("page_name", refererPageName)
            .params
        StatsReporter.dispatch(getContext(), "clk_bb_btn_slyd", params)
    }

    /**
     * The tab matching itemTitleView gets white text on color_49C05E, and the other two get
     * color_444444 text on a transparent background. A view matching none of the three tabs leaves
     * all styles unchanged.
     */
    fun updateTitleStyles(helper: BaseViewHolder, itemTitleView: TextView) {
        if (itemTitleView == helper.getView<View>(R.id.tvHomeRcTitle)) {
            helper.getView<RoundTextView>(R.id.tvHomeRcTitle).setTextColor(ContextCompat.getColor(getContext(), R.color.white))
            helper.getView<RoundTextView>(R.id.tvHomeRcTitleOne).setTextColor(ContextCompat.getColor(getContext(), com.yd.base.R.color.color_444444))
            helper.getView<RoundTextView>(R.id.tvHomeRcTitleTwo).setTextColor(ContextCompat.getColor(getContext(), com.yd.base.R.color.color_444444))
            helper.getView<RoundTextView>(R.id.tvHomeRcTitle).setBackgroundColor(ContextCompat.getColor(getContext(), com.yd.base.R.color.color_49C05E))
            helper.getView<RoundTextView>(R.id.tvHomeRcTitleOne).setBackgroundColor(ContextCompat.getColor(getContext(), com.yd.base.R.color.transparent))
            helper.getView<RoundTextView>(R.id.tvHomeRcTitleTwo).setBackgroundColor(ContextCompat.getColor(getContext(), com.yd.base.R.color.transparent))
        } else if (itemTitleView == helper.getView<View>(R.id.tvHomeRcTitleOne)) {
            helper.getView<RoundTextView>(R.id.tvHomeRcTitle).setTextColor(ContextCompat.getColor(getContext(), com.yd.base.R.color.color_444444))
            helper.getView<RoundTextView>(R.id.tvHomeRcTitleOne).setTextColor(ContextCompat.getColor(getContext(), R.color.white))
            helper.getView<RoundTextView>(R.id.tvHomeRcTitleTwo).setTextColor(ContextCompat.getColor(getContext(), com.yd.base.R.color.color_444444))
            helper.getView<RoundTextView>(R.id.tvHomeRcTitle).setBackgroundColor(ContextCompat.getColor(getContext(), com.yd.base.R.color.transparent))
            helper.getView<RoundTextView>(R.id.tvHomeRcTitleOne).setBackgroundColor(ContextCompat.getColor(getContext(), com.yd.base.R.color.color_49C05E))
            helper.getView<RoundTextView>(R.id.tvHomeRcTitleTwo).setBackgroundColor(ContextCompat.getColor(getContext(), com.yd.base.R.color.transparent))
        } else if (itemTitleView == helper.getView<View>(R.id.tvHomeRcTitleTwo)) {
            helper.getView<RoundTextView>(R.id.tvHomeRcTitle).setTextColor(ContextCompat.getColor(getContext(), com.yd.base.R.color.color_444444))
            helper.getView<RoundTextView>(R.id.tvHomeRcTitleOne).setTextColor(ContextCompat.getColor(getContext(), com.yd.base.R.color.color_444444))
            helper.getView<RoundTextView>(R.id.tvHomeRcTitleTwo).setTextColor(ContextCompat.getColor(getContext(), R.color.white))
            helper.getView<RoundTextView>(R.id.tvHomeRcTitle).setBackgroundColor(ContextCompat.getColor(getContext(), com.yd.base.R.color.transparent))
            helper.getView<RoundTextView>(R.id.tvHomeRcTitleOne).setBackgroundColor(ContextCompat.getColor(getContext(), com.yd.base.R.color.transparent))
            helper.getView<RoundTextView>(R.id.tvHomeRcTitleTwo).setBackgroundColor(ContextCompat.getColor(getContext(), com.yd.base.R.color.color_49C05E))
        }
    }

    /**
     * The field is declared with an in-projected type, so returning it as the invariant type needs
     * this unchecked cast. The result is null until a bind has created the helper.
     */
    @Suppress("UNCHECKED_CAST")
    fun getExposureHelper(): RecyclerViewExposureHelper<BookBean>? {
        return exposureHelper as RecyclerViewExposureHelper<BookBean>?
    }
}
