/*
 * Builds its own full-size suggestion list and reports a tapped row to the OnAssociateListener.
 * associate stores the keyword before posting it and the reply is checked against that stored
 * value; hide clears both list and keyword, and release also detaches the listener.
 */
package com.yd.read.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yd.lib.http.model.IHttpListener
import com.yd.lib.http.model.http.HttpApi
import com.yd.read.R
import com.yd.read.bean.YDSearchFuzzyBean
import com.zenvalor.lib.http.model.HttpData

/**
 * 搜索联想: the suggestions for the text typed so far; picking one tells the listener.
 * Answers for an older keyword than the last one asked are dropped.
 */
class SearchAssociateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val adapter = object : BaseQuickAdapter<YDSearchFuzzyBean, BaseViewHolder>(R.layout.yd_search_associate_item) {
        override fun convert(holder: BaseViewHolder, item: YDSearchFuzzyBean) {
            holder.setText(R.id.tvName, item.name)
        }
    }
    private var listener: OnAssociateListener? = null
    /**
     * The latest keyword asked for, or null after hide.
     */
    private var keyword: String? = null

    init {
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        addView(list, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        adapter.setOnItemClickListener { _, _, position -> listener?.onAssociateSelected(adapter.getItem(position)) }
    }

    fun setOnAssociateListener(listener: OnAssociateListener) {
        this.listener = listener
    }

    fun associate(keyword: String) {
        this.keyword = keyword
        // The view's context must be a LifecycleOwner, such as the hosting activity, or this cast
        // fails.
        HttpApi.post(context as LifecycleOwner).api("search/v2/conjecture/bookList")
            .param("keyword", keyword)
            .request(object : IHttpListener<HttpData<List<YDSearchFuzzyBean>>?> {
                override fun onSucceed(result: HttpData<List<YDSearchFuzzyBean>>?) {
                    // If "ab" is asked and then "abc", a late reply for "ab" fails this test and
                    // is dropped; after hide the field is null, so every pending reply is dropped.
                    if (keyword == this@SearchAssociateView.keyword && result?.data != null) {
                        adapter.setList(result.data)
                    }
                }
            })
    }

    fun hide() {
        keyword = null
        adapter.setList(null)
    }

    fun release() {
        hide()
        // Runs after hide, so release also empties the list.
        listener = null
    }

    interface OnAssociateListener {
        fun onAssociateSelected(bean: YDSearchFuzzyBean)
    }
}
