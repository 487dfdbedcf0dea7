/*
 * Loads the user's meal-allowance subsidy state from the server and shows it as a waiting state, a
 * per-meal claim prompt or a countdown, and lets the user claim the current reward. initView binds
 * the layout and reads the task id, then initData calls requestSubsidyData. The DryMealCallback
 * response handler writes remainingTime and rewardList into the activity and updates the bound
 * views. The detail button opens CommentDialog with the last fetched rewardList, and the receive
 * button posts finishTask, which on success refetches the state and reports a stats event.
 * requestSubsidyData also reruns when the countdown finishes, so the screen refreshes without user
 * action.
 */
package com.yd.read.ui.activity

import android.annotation.SuppressLint
import android.view.View
import com.yd.lib.base.BaseDialog
import com.yd.lib.base.app.AppActivity
import com.yd.lib.http.model.HttpData
import com.yd.lib.http.model.http.HttpApi
import com.yd.read.R
import com.yd.read.bean.YDDryMBean
import com.yd.read.databinding.YdWfSubsidyActivityBinding
import com.yd.read.ui.dialog.CommentDialog
import analytics.event.StatsReporter
import io.legado.app.utils.visible
import com.hjq.http.listener.OnHttpListener
import callback.SimpleHttpCallback
import user.UserManager
import com.hjq.toast.ToastUtils

class YDWelfareSubsidyActivity : AppActivity(), CommentDialog.Builder.OnCommentListener {

    /**
     * Assigned in initView and read directly by DryMealCallback, so initView must run before any
     * response is handled.
     */
    private lateinit var binding:YdWfSubsidyActivityBinding

    /**
     * The string form of the "id" launch parameter, later sent as the id in finishTask.
     */
    private var taskId: String? = null

    /**
     * Copied from each successful response: -1, 0 and any other value select the three display
     * branches in DryMealCallback, and that other value is handed to the countdown as its start
     * time.
     */
    private var remainingTime = 0

    /**
     * Replaced on every successful response and null until the first one, so an early tap on the
     * detail button passes null to the dialog.
     */
    private var rewardList: List<YDDryMBean.ListBean>? = null

    override fun getLayoutId(): Int {
        return R.layout.yd_wf_subsidy_activity
    }

    override fun initView() {
        binding = YdWfSubsidyActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        taskId = getParam<Any>("id").toString()
        setOnClickListener(binding.titleView,
            binding.countdownText,
            binding.detailButton,
            binding.receiveButton)
    }

    override fun initData() {
        requestSubsidyData()
    }

    /**
     * titleView and countdownText are registered as click targets but match neither branch, so
     * taps on them do nothing here.
     */
    override fun onClick(view: View) {
        if(view == binding.detailButton){
            CommentDialog.Builder(this).setListener(this).setRewardList(rewardList).show()
        }else if(view == binding.receiveButton){
            finishTask("" + taskId)
        }

    }

    /**
     * Both dialog callbacks only dismiss, and the !! throws if the dialog passes a null dialog.
     */
    override fun onCancel(dialog: BaseDialog?) {
        dialog!!.dismiss()
    }

    override fun onCommentConfirm(dialog: BaseDialog?, comment: String, position: Int) {
        dialog!!.dismiss()
    }
    /**
     * Holds the activity explicitly and writes its private fields and binding. Responses whose
     * code is not 0, and failures, leave the fields and views as they were.
     */
    private class DryMealCallback(private val activity: YDWelfareSubsidyActivity) : OnHttpListener<HttpData<YDDryMBean>> {

