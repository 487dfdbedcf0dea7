/*
 * Shows the user's meal subsidy state from the server and lets them claim it. initView inflates
 * the binding, stores the "id" parameter as taskId and registers the clickable views. initData
 * then calls loadData, whose SubsidyRequestCallback writes the shared fields remainingTime and
 * subsidyList and sets the button, icon and countdown label. The detail view opens a CommentDialog
 * with subsidyList, and the receive button calls requestFinishTask, which reloads the data and
 * reports a stats event. Both callbacks touch binding, so they rely on initView having assigned it
 * first.
 */
package com.zenvalor.read.ui.activity

import android.annotation.SuppressLint
import android.view.View
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvalor.base.http.api.WelfareTaskFinishApi
import com.zenvalor.lib.base.BaseDialog
import com.zenvalor.lib.base.app.AppActivity
import com.zenvalor.lib.http.model.HttpData
import com.zenvalor.read.R
import com.zenvalor.read.databinding.WfSubsidyActivityBinding
import com.zenvalor.read.http.api.DryMealsubsidyApi
import io.legado.app.utils.visible
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener
import callback.SimpleHttpCallback
import user.UserManager
import dialog.CommentDialog
import com.hjq.toast.ToastUtils
import analytics.event.StatsReporter
import json.JsonUtils

@Route(path = "/welfare_/page_welfare_drymealsubsidy")
class WelfareSubsidyActivity : AppActivity(), CommentDialog.Builder.OnCommentListener {
    /**
     * Null until the first successful load, and handed to the dialog as it is, so opening the
     * details before the data arrives passes null.
     */
    private var subsidyList: List<DryMealsubsidyApi.ListBean>? = null
    /**
     * Selects the UI branch in SubsidyRequestCallback: -1 disables claiming, 0 makes the button
     * claimable, and any other value is passed to the countdown's start().
     */
    private var remainingTime = 0
    /**
     * Holds the string form of the "id" launch parameter and is sent as the task id when claiming.
     */
    private var taskId: String? = null
    private lateinit var binding: WfSubsidyActivityBinding
    override fun initData() {
        loadData()
    }

    override fun initView() {
        binding = WfSubsidyActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // toString() turns whatever object was passed as "id" into the text that the finish
        // request sends.
        taskId = getParam<Any>("id").toString()

        // 设置页面点击事件监听
        val views = arrayOf(
            binding.timeImage, binding.timeText, binding
                .detailView, binding.receiveButton
        )
        // Passes the array as varargs, so each of the four views reports taps to onClick.
        setOnClickListener(*views)
    }

    override fun getLayoutId(): Int {
        return R.layout.wf_subsidy_activity
    }

    /**
     * Called when the CommentDialog is cancelled; it only closes the dialog.
     */
    override fun onCancel(dialog: BaseDialog) {
        dialog.dismiss()
    }

    /**
     * Matches views by reference identity, so only the exact bound view instances trigger an
     * action.
     */
    override fun onClick(view: View) {
        if (view === binding.detailView) {
            CommentDialog.Builder(
                this
            )
                .setListener(this)
                .setList(subsidyList).show()
        } else if (view === binding.receiveButton) {
            // Concatenating with "" turns a null taskId into the text "null" rather than failing.
            requestFinishTask("" + taskId)
        }
    }

    /**
     * Ignores the chosen comment and position and only closes the dialog.
     */
    override fun onComment(dialog: BaseDialog, comment: String, position: Int) {
        dialog.dismiss()
    }

