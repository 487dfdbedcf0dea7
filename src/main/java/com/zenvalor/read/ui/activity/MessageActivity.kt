/*
 * Tabbed message screen: initView puts the notification fragment and two CommentReplyFragment
 * pages, created with 1 and 2, into a ViewPager tied to a TabLayout. initData fetches the unread
 * counts once. updateUnreadCount posts the request and writes the three counts onto the tabs in
 * order, so tab i must stay the page for values[i]. The read-all button goes to the notification
 * fragment, which is kept in a field so onClick can reach it.
 */
package com.zenvalor.read.ui.activity

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.yd.base.adapter.FragmentPagerAdapter
import com.yd.lib.http.model.IHttpListener
import com.yd.lib.http.model.http.HttpApi
import com.yd.read.bean.MsgCountBean
import com.zenvalor.lib.base.app.AppActivity
import com.zenvalor.lib.base.app.AppFragment
import com.zenvalor.lib.http.model.HttpData
import com.zenvalor.read.R
import com.zenvalor.read.ui.fragment.CommentReplyFragment
import com.zenvalor.read.ui.fragment.MessageFragment
import user.UserManager

/**
 * 消息：通知、回复、获赞三个标签，标签上是未读数；“全部已读”把通知全部标为已读。
 * The tab index is the messageKind the fragments pass to updateUnreadCount.
 */
@Route(path = "/mine/page_mine_message")
class MessageActivity : AppActivity() {

    private lateinit var tabLayout: TabLayout
    private lateinit var messageFragment: MessageFragment

    override fun getLayoutId(): Int {
        return R.layout.message_activity
    }

    override fun initView() {
        tabLayout = findViewById(R.id.tabLayout)
        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        messageFragment = MessageFragment.newInstance()
        val adapter = FragmentPagerAdapter<AppFragment<*>>(this)
        adapter.addFragment(messageFragment, getString(R.string.mine_notification))
        adapter.addFragment(CommentReplyFragment.newInstance(1), getString(R.string.books_message_reply))
        adapter.addFragment(CommentReplyFragment.newInstance(2), getString(R.string.books_message_praise))
        viewPager.adapter = adapter
        // setupWithViewPager builds the tabs from the adapter's page titles, so the tabs exist
        // before any badge is set on them.
        tabLayout.setupWithViewPager(viewPager)
        setOnClickListener(R.id.messageBack, R.id.messageReadAll)
    }

    override fun initData() {
        updateUnreadCount(null)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.messageBack -> finish()
            R.id.messageReadAll -> messageFragment.markAllAsRead()
        }
    }

    /** Reloads the unread counts and shows them as the badges of the three tabs. */
    fun updateUnreadCount(kind: Int?) {
        // The request asks for the current user's messages that have readStatus 0, and every call
        // refreshes all three tabs together.
        HttpApi.post(this).api("message/queryUserMessageCount").param("userId", UserManager.getInstance().userId)
            .param("readStatus", 0).request(object : IHttpListener<HttpData<MsgCountBean>> {
                override fun onSucceed(result: HttpData<MsgCountBean>?) {
                    // A null result or null data returns without touching the badges.
                    val counts = result?.data ?: return
                    // The order must match the tabs. For example, counts 3, 0 and 12 give a badge
                    // of 3 on the first tab, none on the second and 12 on the third.
                    val values = intArrayOf(counts.msgCount, counts.commentCount, counts.thumbCount)
                    for (i in values.indices) {
                        // getTabAt returns null for an index with no tab, and that count is then
                        // skipped.
                        val tab = tabLayout.getTabAt(i) ?: continue
                        // Zero or less removes the badge, so a badge from an earlier call does not
                        // linger after the count drops to 0.
                        if (values[i] > 0) tab.orCreateBadge.number = values[i] else tab.removeBadge()
                    }
                }
            })
    }
}
