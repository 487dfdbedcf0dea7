/*
 * Renders one home-recommendation row as a titled block whose body is a horizontal three-row grid
 * of book names, plus a "更多" link to the square page. convert fills the header, wires the link to
 * openSquarePage and keeps the nested RecyclerView's layout manager and adapter across rebinds, so
 * only the list data changes. Taps on a book go through openTopicDetail, which reads that
 * BookBean's id and userId from the inner adapter and routes to the topic detail page.
 * openSquarePage also reports a click, and needs the provider's owning adapter to be a
 * HomeRcMultipleAdapter.
 */
package com.yd.read.ui.providers

import analytics.event.StatsReporter
import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yd.base.info.BookBean
import com.yd.read.R
import com.yd.read.bean.VoHomeRecommendBean
import com.yd.read.ui.adapter.HomeRcMultipleAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 首页推荐-广场
 */
class ItemProviderSquare(private val effectType: Int, private val mRes: Int, private val pageName: String) : BaseItemProvider<VoHomeRecommendBean>() {

    override fun getItemViewType(): Int {
        return effectType
    }

    override fun getLayoutId(): Int {
        return mRes
    }

    override fun convert(holder: BaseViewHolder, data: VoHomeRecommendBean) {
        val rv: RecyclerView = holder.getView(R.id.itemRecycleView)
        val tvTitleHint = holder.getView<TextView>(R.id.tvHomeRcTitleHint)
        tvTitleHint.text = context.getString(R.string.home_recommend_square_hint)
        tvTitleHint.visibility = View.VISIBLE

        holder.setText(R.id.tvHomeRcTitle, data.nodeName)

        holder.setVisible(R.id.tvRecommendRight, true)
        holder.setText(R.id.tvRecommendRight, "更多")
        val tvMore = holder.getView<TextView>(R.id.tvRecommendRight)
        // 箭头图标放在文字末尾，RTL 布局时在左侧
        val isLtr = !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && tvMore.layoutDirection != View.LAYOUT_DIRECTION_LTR)
        // Below API 17 the check short-circuits, so isLtr is true and the arrow goes in the right
        // slot. On API 17+ with an RTL direction, isLtr is false and the arrow moves to the left
        // slot.
        tvMore.setCompoundDrawablesWithIntrinsicBounds(if (isLtr) 0 else R.drawable.common_icon_black_right, 0, if (isLtr) R.drawable.common_icon_black_right else 0, 0)

        holder.getView<View>(R.id.tvRecommendRight).setOnClickListener {
            openSquarePage(data)
        }

        // Created only on the first bind, because a recycled holder keeps its RecyclerView and
        // must not get a new manager each time.
        if (rv.layoutManager == null) {
            val layoutManager = GridLayoutManager(context, 3)
            // Horizontal with span count 3 means three rows filled column by column: items 0, 1
            // and 2 form the first column, and 3, 4 and 5 the second.
            layoutManager.orientation = RecyclerView.HORIZONTAL
            rv.layoutManager = layoutManager
        }

        if (rv.adapter == null) {
            val itemProviderOneAdapter = ItemProviderOneAdapter()
            rv.adapter = itemProviderOneAdapter
            // Installed once with the adapter. It reads from the adapter at tap time, so it
            // follows later setList swaps.
            itemProviderOneAdapter.setOnItemClickListener { adapter, view, position ->
                openTopicDetail(itemProviderOneAdapter, adapter, view, position)
            }
            itemProviderOneAdapter.setList(data.list)
        } else {
            // On rebind the existing adapter only swaps in this row's list.
            val adapter = rv.adapter as ItemProviderOneAdapter?
            adapter?.setList(data.list)
        }
    }

    fun openSquarePage(data: VoHomeRecommendBean) {
        ARouter.getInstance().build("/square_/page_square_ac")
                .withTransition(R.anim.bs_right_in_activity, R.anim.bs_right_out_activity)
                .withString("referer_pageName", "首页")
                .navigation(context)
        // adapter here is the provider's owning adapter, not the inner one, and the cast throws
        // unless it is a HomeRcMultipleAdapter. The click is reported under that adapter's
        // pageName, not the constructor's pageName.
        StatsReporter.reportClick(context.applicationContext, (adapter as HomeRcMultipleAdapter).pageName, data.nodeName)
    }

    fun openTopicDetail(itemProviderOneAdapter: ItemProviderOneAdapter, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Both id and userId come from the inner adapter's item at position, so position must
        // index its current list.
        ARouter.getInstance().build("/square_/page_topicdetail")
                .withInt("ID", itemProviderOneAdapter.getItem(position).id).withInt("userId", itemProviderOneAdapter.getItem(position).userId).withString("referer_pageName", pageName)
                .withTransition(R.anim.bs_right_in_activity, R.anim.bs_right_out_activity)
                .navigation(context)
    }

    /**
     * 广场条目-横向
     */
    class ItemProviderOneAdapter : BaseQuickAdapter<BookBean, BaseViewHolder>(R.layout.yd_c_square_view) {

        /**
         * Each cell shows only the book name.
         */
        override fun convert(holder: BaseViewHolder, item: BookBean) {
            holder.setText(R.id.tvContent, item.name)
        }
    }
}