    /**
     * Posts a finish request carrying the task id and the current user id, and the response is
     * handled by the anonymous callback below.
     */
    fun requestFinishTask(taskId: String) {
        EasyHttp
            .post(
                this
            )
            .api(
                WelfareTaskFinishApi().setId(
                    taskId
                )
                    .setUserId("" + UserManager.getInstance().getUserId())
            )
            .request(object : SimpleHttpCallback<HttpData<DryMealsubsidyApi.DataBean>>() {
                override fun onSucceed(data: HttpData<DryMealsubsidyApi.DataBean>) {
                    // Only code 0 counts as success, and any other code ends here with no toast,
                    // no reload and no stats event.
                    if (data.getCode() == 0) {
                        ToastUtils.show(getString(R.string.str_get_reward_success))
                        // Refetches the subsidy state so that the button and countdown reflect the
                        // claimed reward.
                        loadData()
                        // Success and failure both use the event name "welfare_slyd" and differ in
                        // request_result, and the parameter map is serialized to a JSON string
                        // before dispatch.
                        StatsReporter.dispatch(context, "welfare_slyd", JsonUtils.toJson(
                            StatsReporter.newBuilder()
                                .addParam("task_name", getString(R.string.subsidy_title))
                                .addParam("task_id", taskId)
                                .addParam("request_result", getString(R.string.result_success))
                                .getParams()
                        ))
                    }
                }

                // Covers request errors. fail_reason takes e.message, which can be null.
                override fun onFail(e: Exception) {
                    StatsReporter.dispatch(context, "welfare_slyd", JsonUtils.toJson(
                        StatsReporter.newBuilder()
                            .addParam("task_name", getString(R.string.subsidy_title))
                            .addParam("task_id", taskId)
                            .addParam("request_result", getString(R.string.result_fail))
                            .addParam("fail_reason", e.message)
                            .getParams()
                    ))
                }
            })
    }

    /**
     * Called from initData, after a successful claim and when the countdown finishes, and each
     * call replaces remainingTime and subsidyList through the callback.
     */
    fun loadData() {
        EasyHttp
            .post(
                this
            )
            .api(
                DryMealsubsidyApi().setUserId(
                    UserManager.getInstance().getUserId()
                )
            )
            .request(SubsidyRequestCallback(this))
    }

