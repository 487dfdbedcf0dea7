/*
 * Renders a titled card that lists categories as a vertical ranking. The first three rows show a
 * distinct drawable, and later rows show their 1-based rank as text. The outer convert sets the
 * title and reuses the nested RecyclerView's layout manager and ClassifyAdapter across rebinds,
 * replacing only the details list. Tapping a row opens YDCategoryLabelActivity with that detail's
 * bussinessId and bussinessName.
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
import com.yd.read.ui.activity.YDCategoryLabelActivity
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.provider.BaseItemProvider

class YDClassifyRankProvider(override val itemViewType: Int, override val layoutId: Int) : BaseItemProvider<SearchRecommendBean>() {

    override fun convert(holder: BaseViewHolder, data: SearchRecommendBean) {
        holder.setText(R.id.topTitle,data.title)
        val rv: RecyclerView = holder.getView(R.id.recycler_view)
        rv.setHasFixedSize(true)
        // Caches up to 12 off-screen row views, and the manager below prefetches 12 items when it
        // first lays out.
        rv.setItemViewCacheSize(12)
        // Created only once per holder, since recycled holders keep their RecyclerView setup.
        if (rv.layoutManager == null) {
            val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            layoutManager.initialPrefetchItemCount = 12
            rv.layoutManager = layoutManager
        }
        if (rv.adapter == null) {
            val classifyAdapter = ClassifyAdapter()
            rv.adapter = classifyAdapter
            classifyAdapter.setList(data.details)
            // Attached once with the adapter. It casts the item at the tapped position to
            // RecommendDetail, so it uses whatever list setList last supplied.
            classifyAdapter.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    val detail=adapter.getItem(position) as RecommendDetail
                    YDCategoryLabelActivity.start(context,  detail.bussinessId,detail.bussinessName)
                }
            })
        } else {
            // Rebinds with an existing adapter only replace the list.
            val adapter = rv.adapter as ClassifyAdapter?
            adapter?.setList(data.details)
        }
    }

    class ClassifyAdapter : BaseQuickAdapter<RecommendDetail, BaseViewHolder>(R.layout.yd_classify_ranking_item) {
        override fun convert(holder: BaseViewHolder, item: RecommendDetail) {
            holder.setText(R.id.classify_name, item.bussinessName)
            // Rows 0, 1 and 2 show hot_icon1 to hot_icon3. Any later row shows its rank text, so
            // position 5 shows "6". Each branch sets both views' visibility because recycled
            // holders move between top and later rows.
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
            // rankShow is shown as-is in the heat field for every row.
            holder.setText(R.id.tvHeat,item.rankShow)
        }
    }
}
