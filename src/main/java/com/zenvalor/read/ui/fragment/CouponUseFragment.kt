/*
 * Shows the user's coupons as a paged list of one of two kinds, picked by the index argument, with
 * pull-to-refresh and load-more. initView maps the index to dataType and wires the list, its
 * divider and the use-button clicks. initData shows the loading state and fetches the first page.
 * onRefresh, onLoadMore and the code-27 event all change the shared page counter and then call
 * loadCoupons. loadCoupons fills the adapter and, when the request ends, chooses between the empty
 * and content states and decides whether more pages can load.
 */
package com.zenvalor.read.ui.fragment

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.os.Bundle
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yd.base.decoration.RecyclerViewItemDecoration
import com.yd.base.widget.StatusLayout
import com.zenvalor.lib.base.app.AppFragment
import com.zenvalor.lib.http.model.HttpData
import com.zenvalor.read.R
import com.zenvalor.read.http.api.CouponListApi
import com.zenvalor.read.ui.activity.CouponActivity
import com.zenvalor.read.ui.adapter.CouponAdapter
import okhttp3.Call
import org.greenrobot.eventbus.ThreadMode
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import user.UserManager
import status.StatusLayoutHost
import event.EventMessage
import helper.RefreshUtil
import coupon.CouponUseHelper
import com.alibaba.android.arouter.launcher.ARouter
import org.greenrobot.eventbus.Subscribe

class CouponUseFragment : AppFragment<CouponActivity>(), OnRefreshLoadMoreListener , StatusLayoutHost {
    /**
     * These lazy lookups find their views on first access, so the views are only reached after the
     * layout exists.
     */
    private val statusLayoutLazy = lazy { findViewById<StatusLayout>(R.id.couponStatusLayout) }
    private val refreshLayoutLazy = lazy { findViewById<SmartRefreshLayout>(R.id.refreshLayout) }
    private val recyclerViewLazy = lazy { findViewById<RecyclerView>(R.id.recycler_view) }

    companion object {
        private const val ARG_INDEX = "index"

        /**
         * The index is kept in the arguments bundle and read back in initView.
         */
        fun newInstance(index: Int): CouponUseFragment {
            return CouponUseFragment()
                .apply {
                    arguments = Bundle().apply {
                        putInt(ARG_INDEX, index)
                    }
                }
        }
    }

    val mStatusLayout: StatusLayout by statusLayoutLazy

    /**
     * Reading mStatusLayout here runs the lazy lookup of couponStatusLayout.
     */
    override fun getStatusLayout(): StatusLayout = mStatusLayout

    override fun getLayoutId(): Int {
        return R.layout.fragment_use_coupon
    }

    // ✅ 初始页面索引（决定优惠券列表类型）
    private var initialIndex: Int? = 0

    private val refreshLayout: SmartRefreshLayout by refreshLayoutLazy
    private var adapter : CouponAdapter? = null
    val mRecyclerView: RecyclerView by recyclerViewLazy

    /**
     * The page number starts at 1. Refresh and the event set it back to 1, and load-more adds one
     * to it.
     */
    private var page = 1
    private val pageSize = 20
    private var dataType =  1

    override fun initView() {

        initialIndex = getInt(ARG_INDEX)
        // An index of 0 requests dataType 1, and any other index requests dataType 2.
        dataType = if(initialIndex==0) 1 else 2

        adapter = CouponAdapter()

        refreshLayout.setOnRefreshLoadMoreListener(this)

        mRecyclerView.addItemDecoration(
            RecyclerViewItemDecoration.Builder(attachActivity)
                .setColor("#F3F3F3")
                .setSize(1)
                .setDrawTop(false)
                .setDrawBottom(false)
                .setLeftMargin(resources.getDimension(R.dimen.dp_10).toInt())
                .setRightMargin(resources.getDimension(R.dimen.dp_10).toInt())
                .build()
        )
        mRecyclerView.run {
            layoutManager = LinearLayoutManager(attachActivity)
            adapter = this@CouponUseFragment.adapter
        }

        // The view id must be registered here, or clicks on it never reach the child-click
        // listener below.
        adapter!!.addChildClickViewIds(R.id.coupon_use_rtv)
        adapter!!.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.coupon_use_rtv -> {
                    val item = adapter!!.getItem(position)
                    // A type 3 coupon opens the all-books page with the choose button shown and
                    // the coupon id passed along. Any other type is used directly through
                    // CouponUseHelper.
                    if(item.getType() == 3)
                    {
                        ARouter.getInstance().build("/home/page_allbook")
                            .withBoolean("showChooseBtn", true)
                            .withInt("ID",item.getId()).navigation(context)
                    }else{
                        CouponUseHelper.useCoupon(item.getId(),null,null)
                    }
                }
            }
        }


    }

    override fun initData() {
        showLoading()
        loadCoupons()
    }




    // -------------------------
    // ✅ 接收 EventBus 事件，code 为 27 时重新加载第一页
    // -------------------------
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(message: EventMessage) {
        // Setting page to 1 makes the reply replace the list instead of adding to it.
        if (message.code == 27) {
            page = 1
            loadCoupons()
        }
    }

    override fun pageName(): String {
        // The page name follows dataType, which was set from the index in initView.
        return if(dataType == 1) getString(R.string.p_name_kq_dsy) else getString(R.string.p_name_kq_lskq)
    }

    private fun loadCoupons() {
        EasyHttp.post(this)
            .api(
                CouponListApi()
                    .setUserId(UserManager.getInstance().userId)
                    .setDataType(dataType)
                    .setPage(page)
                    .setLimit(pageSize)
            )
            .request(object : OnHttpListener<HttpData<List<CouponListApi.CouponBean>>> {

                    override fun onSucceed(data: HttpData<List<CouponListApi.CouponBean>>) {
                        // A reply that is not successful or has a nonzero code changes nothing,
                        // but onEnd still runs.
                        if (data.isSuccess && data.code == 0) {
                            // The first page replaces the whole list, and each later page is added
                            // to its end.
                            if(page == 1) {
                                adapter!!.setList(data.data)
                            }else {
                                adapter!!.addData(data.data)
                            }
                        }
                    }
                    override fun onEnd(call: Call) {
                        refreshLayout?.finishRefresh()
                        // An empty adapter shows the empty-content layout. Otherwise the content
                        // is shown.
                        if(adapter!!.getItemCount()==0){
                            showLayout(
                                ContextCompat.getDrawable(attachActivity, R.drawable.status_empty_ic),
                                getString(R.string.no_content),
                                null
                            )
                        }else{
                            showComplete()
                        }
                        // Load-more stays enabled only while every page so far came back full. For
                        // example, on page 2 with a page size of 20, 40 items keep it on, but 35
                        // items turn it off.
                        refreshLayout!!.setEnableLoadMore( adapter!!.getItemCount() >= page * pageSize )
                        RefreshUtil.finish(refreshLayout)

                    }
                    override fun onFail(e: Exception) {
                        // The error view appears only when nothing is listed. If a later page
                        // fails, the items already shown stay on screen.
                        if(adapter!=null && adapter!!.getItemCount()==0){
                            showError(null)
                        }
                    }
            })
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page number is raised before the request, so loadCoupons asks for the next page.
        page++
        loadCoupons()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // A refresh starts again at the first page, whose reply replaces the list.
        page = 1
        loadCoupons()
    }

}