    /**
     * A nested class rather than an inner one, so it reaches the activity's private binding and
     * fields through the explicit activity reference.
     */
    class SubsidyRequestCallback(private val activity: WelfareSubsidyActivity) :
        OnHttpListener<HttpData<DryMealsubsidyApi.DataBean>> {
        @SuppressLint("SetTextI18n")
        override fun onSucceed(data: HttpData<DryMealsubsidyApi.DataBean>) {
            // A non-zero code leaves every view and field as it was.
            if (data.getCode() == 0) {
                activity.binding.timeLayout.visible()
                activity.binding.timeLayout.setTextColor(R.color.white)
                // getData() is dereferenced directly, so a code-0 response is expected to carry a
                // data body.
                activity.remainingTime = data.getData().remainingTime
                activity.subsidyList = data.getData().list
                val list = activity.subsidyList
                // Values are checked in this order: exactly -1, then exactly 0, then everything
                // else, so a negative value other than -1 falls into the countdown branch.
                if (activity.remainingTime == -1) {
                    activity.binding.receiveButton.isEnabled = false
                    // start(0) shows the fixed label without a running countdown.
                    activity.binding.timeLayout.setText("明日再来")
                        .setTextColor(R.color.white).start(0)
                    activity.binding.timeText.text = ""
                    activity.binding.receiveButton.background =
                        ContextCompat.getDrawable(activity.activity, R.drawable.ic_wf_subsidy_btn_no)
                    activity.binding.timeImage.setImageDrawable(
                        ContextCompat.getDrawable(
                            activity.activity,
                            R.drawable.ic_wf_subsidy_time_no
                        )
                    )
                } else if (activity.remainingTime == 0) {
                    activity.binding.receiveButton.background =
                        ContextCompat.getDrawable(activity.activity, R.drawable.ic_wf_subsidy_btn)
                    // The button becomes clickable, but its enabled flag is not changed here.
                    activity.binding.receiveButton.isClickable = true
                    activity.binding.timeImage.setImageDrawable(
                        ContextCompat.getDrawable(
                            activity.activity,
                            R.drawable.ic_wf_subsidy_time_yes
                        )
                    )


                    // 获取最优先的list位置
                    if (list != null && !list.isEmpty()) {
                        // Scans entries 0, 1 and 2 in order and stops at the first whose status is
                        // 2. For example, statuses [1, 2, 2] skip breakfast and show lunch.
                        // Entries past index 2 never match, and if none matches, timeText and
                        // timeLayout keep their earlier text.
                        for (index in list.indices) {
                            if (index == 0) {
                                if (list[0].status == 2) {
                                    // Joins the entry's time with the breakfast suffix string; the
                                    // lunch and dinner cases below use their own suffixes.
                                    activity.binding.timeText.text = list[0].time + activity.getString(R.string.mine_breakfast_time)
                                    activity.binding.timeLayout.setText(
                                        activity.getString(
                                            R.string.mine_get_breakfast_allowance
                                        )
                                    ).setTextColor(R.color.white).start(0)
                                    break
                                }
                            }
                            if (index == 1) {
                                if (list[1].status == 2) {
                                    activity.binding.timeText.text = list[1].time + activity.getString(R.string.mine_lunch_time)
                                    activity.binding.timeLayout.setText(
                                        activity.getString(
                                            R.string.mine_receive_lunch_allowance
                                        )
                                    ).setTextColor(R.color.white).start(0)
                                    break
                                }
                            }
                            if (index == 2) {
                                if (list[2].status == 2) {
                                    activity.binding.timeText.text = list[2].time + activity.getString(R.string.mine_dinner_time)
                                    activity.binding.timeLayout.setText(
                                        activity.getString(
                                            R.string.mine_receive_dinner_allowance
                                        )
                                    ).setTextColor(R.color.white).start(0)
                                    break
                                }
                            }
                        }
                    }

                } else { // 剩余秒数大于0
                    // Runs the same first-status-2 scan as the zero branch, but only to fill
                    // timeText, because timeLayout's label is overwritten after the loop.
                    if (list != null && !list.isEmpty()) {
                        for (index in list.indices) {
                            if (index == 0) {
                                if (list[0].status == 2) {
                                    activity.binding.timeText.text = list[0].time + activity.getString(R.string.mine_breakfast_time)
                                    activity.binding.timeLayout.setText(
                                        activity.getString(
                                            R.string.mine_get_breakfast_allowance
                                        )
                                    ).setTextColor(R.color.white).start(0)
                                    break
                                }
                            }
                            if (index == 1) {
                                if (list[1].status == 2) {
                                    activity.binding.timeText.text = list[1].time + activity.getString(R.string.mine_lunch_time)
                                    activity.binding.timeLayout.setText(
                                        activity.getString(
                                            R.string.mine_receive_lunch_allowance
                                        )
                                    ).setTextColor(R.color.white).start(0)
                                    break
                                }
                            }
                            if (index == 2) {
                                if (list[2].status == 2) {
                                    activity.binding.timeText.text = list[2].time + activity.getString(R.string.mine_dinner_time)
                                    activity.binding.timeLayout.setText(
                                        activity.getString(
                                            R.string.mine_receive_dinner_allowance
                                        )
                                    ).setTextColor(R.color.white).start(0)
                                    break
                                }
                            }
                        }

                        activity.binding.receiveButton.background =
                            ContextCompat.getDrawable(activity.activity, R.drawable.ic_wf_subsidy_btn)
                        // The button keeps the active background but stops taking clicks while the
                        // countdown runs.
                        activity.binding.receiveButton.isClickable = false
                        // Next, timeLayout shows the dry-rice label and counts down from
                        // remainingTime. Its finish listener calls loadData, so at zero the screen
                        // refetches and, if the server then returns 0, takes the claimable branch.
                        activity.binding.timeImage.setImageDrawable(
                            ContextCompat.getDrawable(
                                activity.activity, R.drawable.ic_wf_subsidy_time_no
                            )
                        )
                        // 补貼
                        activity.binding.timeLayout.setText(
                            activity.getString(R.string.mine_receive_dry_rice_subsidy)
                        ).setTextColor(
                            R.color.white
                        ).setOnFinishListener { activity.loadData() }.start(activity.remainingTime)
                    }
                }
            }
        }

        /**
         * A failed load leaves the current UI and fields unchanged.
         */
        override fun onFail(e: Exception) {
            // 加载失败时不做处理
        }
    }
}
