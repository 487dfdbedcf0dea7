/*
 * Lays out eight common-function entries and sends each tap to its screen. Init inflates the
 * layout and registers the eight entry ids with bindIds; onClick then dispatches on the tapped
 * view's id. The coupon and achievement entries call requireLogin first and stop when it opens the
 * login screen instead. Of the remaining six entries, all but the skin entry report a click event
 * before navigating. refreshReadStatus asks the server for the feedback read status, and the
 * static updateReadDot shows or hides read_dot from the returned count.
 */
package com.zenvalor.read.widget

import user.UserManager
import action.ClickBindable
import analytics.event.StatsReporter
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.g.gysdk.GYManager
import com.hjq.http.lifecycle.ApplicationLifecycle
import com.zenvalor.lib.http.model.HttpData
import com.zenvalor.module.login.GyLoginActivity
import com.yd.module.login.YdLoginActivity
import com.zenvalor.read.R
import com.zenvalor.read.bean.FeedBackReadBean
import com.zenvalor.read.ui.activity.AboutActivity
import com.zenvalor.read.ui.activity.PersonalitySkinActivity
import requests.HttpRequests
import config.WebUrls

class MineCommonFunction @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ClickBindable {
    private var user: UserManager? = null
    /**
     * The unread marker that updateReadDot toggles once the read status arrives.
     */
    private var readDot: View? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.mine_common_function_layout, this)
        try {
            readDot = view.findViewById(R.id.read_dot)
            bindIds(
                R.id.mine_my_coupon,
                R.id.mine_skin,
                R.id.mine_down_manager,
                R.id.mine_achievement_center,
                R.id.mine_feedback,
                R.id.mine_find_book,
                R.id.mine_be_wirter,
                R.id.mine_about_us
            )
        } catch (e: Exception) {
        }
    }

    fun refreshReadStatus() {
        getReadStatus()
    }

    /**
     * Sends the "clk_pcButton_slyd" event with the tapped entry's name. The built map is cast to
     * MutableMap, as StatsReporter.dispatch takes it.
     */
    fun reportClick(buttonName: String?) {
        StatsReporter.dispatch(
            context, "clk_pcButton_slyd",
            StatsReporter.newBuilder().addParam("button_name", buttonName).getParams()
        )
    }

    /**
     * The request is tied to ApplicationLifecycle rather than to this view. The result goes to the
     * static updateReadDot, with this view passed in explicitly.
     */
    private fun getReadStatus() {
        HttpRequests.getReadStatus(ApplicationLifecycle.getInstance()) { data ->
            updateReadDot(this@MineCommonFunction, data)
        }
    }

    override fun onClick(v: View?) {
        try {
            // The user is looked up again on each tap, so the userId sent to the download manager
            // belongs to whoever is signed in at that moment.
            user = UserManager.getInstance()
            when (v!!.id) {
                R.id.mine_about_us -> {
                    reportClick(context.getString(R.string.about_us))
                    context.startActivity(Intent(context, AboutActivity::class.java))
                }

                R.id.mine_achievement_center -> {
                    // Returning here skips navigation when requireLogin has opened a login screen
                    // instead; the coupon entry uses the same check.
                    if (requireLogin()) return
                    // The achievement page opens in the shared web route, with its URL from
                    // WebUrls and a rule string from resources.
                    ARouter.getInstance().build("/model_web_comment/common_web").withString("url", WebUrls.achievementUrl)
                        .withString("rule", context.getString(R.string.mine_achievement_medal))
                        .withTransition(R.anim.bs_right_in_activity, R.anim.bs_right_out_activity)
                        .navigation(context)
                }

                R.id.mine_be_wirter -> {
                    reportClick(context.getString(R.string.become_writer))
                    // This entry uses the same web route as the achievement page but passes isGone
                    // as true and no rule.
                    ARouter.getInstance().build("/model_web_comment/common_web").withString("url", WebUrls.becomeWriterUrl)
                        .withBoolean("isGone", true)
                        .withTransition(R.anim.bs_right_in_activity, R.anim.bs_right_out_activity)
                        .navigation(context)
                }

                R.id.mine_down_manager -> {
                    reportClick(context.getString(R.string.download_manger))
                    val postcard = ARouter.getInstance().build("/model_user_setting/down_manage")
                    // The current user's id goes to the download manager as the ID extra.
                    postcard.withInt("ID", user?.userId!!).navigation(context)
                }

                R.id.mine_feedback -> {
                    reportClick(context.getString(R.string.freed_back))
                    ARouter.getInstance().build("/model_user_setting/feed_back").navigation(context)
                }

                R.id.mine_find_book -> {
                    reportClick(context.getString(R.string.str_find_book))
                    ARouter.getInstance().build("/model_user_setting/findBook")
                        .withTransition(R.anim.bs_right_in_activity, R.anim.bs_right_out_activity)
                        .navigation(context)
                }

                R.id.mine_my_coupon -> {
                    if (requireLogin()) return
                    ARouter.getInstance().build("/mine/page_mine_coupon")
                        .withTransition(R.anim.bs_right_in_activity, R.anim.bs_right_out_activity)
                        .navigation(context)
                }

                R.id.mine_skin -> {
                    // The skin entry starts its activity directly, with no click report and no
                    // login check.
                    context.startActivity(Intent(context, PersonalitySkinActivity::class.java))
                }
            }
        } catch (e: Exception) {
        }
    }

    // Opens the login screen when no user is signed in; returns true if it did so
    fun requireLogin(): Boolean {
        if (UserManager.getInstance().isNotLoggedIn) {
            // When GYManager still holds a valid pre-login result, GyLoginActivity is opened;
            // otherwise YdLoginActivity is. Either way the caller gets true and must not continue.
            if (GYManager.getInstance().isPreLoginResultValid) {
                context.startActivity(Intent(context, GyLoginActivity::class.java))
            } else {
                context.startActivity(Intent(context, YdLoginActivity::class.java))
            }
            return true
        }
        return false
    }

    companion object {
        /**
         * The payload is cast to FeedBackReadBean. A null response or null payload leaves the dot
         * unchanged; num 0 hides it and, say, num 3 shows it.
         */
        private fun updateReadDot(view: MineCommonFunction, data: HttpData<*>?) {
            data?.let {
                if (it.data != null) {
                    if ((it.data!! as FeedBackReadBean).num > 0) {
                        view.readDot?.visibility = View.VISIBLE
                    } else {
                        view.readDot?.visibility = View.GONE
                    }
                }
            }
        }
    }
}
