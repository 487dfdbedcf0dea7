/*
 * Lists the current user's push notification settings as switches and keeps them in step with the
 * server. initData fetches the list into PushSettingAdapter. Tapping a switch flips the item's
 * status, redraws that row and sends UserPushUpdateApi. The adapter's list is shared state: the
 * update callback writes the old status back into it when the request fails or the reply code is
 * non-zero.
 */
package com.zenvalor.read.ui.activity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvalor.lib.base.app.AppActivity
import com.zenvalor.lib.http.model.HttpData
import com.zenvalor.read.R
import com.zenvalor.read.http.api.UserPushConfigApi
import com.zenvalor.read.http.api.UserPushConfigApi.PushConfigData
import com.zenvalor.read.http.api.UserPushUpdateApi
import com.zenvalor.read.ui.adapter.PushSettingAdapter
import okhttp3.Call
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener
import com.hjq.toast.ToastUtils
import user.UserManager
import java.util.Objects

@Route(path = "/model_user_setting/push_setting")
class PushSettingActivity: AppActivity() {
    private val recyclerViewLazy = lazy { findViewById<RecyclerView>(R.id.recycler_view) }
    private val recyclerView: RecyclerView? get() = this.recyclerViewLazy.value
    private var adapter: PushSettingAdapter ?= null

    override fun getLayoutId(): Int {
        return R.layout.pushsetting_activity
    }


    override fun initView() {
        adapter = PushSettingAdapter()
        recyclerView?.run {
            layoutManager = LinearLayoutManager(this@PushSettingActivity)
            setAdapter(this@PushSettingActivity.adapter)
        }
        // Only child views registered here make the child-click listener below fire, so a tap on
        // the switch is told apart from a tap on the rest of the row.
        adapter?.addChildClickViewIds(R.id.sb_setting_switch)
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.sb_setting_switch) {
                // getItem returns an entry of the adapter's list, so the lines below change that
                // list in place. A status of 0 becomes 1, and any other value becomes 0.
                val item = this.adapter?.getItem(position)
                // Toggle the switch locally, then report the new status
                if (item!!.status == 0) {
                    item.status = 1
                } else {
                    item.status = 0
                }
                // The new status is sent and the row redrawn at once, without waiting for a reply;
                // a failed update turns the switch back.
                updatePushStatus(item.id, item.status)
                this.adapter?.notifyItemChanged(position)
            }

        }

    }

    override fun initData() {
        loadPushConfig()
    }

    private fun updatePushStatus(id: Int, status: Int) {
        EasyHttp.get(this)
            .api(UserPushUpdateApi().setId(id).setStatus(status))
            .request(object : OnHttpListener<HttpData<Objects>> {
                override fun onSucceed(data: HttpData<Objects>) {
                    ToastUtils.show(data.message)
                    // A non-zero code is handled as a failure, so the same rollback as for a
                    // network error runs.
                    if (data.code != 0) onFail(IllegalStateException(data.message))
                }

                override fun onStart(call: Call) {
                }

                override fun onEnd(call: Call) {
                }

                override fun onFail(e: Exception) {
                    // Only id and status reach this callback, so the row is found by id and given
                    // the opposite of the status that was sent: sending 0 restores 1, and sending
                    // 1 restores 0.
                    adapter?.data?.find { it.id == id }?.status = if (status == 0) 1 else 0
                    // The whole list is redrawn because the row's position is not known here.
                    adapter?.notifyDataSetChanged()
                }
            })
    }

    private fun loadPushConfig() {
        EasyHttp.get(this@PushSettingActivity).api(UserPushConfigApi().setUserId(UserManager.getInstance().userId)).request(
            object : OnHttpListener<HttpData<List<PushConfigData>>> {
                override fun onSucceed(data: HttpData<List<PushConfigData>>) {
                    // setList swaps in the server's list; a failed load below keeps the current
                    // one.
                    adapter?.setList(data.data)
                }

                override fun onStart(call: Call) {
                }

                override fun onEnd(call: Call) {
                }

                override fun onFail(e: Exception) {
                }

            })
    }
}
