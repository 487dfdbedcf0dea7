/*
 * Shows the current user's membership purchase history from a single unpaged request to
 * "userInfo/memberHistoryList". initView inflates the binding and attaches the adapter, and
 * initData shows the loading state and posts the request. A successful response replaces the
 * adapter's list, while a failure changes nothing. onEnd runs in both cases and shows either the
 * empty state, with its own icon and message, or the content.
 */
package com.yd.read.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.yd.base.widget.StatusLayout
import com.zenvalor.lib.base.app.AppActivity
import com.zenvalor.lib.http.model.HttpData
import com.yd.lib.http.model.http.HttpApi
import com.yd.read.R
import com.yd.read.bean.YDVoOpenVipRecord
import com.yd.read.databinding.YdActivityOpenVipRecordBinding
import com.yd.read.ui.adapter.YDOpenVipRecordAdapter
import okhttp3.Call
import com.hjq.http.listener.OnHttpListener
import status.StatusLayoutHost
import user.UserManager

/**
 * ARouter path under which other modules open this screen.
 */
@Route(path = "/model_user_setting/open_vip_record")
class YDActivityOpenVipRecord : AppActivity(), StatusLayoutHost {
    private lateinit var binding: YdActivityOpenVipRecordBinding
    private var adapter: YDOpenVipRecordAdapter? = null

    override fun getLayoutId(): Int {
        // The layout comes from the binding set in initView rather than from this id.
        return 0
    }

    override fun getStatusLayout(): StatusLayout {
        return binding.mStatusLayout
    }

    override fun initView() {
        binding = YdActivityOpenVipRecordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        adapter = YDOpenVipRecordAdapter()
        binding.recyclerView.adapter = adapter
    }

    override fun initData() {
        showLoading()
        HttpApi.post(this)
            .url("userInfo/memberHistoryList")
            .param("userId", UserManager.getInstance().userId)
            .request(object : OnHttpListener<HttpData<List<YDVoOpenVipRecord>>> {
                override fun onSucceed(data: HttpData<List<YDVoOpenVipRecord>>?) {
                    if (data != null) {
                        // Replaces the whole list, since this screen loads only once.
                        adapter?.setList(data.data)
                    }
                }

                override fun onFail(e: Exception?) {
                }

                override fun onEnd(call: Call?) {
                    // If the adapter were null, the safe call yields null, which is not equal to
                    // 0, so the content state would be shown instead of the empty one.
                    if (adapter?.itemCount == 0) {
                        showEmpty(R.drawable.status_empty_ic, R.string.str_no_open_record, null)
                    } else {
                        showComplete()
                    }
                }
            })
    }
}