        @SuppressLint("SetTextI18n")
        override fun onSucceed(data: HttpData<YDDryMBean>) {
            if (data.code == 0) {
                activity.binding.timeLayout.visible()
                activity.binding.timeLayout.setTextColor(R.color.white)
                activity.remainingTime = data.data.remainingTime
                activity.rewardList = data.data.list
                // For -1 the receive button is disabled, the countdown is set to zero with fixed
                // text, and countdownText is cleared.
                if (activity.remainingTime == -1) {
                    activity.binding.receiveButton.isEnabled = false
                    activity.binding.timeLayout.setText("\u660e\u65e5\u518d\u6765")
                        .setTextColor(R.color.white)
                        .setTime(0)
                    activity.binding.countdownText.text = ""
                } else  if (activity.remainingTime == 0) {
                    // For 0 the receive button is made clickable, and the first of the first three
                    // rewards with status 2 picks which meal's time and prompt are shown. An empty
                    // or null list returns early, leaving the earlier text.
                    activity.binding.receiveButton.isClickable = true
                    val rewardList: List<YDDryMBean.ListBean>? = activity.rewardList
                    if (rewardList == null || rewardList.isEmpty()) {
                        return
                    }
                    // Only indices 0, 1 and 2 are tested, mapped to the breakfast, lunch and
                    // dinner strings, and break stops at the first match. For example, statuses
                    // [1, 2, 2] show the lunch time and prompt. Later entries are looped over but
                    // never matched, and with no match the views keep their previous text.
                    for (i in rewardList.indices) {
                        if (i == 0) {
                            if (rewardList[0].status == 2) {
                                activity.binding.countdownText.text =
                                    "" + rewardList[0].time + activity.getString(R.string.mine_breakfast_time)
                                activity.binding.timeLayout.setText(activity.getString(R.string.mine_get_breakfast_allowance))
                                    .setTextColor(R.color.white)
                                    .setTime(0)
                                break
                            }
                        }
                        if (i == 1) {
                            if (rewardList[1].status == 2) {
                                activity.binding.countdownText.text =
                                    "" + rewardList[1].time + activity.getString(R.string.mine_lunch_time)
                                activity.binding.timeLayout.setText(activity.getString(R.string.mine_receive_lunch_allowance))
                                    .setTextColor(R.color.white)
                                    .setTime(0)
                                break
                            }
                        }
                        if (i == 2) {
                            if (rewardList[2].status == 2) {
                                activity.binding.countdownText.text =
                                    "" + rewardList[2].time + activity.getString(R.string.mine_dinner_time)
                                activity.binding.timeLayout.setText(activity.getString(R.string.mine_receive_dinner_allowance))
                                    .setTextColor(R.color.white)
                                    .setTime(0)
                                break
                            }
                        }
                    }
                } else {
                    // For any other value the same per-meal scan runs, but its timeLayout text is
                    // then overwritten below. Only countdownText keeps the matched meal's time.
                    if (activity.rewardList != null) {
                        val rewardList = activity.rewardList
                        if (rewardList.isNullOrEmpty()) {
                            return
                        }
                        for (i in rewardList.indices) {
                            if (i == 0) {
                                if (rewardList[0].status == 2) {
                                    activity.binding.countdownText.text =
                                        "" + rewardList[0].time + activity.getString(R.string.mine_breakfast_time)
                                    activity.binding.timeLayout.setText(activity.getString(R.string.mine_get_breakfast_allowance))
                                        .setTextColor(R.color.white)
                                        .setTime(0)
                                    break
                                }
                            }
                            if (i == 1) {
                                if (rewardList[1].status == 2) {
                                    activity.binding.countdownText.text =
                                        "" + rewardList[1].time + activity.getString(R.string.mine_lunch_time)
                                    activity.binding.timeLayout.setText(activity.getString(R.string.mine_receive_lunch_allowance))
                                        .setTextColor(R.color.white)
                                        .setTime(0)
                                    break
                                }
                            }
                            if (i == 2) {
                                if (rewardList[2].status == 2) {
                                    activity.binding.countdownText.text =
                                        "" + rewardList[2].time + activity.getString(R.string.mine_dinner_time)
                                    activity.binding.timeLayout.setText(activity.getString(R.string.mine_receive_dinner_allowance))
                                        .setTextColor(R.color.white)
                                        .setTime(0)
                                    break
                                }
                            }
                        }
                        // The button is not clickable while the countdown runs. When the countdown
                        // ends, the listener refetches, and a new remainingTime of 0 or -1 moves
                        // the screen to those branches.
                        activity.binding.receiveButton.isClickable = false
                        // Reload the subsidy state once the countdown ends
                        activity.binding.timeLayout.setText(activity.getString(R.string.mine_receive_dry_rice_subsidy))
                            .setTextColor(R.color.white)
                            .setOnFinishListener { activity.requestSubsidyData() }
                            .setTime(activity.remainingTime)
                    }
                }
            }
        }

        /**
         * Failures are ignored, so the screen keeps whatever state it last showed.
         */
        override fun onFail(e: Exception) {

        }

    }

    /**
     * Posts the current user id and hands the result to a new DryMealCallback each time. Calls
     * from initData, from the countdown's end and from a successful claim can overlap, and each
     * response overwrites the shared fields in arrival order.
     */
    private fun requestSubsidyData() {
        HttpApi.post(this@YDWelfareSubsidyActivity)
            .path("book/task/dryMealAllowance")
            .param("userId", UserManager.getInstance().userId)
            .request(DryMealCallback(this@YDWelfareSubsidyActivity))
    }

    /**
     * Claims the task given by id. A failure always sends a "welfare_slyd" event with the
     * exception message. On success the event, toast and refresh happen only when the response
     * code is 0.
     */
    fun finishTask(id: String) {
        HttpApi.post(this@YDWelfareSubsidyActivity)
            .path("book/task/finishTask")
            .param("id", id)
            .param("userId", UserManager.getInstance().userId.toString())
            .request(object : SimpleHttpCallback<HttpData<YDDryMBean>>() {
                // The event carries the task name, id, a failure result string and the exception
                // message as fail_reason.
                override fun onFail(e: Exception) {
                    StatsReporter.dispatch(context, "welfare_slyd",
                        StatsReporter.newBuilder()
                            .addParam("task_name", getString(R.string.subsidy_title))
                            .addParam("task_id", id)
                            .addParam("request_result", getString(R.string.result_fail))
                            .addParam("fail_reason", e.message)
                            .params as MutableMap<String, String?>
                    )
                }

                override fun onSucceed(data: HttpData<YDDryMBean>) {
                    if (data.code == 0) {
                        ToastUtils.show(getString(R.string.str_get_reward_success))
                        // Refetching after the claim lets the button and countdown reflect the
                        // server's updated reward statuses.
                        requestSubsidyData()
                        // 上报领取成功
                        StatsReporter.dispatch(
                            context, "welfare_slyd",
                            StatsReporter.newBuilder()
                                .addParam("task_name", getString(R.string.subsidy_title))
                                .addParam("task_id", id)
                                .addParam("request_result", getString(R.string.result_success))
                                .params as MutableMap<String, String?>
                        )
                    }
                }
            })
    }



}
