/*
 * Shows the user's exchange log as a paged list with pull-to-refresh and load-more, filtered by
 * the exchange type taken from the intent. The page field is shared state: onRefresh resets it to
 * 1, onLoadMore increments it before the request, and loadLog both sends it and uses it to choose
 * between replacing and appending rows. After every request, onEnd picks the empty or complete
 * status and uses the item count to decide whether more pages may exist.
 */
package com.yd.read.ui.activity

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yd.base.widget.StatusLayout
import com.yd.lib.base.app.AppActivity
import com.yd.lib.http.model.HttpData
import com.yd.lib.http.model.http.HttpApi
import com.yd.read.R
import com.yd.read.bean.YDVoWelfareExchangeLogBean
import com.yd.read.databinding.YdActivityExchangeLogLayoutBinding
import com.yd.read.ui.adapter.YDWelfareQuickAdapter

import okhttp3.Call

import com.scwang.smart.refresh.layout.api.RefreshLayout

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

import user.UserManager

import callback.SimpleHttpCallback

import status.StatusLayoutHost

import helper.RefreshUtil

@Route(path = "/welfare_/page_welfare_log_ac")
class YDActivityExchangeLog:AppActivity(),StatusLayoutHost, OnRefreshLoadMoreListener {
    private var page:Int = 1
    private var pageSize:Int = 20
    private var adapter: YDWelfareQuickAdapter<YDVoWelfareExchangeLogBean>? = null
    /**
     * initData overwrites this from the intent, and a missing extra becomes 1.
     */
    private var type:Int = 0
    private lateinit var binding: YdActivityExchangeLogLayoutBinding
    override fun getStatusLayout(): StatusLayout {
        return binding.mStatusLayout
    }

    override fun getLayoutId(): Int {
        return 0
    }

    override fun initView() {
        binding = YdActivityExchangeLogLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        adapter = YDWelfareQuickAdapter<YDVoWelfareExchangeLogBean>(R.layout.yd_item_exchange_log)
        // Each row shows the gold cost and the creation time after their string prefixes, and the
        // exchanged goods name after a plus sign in a fixed highlight color.
        adapter!!.setOnConvertListener { helper: BaseViewHolder, bean: YDVoWelfareExchangeLogBean ->
            helper.setText(R.id.tvTitle, getString(R.string.mine_gold_num) + bean.costGold)
            helper.setText(R.id.tvCreateTime, getString(R.string.mine_for_record) + bean.createTime)
            helper.setText(R.id.tvValue, "+" + bean.exchangeGoodsName)
            helper.setTextColor(R.id.tvValue,
                ContextCompat.getColor(
                    this@YDActivityExchangeLog,
                    R.color.color_F9AB10
                )
            )
        }
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setOnRefreshLoadMoreListener(this)
    }

    override fun initData() {
        type = intent.getIntExtra("type", 1)
        loadLog(type)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        // Clears a no-more-data flag left by an earlier short page, so load-more works again after
        // a refresh.
        binding.refreshLayout.setNoMoreData(false)
        loadLog(type)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is advanced before the request so that loadLog asks for the next page.
        page++
        loadLog(type)
    }

    private fun loadLog(type:Int) {
        HttpApi.post(this)
            .url("userInfo/exchangeLog")
            .param("userId", UserManager.getInstance().userId.toString())
            .param("exchangeType", type.toString())
            .param("limit", pageSize)
            .param("page", page)
            .request(object: SimpleHttpCallback<HttpData<MutableList<YDVoWelfareExchangeLogBean>?>>() {
                // A null body or a null list leaves the rows unchanged. Page 1 replaces the rows,
                // so a refresh drops earlier pages, while later pages are appended.
                override fun onSucceed(data: HttpData<MutableList<YDVoWelfareExchangeLogBean>?>?) {
                    if (data !=null && data.getData() != null) {
                        val bookRankBeans = data.getData()
                        if (page == 1) {
                            adapter?.setList(bookRankBeans)
                        } else {
                            adapter?.addData(bookRankBeans!!)
                        }
                    }
                }

                override fun onFail(e: Exception) {
                    // a failed load-more asks for the same page next time
                    if (page > 1) page--
                }
                override fun onEnd(call: Call) {
                    super.onEnd(call)
                    if (adapter?.getData()?.size == 0) {
                        showEmpty()
                    } else {
                        showComplete()
                    }
                    RefreshUtil.finish(binding.refreshLayout)
                    // Assumes every earlier page was full. On page 2, 35 rows is below 20 × 2 =
                    // 40, so load-more stops, while 40 rows leaves it enabled.
                    binding.refreshLayout.setNoMoreData((adapter?.getItemCount() as Int) < pageSize * page)
                }
            })
    }
}
