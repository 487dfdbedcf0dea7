/*
 * Builds the search start screen from three sources: recent search history shown as tags, hot tags
 * fetched from the server, and a horizontal list of ranked recommendations. initView sets up the
 * recommendation list and the delete button. initData then reads history from the UserManager
 * store and starts two independent HTTP requests, whose callbacks fill their adapters. Taps on
 * history or hot tags are passed to the SearchCallback the host registers, except type 2 hot tags,
 * which open a web page through ARouter. Clearing history needs confirmation in a dialog, then
 * empties the store, rebuilds the history tags and notifies the host.
 */
package com.yd.read.ui.fragment

import android.content.DialogInterface
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yd.base.widget.StatusLayout
import com.yd.base.widget.flowlayout.FlowLayout
import com.yd.base.widget.flowlayout.TagAdapter
import com.yd.base.widget.flowlayout.TagFlowLayout
import com.yd.base.widget.view.RoundTextView
import com.zenvalor.lib.base.app.AppFragment
import com.zenvalor.lib.http.model.HttpData
import com.yd.lib.http.model.http.HttpApi
import com.yd.read.R
import com.yd.read.bean.SearchRecommendBean
import com.yd.read.bean.YDGetListLabelBean
import com.yd.read.ui.activity.YDSearchActivity
import com.yd.read.ui.adapter.YDSearchRecommendMultiAdapter
import okhttp3.Call
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.http.listener.OnHttpListener
import user.UserManager
import status.StatusLayoutHost
import display.DisplayUtils

class YDSearchStartFragment : AppFragment<YDSearchActivity>(), StatusLayoutHost {
    /**
     * Stays null until setSearchCallback is called. Every use is null-safe, so taps before then do
     * nothing.
     */
    private var searchCallback: SearchCallback? = null
    /**
     * Replaced only by a non-empty server response. The hot tag adapter and its click handler both
     * index this list by position.
     */
    private var hotSearchList: List<YDGetListLabelBean> = ArrayList()
    var hotLabel: TagAdapter<*>? = null
    var recentlyLabelAdapter: TagAdapter<*>? = null
    private var recommendAdapter: YDSearchRecommendMultiAdapter? = null
    /**
     * Set in initData. setupHistory and clearSearchHistory dereference it with !!, so both need
     * initData to have run first.
     */
    var searchHistoryStore: UserManager? = null
        private set
    /**
     * These view lookups are resolved on first access, so they must only be read after the layout
     * has been inflated.
     */
    private val recyclerViewLazy = lazy { findViewById<RecyclerView>(R.id.recycler_view) }
    private val recentlySearchRlvLazy = lazy { findViewById<TagFlowLayout>(R.id.recentlySearchRlv) }
    private val deleteIvLazy = lazy { findViewById<ImageView>(R.id.deleteIv) }
    private val hotSearchTagLazy = lazy { findViewById<TagFlowLayout>(R.id.hotSearchTag) }
    private val ivArrowLazy = lazy { findViewById<ImageView>(R.id.iv_arrow) }
    private val recentlySearchLlLazy = lazy { findViewById<LinearLayout>(R.id.recentlySearchLl) }
    private val statusLayoutLazy = lazy { findViewById<StatusLayout>(R.id.status_layout) }
    val mStatusLayout: StatusLayout
        get() = statusLayoutLazy.value

    /**
     * Hands the lazily found status_layout view to StatusLayoutHost.
     */
    override fun getStatusLayout(): StatusLayout {
        return mStatusLayout
    }

    override fun getLayoutId() = R.layout.yd_search_start_fragment

    override fun initView() {
        // 创建布局管理器
        recommendAdapter = YDSearchRecommendMultiAdapter()
        // Horizontal list that prefetches 4 items and keeps 5 off-screen views cached.
        // setHasFixedSize tells RecyclerView that adapter changes do not resize it.
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        layoutManager.initialPrefetchItemCount = 4
        val recyclerView = mRecycler
        recyclerView.adapter = recommendAdapter
        recyclerView.setItemViewCacheSize(5)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = layoutManager

        // The delete icon only opens a confirmation dialog; clearing happens from its positive
        // button.
        mDeleteIv.setOnClickListener { view: View -> showClearHistoryDialog(view) }
    }

