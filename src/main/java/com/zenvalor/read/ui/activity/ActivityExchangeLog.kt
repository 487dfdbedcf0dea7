/*
 * Lists the current user's welfare exchange records of one type, page by page, with
 * pull-to-refresh and load-more. The type comes from the intent extra type, which defaults to 1.
 * initView builds the binding and the row binding, then initData starts the first load. The page
 * counter is shared state: onRefresh resets it to 1, onLoadMore raises it before loadLogs, and a
 * failed request lowers it again. loadLogs replaces the list for page 1 and appends for later
 * pages, and its onEnd sets the status view and whether more data exists.
 */
package com.zenvalor.read.ui.activity

import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yd.base.widget.StatusLayout
import com.zenvalor.lib.base.app.AppActivity
import com.zenvalor.lib.http.model.HttpData
import com.zenvalor.read.R
import com.zenvalor.read.databinding.ActivityExchangeLogLayoutBinding
import com.zenvalor.read.http.api.WelfareExchangeLogApi
import com.zenvalor.read.http.api.WelfareExchangeLogApi.VoWelfareExchangeLog
import com.yd.read.ui.adapter.YDWelfareQuickAdapter
import okhttp3.Call
import com.hjq.http.EasyHttp
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import status.StatusLayoutHost
import callback.SimpleHttpCallback
import user.UserManager
import helper.RefreshUtil

@Route(path = "/welfare_/page_welfare_log_ac")
class ActivityExchangeLog : AppActivity(), StatusLayoutHost, OnRefreshLoadMoreListener {

    private lateinit var binding: ActivityExchangeLogLayoutBinding

    private var adapter: YDWelfareQuickAdapter<VoWelfareExchangeLog>? = null

    /**
     * One-based page index sent with each request; it also sets the no-more-data threshold in
     * onEnd.
     */
    private var page = 1

    private var pageSize = 20

    private var exchangeType = 0

    override fun getStatusLayout(): StatusLayout = binding.mStatusLayout

    override fun getLayoutId(): Int  =  0
    override fun initData() {
        exchangeType = intent.getIntExtra("type",1)
        loadLogs(exchangeType)
    }

    override fun initView() {
        binding = ActivityExchangeLogLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        adapter = YDWelfareQuickAdapter(R.layout.item_exchange_log)
        adapter?.setOnConvertListener { holder: BaseViewHolder, log: VoWelfareExchangeLog ->
            holder.setText(R.id.tvTitle, getString(R.string.mine_gold_num) + log.goldNum)
            holder.setText(R.id.tvCreateTime, getString(R.string.mine_for_record) + log.createTime)
            // Every row shows its value with a leading plus sign, in the same highlight color.
            holder.setText(R.id.tvValue, "+" + log.value)
            holder.setTextColor(R.id.tvValue, ContextCompat.getColor(this, R.color.color_F9AB10))
        }
        binding.recyclerView.setAdapter(adapter)

        binding.refreshLayout.setOnRefreshLoadMoreListener(this)
    }

    private fun loadLogs(type: Int){
        EasyHttp.post(this)
            .api(
                WelfareExchangeLogApi().setUserId(UserManager.getInstance().getUserId().toString())
                    .setExchangeType("$type").setLimit(pageSize).setPage(page)
            ).request(object: SimpleHttpCallback<HttpData<List<VoWelfareExchangeLog>>>(
            ) {
                override fun onSucceed(data: HttpData<List<VoWelfareExchangeLog>>?) {
                    // A missing body or list is sent to onFail, so the page counter is rolled back
                    // just as for a network error.
                    data ?: return onFail(NullPointerException())
                    val voLogs = data.data ?: return onFail(NullPointerException())
                    // Page 1 replaces the rows so a refresh drops old entries; later pages append
                    // to them.
                    if (page == 1) {
                        adapter?.setList(voLogs)
                    } else {
                        adapter?.addData(voLogs)
                    }

                }

                override fun onEnd(call: Call) {
                    super.onEnd(call)
                    // The status depends on the rows held, not on this response, so a failed later
                    // page keeps the existing list visible.
                    if (adapter?.data?.size == 0) {
                        showEmpty()
                    }else{
                        showComplete()
                    }
                    RefreshUtil.finish(binding.refreshLayout)
                    // Fewer rows than full pages so far means the last page came back short. For
                    // example, with pageSize 20 on page 2, 35 rows is below 40, so load-more
                    // stops.
                    binding.refreshLayout.setNoMoreData(adapter!!.itemCount < pageSize * page)
                }

                override fun onFail(e: Exception) {
                    // A page that did not arrive is asked for again by the next load-more.
                    if (page > 1) page--
                }

            })
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Raised before the request is sent, so loadLogs asks for the next page.
        page ++
        loadLogs(exchangeType)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        // Cleared first so load-more works again after an earlier short page turned it off.
        binding.refreshLayout.setNoMoreData(false)
        loadLogs(exchangeType)
    }

}
