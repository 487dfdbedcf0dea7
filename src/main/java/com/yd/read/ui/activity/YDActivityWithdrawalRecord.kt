/*
 * Shows the user's withdrawal records as a paged list with 20 rows per page, loaded from the
 * "userInfo/exchangeLog" endpoint. initView builds the list and registers this activity for
 * pull-to-refresh and load-more, and initData sets up the row binding before it loads the first
 * page. Refresh and load-more change the shared page counter and then call loadData. The HTTP
 * callbacks replace or append rows, step the page back on a failed load, and decide whether
 * load-more and the empty view are shown.
 */
package com.yd.read.ui.activity

import androidx.core.content.ContextCompat
import com.yd.base.decoration.RecyclerViewItemDecoration
import com.yd.base.widget.StatusLayout
import com.zenvalor.lib.base.app.AppActivity
import com.zenvalor.lib.http.model.HttpData
import com.yd.lib.http.model.http.HttpApi
import com.yd.read.R
import com.yd.read.bean.YDVoWelfareExchangeLogBean
import com.yd.read.databinding.YdActivityWithdrawalRecordBinding
import com.yd.read.ui.adapter.YDWelfareQuickAdapter
import okhttp3.Call
import com.hjq.http.listener.OnHttpListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import user.UserManager
import status.StatusLayoutHost
import helper.RefreshUtil

/**   3普通提现记录 */
class YDActivityWithdrawalRecord : AppActivity() ,StatusLayoutHost , OnRefreshLoadMoreListener {

    /**
     * Created in initView; loadData's callbacks read refreshLayout from it, so initView must run
     * first.
     */
    private lateinit var binding: YdActivityWithdrawalRecordBinding
    /**
     * onEnd dereferences this with !!, so it assumes initView has already created it.
     */
    private var adapter:YDWelfareQuickAdapter<YDVoWelfareExchangeLogBean>?=null
    /**
     * The 1-based page number that the request sends; onRefresh resets it and onLoadMore raises it
     * before loading.
     */
    private var page=1
    override fun getLayoutId(): Int {
        return R.layout.yd_activity_withdrawal_record
    }

    override fun initView() {
        binding=YdActivityWithdrawalRecordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Row text is filled only by the converter set in initData.
        adapter = YDWelfareQuickAdapter(R.layout.yd_item_exchange_gold_view)
        // Thin divider between rows, inset on both sides by the dp_18 dimension.
        binding.recyclerView?.addItemDecoration(
            RecyclerViewItemDecoration.Builder(this)
                .setColor("#F3F3F3")
                .setSize(1)
                .setDrawTop(false)
                .setDrawBottom(false)
                .setLeftMargin(resources.getDimension(R.dimen.dp_18).toInt())
                .setRightMargin(resources.getDimension(R.dimen.dp_18).toInt())
                .build()
        )
        binding.recyclerView?.adapter = adapter
        binding.refreshLayout.setOnRefreshLoadMoreListener(this)
    }

    override fun initData() {
        // Each row shows the date label plus createTime, the amount label plus exchangeGoodsName,
        // and the status name in a fixed accent color.
        adapter?.setItemConverter { holder, bean ->
            holder.setText(R.id.tvTitle,getString(R.string.mine_withdrawal_date)+bean.createTime)
            holder.setText(R.id.tvDesc,getString(R.string.mine_cash_withdrawal_amount)+bean.exchangeGoodsName)
            holder.setText(R.id.tvTips,bean.exchangeStatusName)
            holder.setTextColor(R.id.tvTips, ContextCompat.getColor(activity,R.color.color_F9AB10))
        }
        loadData()
    }
     fun loadData(){
         // limit 20 must match the page * 20 check in onEnd; exchangeType "3" selects this kind of
         // record.
         HttpApi.post(this).api("userInfo/exchangeLog")
             .param("userId",UserManager.getInstance().userId.toString()).param("exchangeType","3")
             .param("limit",20).param("page",page).request(object :
             OnHttpListener<HttpData<MutableList<YDVoWelfareExchangeLogBean>>> {
             override fun onSucceed(data: HttpData<MutableList<YDVoWelfareExchangeLogBean>>?) {
                 // A null response or null list leaves the shown rows unchanged.
                 data?.data?.apply {
                     // later pages are appended to the rows already shown
                     if (page == 1) adapter?.setList(this) else adapter?.addData(this)
                 }
             }

             override fun onFail(e: Exception?) {
                 // a failed load-more asks for the same page next time
                 if (page > 1) page--
             }

             // Runs after both success and failure, so the spinner always stops.
             override fun onEnd(call: Call?) {
                 RefreshUtil.finish(binding.refreshLayout)
                 // load more stays on while every page came back full
                 binding.refreshLayout.setEnableLoadMore(adapter!!.itemCount >= page * 20)
                 if (adapter!!.itemCount == 0){
                     showEmpty()
                 }else{
                     showComplete()
                 }
             }
         })
     }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page=1
        // Turned off while the refresh runs; onEnd turns it back on from the new row count.
        refreshLayout.setEnableLoadMore(false)
        loadData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
       page++
        loadData()
    }

    /**
     * Gives showEmpty and showComplete the view they switch.
     */
    override fun getStatusLayout(): StatusLayout {
        return binding.hlStatusHint
    }
}