    private fun showClearHistoryDialog(view: View) {
        val builder = AlertDialog.Builder(attachActivity)
        // The method reference fits DialogInterface.OnClickListener's (dialog, which) signature.
        builder.setPositiveButton(
            attachActivity.getString(R.string.common_confirm),
            this::clearSearchHistory
        )
        builder.setNegativeButton(attachActivity.getString(R.string.common_cancel), null)
        builder.setMessage(R.string.search_sure_clear_search_history)
        val dialog = builder.create()
        dialog.show()
        // getButton returns the buttons only after show(), so the colours are set after it.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLUE)
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK)
    }

    private fun clearSearchHistory(dialog: DialogInterface, which: Int) {
        // Hides the arrow and sets isLimit back to true, so the history area returns to its
        // collapsed state before it is rebuilt.
        mIvArrow?.visibility = View.GONE
        mHistoryFlt.isLimit = true
        // Writes null under "search_history". setupHistory then re-reads the empty history and
        // hides the section.
        searchHistoryStore!!.putValue(null, "search_history")
        setupHistory()
        searchCallback?.onClearHistory()
    }

    override fun initData() {
        // Must be assigned before setupHistory, which reads it with !!.
        searchHistoryStore = UserManager.getInstance()
        setupHistory()
        loadHotTags()
        loadRecommendList()
    }

    private fun loadRecommendList() {
        // showComplete is in onEnd rather than onSucceed, so the loading state is also cleared
        // when the request fails.
        showLoading()
        HttpApi.post(this)
            .api("hotsearch/rankList").request(object :
            OnHttpListener<HttpData<List<SearchRecommendBean>>?> {
            override fun onSucceed(t: HttpData<List<SearchRecommendBean>>?) {
                // Only code 0 with non-null data replaces the list. Any other response leaves the
                // adapter unchanged.
                if (null != t && 0 == t.getCode()) {
                    t.getData()?.let {
                        recommendAdapter?.setList(it)
                    }
                }
            }

            override fun onFail(e: Exception) {

            }

            override fun onEnd(call: Call?) {
                super.onEnd(call)
                showComplete()
            }
        })
    }

    fun loadHotTags() {
        // Asks for page 1 with up to 50 tags for channelType "0". An empty list or a failure
        // leaves hotLabel unset, so the hot tag area is never filled.
        HttpApi.post(this)
            .api("book/node/hotTags")
            .param("channelType", "0")
            .param("page",1)
            .param("limit",50)
            .request(object : OnHttpListener<HttpData<List<YDGetListLabelBean>>>{
                override fun onSucceed(data: HttpData<List<YDGetListLabelBean>>) {
                    if (data.isSuccess() && data.getCode() == 0 && data.getData() != null) {
                        data.getData()?.let { labels ->
                            if(labels.isNotEmpty()) {
                                hotSearchList = labels
                                setupHotTags()
                            }
                        }
                    }
                }

                override fun onFail(e: Exception) {

                }
            })
    }

    /**
     * The host should register this before the user can tap a tag.
     */
    fun setSearchCallback(call: SearchCallback) {
        searchCallback = call
    }

    /**
     * onSearch receives the tapped tag's text. onClearHistory runs after the store has been
     * emptied.
     */
    interface SearchCallback {
        fun onSearch(query: String)
        fun onClearHistory()
    }

    private val mHistoryFlt: TagFlowLayout
        get() = recentlySearchRlvLazy.value
    private val mHisLlt: LinearLayout
        get() = recentlySearchLlLazy.value

    fun setupHistory() {
        // Throws if searchHistoryStore is still null, which is the case before initData.
        val recentlyLabels = searchHistoryStore?.getSearchHistory()!!
        mHisLlt.visibility = if (recentlyLabels.isNullOrEmpty()) View.GONE else View.VISIBLE
        // A new adapter is built on every call around this recentlyLabels list. The click listener
        // below indexes the same list, so positions match.
        recentlyLabelAdapter =
            object : TagAdapter<String>(recentlyLabels) {
                override fun getView(parent: FlowLayout, position: Int, t: String?): View {
                    val view = LayoutInflater.from(activity)
                        .inflate(R.layout.yd_layout_search_label, mHistoryFlt, false) as TextView
                    view.text = t
                    return view
                }
            }

        mHistoryFlt.adapter = recentlyLabelAdapter
        mHistoryFlt.setOnTagClickListener { view, position, parent ->
            searchCallback?.onSearch(recentlyLabels[position])
        }
        // Whether the tags overflow is only known after they are measured, so the arrow state is
        // recomputed on each layout pass.
        mHistoryFlt.viewTreeObserver?.addOnGlobalLayoutListener { updateHistoryArrow() }
        mIvArrow.setOnClickListener {
            // Toggles between collapsed and expanded. notifyDataChanged lays the tags out again,
            // which fires the layout listener and updates the arrow icon.
            mHistoryFlt.isLimit = !mHistoryFlt.isLimit
            recentlyLabelAdapter?.notifyDataChanged()
        }
    }

    private fun setupHotTags() {
        // Positions 0, 1 and 2 get the heat icon with 4dp padding, corner radius 17 and
        // red-on-pink colours. Position 3 onward keeps the plain label style.
        hotLabel = object : TagAdapter<YDGetListLabelBean>(hotSearchList) {
            override fun getView(parent: FlowLayout, position: Int, bean: YDGetListLabelBean?): View {
                val view = LayoutInflater.from(this@YDSearchStartFragment.getAttachActivity())
                    .inflate(R.layout.yd_layout_search_label, mHotFlt, false) as RoundTextView
                view.text = bean?.nodeName
                if (position < 3) {
                    view.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.ic_heat,
                        0,
                        0,
                        0
                    );
                    view.compoundDrawablePadding = DisplayUtils.dp2px(4);
                    view.cornerRadius = 17
                    view.setBackgroundColor(Color.parseColor("#FFF4F1"));
                    view.setTextColor(Color.parseColor("#FA3F1E"));
                }
                return view
            }
        }
        mHotFlt.adapter = hotLabel
        mHotFlt.setOnTagClickListener { view, position, parent ->
            val bean = hotLabel?.getItem(position) as YDGetListLabelBean
            // Type 2 tags open their url in a web page. All other types run a search with the
            // tag's name. hotSearchList backs the adapter, so the same position indexes both.
            if (bean.nodeType!=2) {
                searchCallback?.onSearch(hotSearchList[position].nodeName)
            } else {
                ARouter
                    .getInstance()
                    .build("/model_web_comment/common_web")
                    .withString("url", bean.url)
                    .withBoolean("isGone", true)
                    .withTransition(R.anim.bs_right_in_activity, R.anim.bs_right_out_activity)
                    .navigation(context)
            }
        }
    }

    private val mHotFlt: TagFlowLayout
        get() = hotSearchTagLazy.value
    private val mIvArrow: ImageView
        get() = ivArrowLazy.value
    private val mRecycler: RecyclerView
        get() = recyclerViewLazy.value
    private val mDeleteIv: ImageView
        get() = deleteIvLazy.value

    /**
     * The arrow is shown with the down icon only when the tags are collapsed and overflow.
     * Otherwise only the icon changes to up and visibility is left as it was. For example,
     * collapsed with overflow shows a down arrow; a tap expands the tags, and the arrow stays
     * visible but points up.
     */
    private fun updateHistoryArrow() {
        val hasOverflow = mHistoryFlt.isOverFlow()
        if (mHistoryFlt.isLimit && hasOverflow) {
            mIvArrow.visibility = View.VISIBLE
            mIvArrow.setImageResource(R.drawable.icon_search_dowm)
        } else {
            mIvArrow.setImageResource(R.drawable.icon_search_up)
        }
    }

    /**
     * The page name comes from the search_title string resource.
     */
    override fun pageName(): String {
        return getString(R.string.search_title)
    }
}
