/*
 * Collects requests that several screens share. Each one reads the current userId from UserManager
 * at call time and leaves the handling of results to its listener or callback. Most go through
 * HttpApi with an endpoint path and params, while getFeedbackMessages goes through EasyHttp with
 * an API object. A request tied to the application lifecycle survives screens closing, and one
 * given an owner follows that owner.
 */
package requests

import androidx.lifecycle.LifecycleOwner
import com.hjq.http.EasyHttp
import com.hjq.http.lifecycle.ApplicationLifecycle
import com.yd.lib.http.model.IHttpListener
import com.yd.lib.http.model.http.HttpApi
import com.zenvalor.lib.http.model.HttpData
import com.zenvalor.read.bean.FeedBackReadBean
import com.zenvalor.read.bean.MsgBean
import com.zenvalor.read.bean.ShareBookDialogBean
import com.zenvalor.read.http.api.FeedBackRecordDetailApi
import user.UserManager

/**
 * 各页面共用的请求
 */
object HttpRequests {

    /** 是否展示分享弹窗 */
    @JvmStatic
    fun shareBookDialog(listener: IHttpListener<HttpData<ShareBookDialogBean>>) {
        // Tied to the application rather than to a screen, so the answer still arrives after the
        // asking screen has gone.
        HttpApi.post(ApplicationLifecycle.getInstance())
            .api("book/share/shareBookDialog")
            .param("userId", UserManager.getInstance().userId)
            .request(listener)
    }

    /** 未读的反馈回复数 */
    @JvmStatic
    fun getReadStatus(owner: LifecycleOwner, callback: (HttpData<*>?) -> Unit) {
        // Uses the same endpoint and params as getFeedBackRecord, but hands the result to a Kotlin
        // function instead of a listener.
        HttpApi.post(owner)
            .api("feedbackRecord/feedbackCount")
            .param("userId", UserManager.getInstance().userId)
            .request(object : IHttpListener<HttpData<FeedBackReadBean>> {
                // Only success reaches callback. Start, failure and end use the interface's own
                // behaviour, which cannot see callback, so a failed request never calls it.
                override fun onSucceed(result: HttpData<FeedBackReadBean>?) {
                    callback(result)
                }
            })
    }

    /** 未读的反馈回复数（意见反馈页的红点） */
    @JvmStatic
    fun getFeedBackRecord(owner: LifecycleOwner, listener: IHttpListener<HttpData<FeedBackReadBean>>) {
        HttpApi.post(owner)
            .api("feedbackRecord/feedbackCount")
            .param("userId", UserManager.getInstance().userId)
            .request(listener)
    }

    /** 一条反馈的消息，每页 10 条 */
    @JvmStatic
    fun getFeedbackMessages(feedbackId: Int, page: Int, lifecycleOwner: LifecycleOwner,
                            listener: IHttpListener<HttpData<MutableList<MsgBean>>?>) {
        // The page size is fixed at 10, so callers only move page forward.
        EasyHttp.post(lifecycleOwner)
            .api(FeedBackRecordDetailApi().setFeedbackId(feedbackId).setPage(page).setLimit(10)
                .setUserId(UserManager.getInstance().userId))
            .request(listener)
    }

    /** 打开反馈时标记为已读 */
    @JvmStatic
    fun getFeedbackDetail(feedbackId: Int, lifecycleOwner: LifecycleOwner, listener: IHttpListener<HttpData<Void?>?>) {
        // The data type is Void, so the listener learns only whether the request succeeded or
        // failed.
        HttpApi.post(lifecycleOwner)
            .api("feedbackRecord/feedbackRead")
            .param("userId", UserManager.getInstance().userId)
            .param("feedbackId", feedbackId)
            .request(listener)
    }
}
