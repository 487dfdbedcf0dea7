/*
 * Shows the current user's invited friends, using one GET to "userInfo/recommendUserList" keyed by
 * the user id from UserManager. initView must run first, since it creates the binding and adapter
 * that the response handler writes into. On success the friend count and money text are filled in,
 * and the list is set when the server returns users. A failed request changes nothing, so the
 * screen keeps its inflated layout.
 */
package com.yd.read.ui.activity

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvalor.lib.base.app.AppActivity
import com.zenvalor.lib.http.model.HttpData
import com.yd.lib.http.model.http.HttpApi
import com.yd.read.bean.VoBaseInvitation
import com.yd.read.databinding.YdActivityMineFriendsBinding
import com.yd.read.ui.adapter.YDMyInvitationFriendAdapter
import com.hjq.http.listener.OnHttpListener
import user.UserManager

/**
 * 描述：我的好友
 */
@Route(
    path = "/model_user_setting/input_invitation_friends",
    extras = 43536
)
class YDActivityUserFriends : AppActivity() {
    private lateinit var binding: YdActivityMineFriendsBinding
    private var adapter: YDMyInvitationFriendAdapter? = null

    override fun initView() {
        binding = YdActivityMineFriendsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        adapter = YDMyInvitationFriendAdapter()
        // The adapter is attached empty; rows arrive later through setList.
        binding.mRecyclerView.setAdapter(adapter)
    }

    override fun getLayoutId(): Int {
        return 0
    }

    override fun initData() {
        loadData()
    }

    fun loadData() {
        HttpApi.get(this)
            .api("userInfo/recommendUserList")
            .param("userId", UserManager.getInstance().getUserId().toString())
            .request(object : OnHttpListener<HttpData<VoBaseInvitation>> {
                override fun onSucceed(data: HttpData<VoBaseInvitation>?) {
                    val info = data?.getData()
                    if (info != null) {
                        val invitationResponse = info
                        // Both texts are written only when recommendInfo is present; otherwise
                        // they keep their layout values.
                        if (invitationResponse.recommendInfo != null) {
                            binding.mFriendCount.text =
                                invitationResponse.recommendInfo?.friendCount
                            binding.mMoneyCount.text = invitationResponse.recommendInfo?.money
                        }
                        // The list label is shown and rows are set only for a non-empty userList;
                        // an empty or null list leaves both as they were.
                        if (!invitationResponse.userList.isNullOrEmpty()) {
                            binding.tvListStatus.visibility = View.VISIBLE
                            adapter?.setList(invitationResponse.userList)
                        }
                    }
                }

                override fun onFail(e: Exception?) {}
            })
    }
}
