/*
 * Renders a titled card that lists hot search tags as a vertical ranking in the shared
 * ranking-item layout. The top three rows get their own drawables, and later rows get their
 * 1-based number. convert sets the title and keeps the nested RecyclerView's layout manager and
 * HotTagAdapter across rebinds, changing only the details list. Tapping a tag opens
 * YDLabelDetailActivity with the tag's bussinessName, the current user's channelType and a false
 * flag.
 */
package com.yd.read.ui.providers

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yd.read.R
import com.yd.read.bean.RecommendDetail
import com.yd.read.bean.SearchRecommendBean
import com.yd.read.ui.activity.YDLabelDetailActivity
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.provider.BaseItemProvider
import user.UserManager

class YDHotSearchTagProvider(override val itemViewType: Int, override val layoutId: Int) : BaseItemProvider<SearchRecommendBean>() {

    override fun convert(holder: BaseViewHolder, data: SearchRecommendBean) {
        holder.setText(R.id.topTitle,data.title)
        val rv: RecyclerView = holder.getView(R.id.recycler_view)
        rv.setHasFixedSize(true)
        // Keeps up to 12 off-screen rows cached, and the manager below prefetches 12 items on its
        // first layout.
        rv.setItemViewCacheSize(12)
        // Set up only on the first bind, since a recycled holder keeps its RecyclerView.
        if (rv.layoutManager == null) {
            val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            layoutManager.initialPrefetchItemCount = 12
            rv.layoutManager = layoutManager
        }
        if (rv.adapter == null) {
            val hotTagAdapter = HotTagAdapter()
            rv.adapter = hotTagAdapter
            hotTagAdapter.setList(data.details)
            // Registered once with the adapter. The tapped item is read from the adapter, so it
            // reflects the latest setList.
            hotTagAdapter.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    val detail = adapter.getItem(position) as RecommendDetail
                    // channelType is read from UserManager when the tap happens, not when the card
                    // is bound.
                    val channelType = UserManager.getInstance().userInfo.channelType
                    YDLabelDetailActivity.start(context,  detail.bussinessName,channelType,false)
                }
            })
        } else {
            // An existing adapter only gets this card's details list.
            val adapter = rv.adapter as HotTagAdapter?
            adapter?.setList(data.details)
        }
    }

    class HotTagAdapter : BaseQuickAdapter<RecommendDetail, BaseViewHolder>(R.layout.yd_classify_ranking_item) {
        override fun convert(holder: BaseViewHolder, item: RecommendDetail) {
            holder.setText(R.id.classify_name, item.bussinessName)
            // Positions 0 to 2 use hot_icon1 to hot_icon3 and hide the number. Position 3 and
            // later hide the image and show position + 1, so position 3 shows "4". Both views are
            // set in every branch because holders are recycled.
            when (holder.layoutPosition) {
                0 -> {
                    holder.setGone(R.id.hot_img, false)
                    holder.setGone(R.id.hot_tv, true)
                    holder.setBackgroundResource(R.id.hot_img, R.drawable.hot_icon1)
                }
                1 -> {
                    holder.setGone(R.id.hot_img, false)
                    holder.setGone(R.id.hot_tv, true)
                    holder.setBackgroundResource(R.id.hot_img, R.drawable.hot_icon2)
                }
                2 -> {
                    holder.setGone(R.id.hot_img, false)
                    holder.setGone(R.id.hot_tv, true)
                    holder.setBackgroundResource(R.id.hot_img, R.drawable.hot_icon3)
                }
                else -> {
                    holder.setGone(R.id.hot_img, true)
                    holder.setGone(R.id.hot_tv, false)
                    holder.setText(R.id.hot_tv, (holder.layoutPosition + 1).toString())
                }
            }
            // rankShow fills the heat text for every row.
            holder.setText(R.id.tvHeat,item.rankShow)
        }
    }
}
