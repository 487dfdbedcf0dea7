/*
 * Shows a banner of MineBookFriendApi.MineBookFriend items fetched from the server. Tapping the
 * header opens the square page, and tapping a banner item opens that item's topic detail page.
 * Init inflates the layout and wires the banner to the host activity's lifecycle, the adapter and
 * a circle indicator, then starts the first fetch. A successful, non-empty response replaces the
 * adapter's data and makes the banner visible. The host pauses scrolling with stopBanner; refresh
 * refetches and resumes it.
 */
package com.zenvalor.read.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import com.alibaba.android.arouter.launcher.ARouter
import com.zenvalor.lib.http.model.HttpData
import com.zenvalor.lib.http.model.IHttpListener
import com.zenvalor.read.R
import com.zenvalor.read.http.api.MineBookFriendApi
import com.zenvalor.read.ui.adapter.BookFriendBannerAdapter
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import io.legado.app.utils.getActivity
import requests.HttpRequests

class MineBookFriendView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    companion object {
        fun openSquare(context: Context, view: View) {
            ARouter.getInstance().build("/square_/page_square_ac")
                .withTransition(R.anim.bs_right_in_activity, R.anim.bs_right_out_activity)
                .withString("referer_pageName", "个人中心页").navigation(context)
        }

        private fun openTopicDetail(
            view: View,
            friend: MineBookFriendApi.MineBookFriend,
            position: Int
        ) {
            // The item's id, userId and rewardGold go as extras. Navigation uses the activity
            // resolved from the view, so the new page starts from the host activity.
            ARouter.getInstance().build("/square_/page_topicdetail")
                .withInt("ID", friend.id)
                .withInt("userId", friend.userId)
                .withInt("square_gold", friend.rewardGold)
                .withString("referer_pageName", view.context.getString(R.string.p_name_mine))
                .navigation(view.getActivity())
        }
    }

    private var bookFriendLayout: RelativeLayout? = null
    private var banner: Banner<MineBookFriendApi.MineBookFriend, BookFriendBannerAdapter>? = null
    private var adapter: BookFriendBannerAdapter? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.mine_book_friend_layout, this)
        try {
            bookFriendLayout = view.findViewById(R.id.book_friend_rlt)
            banner = view.findViewById(R.id.book_friend_banner)
            adapter = BookFriendBannerAdapter()
            // Each call in this chain is null-safe, so if the banner is not found, the lifecycle,
            // adapter and indicator setup is all skipped.
            banner?.addBannerLifecycleObserver(getActivity())
                ?.setAdapter(adapter)
                ?.setIndicator(CircleIndicator(context))

            bookFriendLayout?.setOnClickListener { openSquare(context, it) }

            // Each item tap passes this view, so the topic page is launched from the activity that
            // holds the banner.
            banner?.setOnBannerListener { friend, position ->
                openTopicDetail(
                    this@MineBookFriendView,
                    friend,
                    position
                )
            }

            getData()
        } catch (e: Exception) {
        }
    }

    private fun getData() {
        HttpRequests.getMineBookFriends(object :
                IHttpListener<HttpData<MutableList<MineBookFriendApi.MineBookFriend>?>> {
            override fun onSucceed(data: HttpData<MutableList<MineBookFriendApi.MineBookFriend>?>?) {
                // Only a non-null response with code 0 and a non-empty list is used. Any other
                // result leaves the adapter's earlier items and the banner's visibility as they
                // were, so an empty list after a refresh keeps the old items showing.
                if (null != data && data.code == 0) {
                    val datas = data.data
                    if (!datas.isNullOrEmpty()) {
                        adapter?.setDatas(data.data)
                        banner?.isVisible = true
                    }
                }
            }
        })
    }

    fun stopBanner() {
        banner?.stop()
    }

    /**
     * Scrolling restarts right away; the refetched items only reach the adapter when the request's
     * callback reports a non-empty list.
     */
    fun refresh() {
        getData()
        banner?.start()
    }
}
