/*
 * Posts the reply-list query for one question and parent reply, with page and limit, tied to
 * owner's lifecycle. The parsed list or the failure goes straight to listener.
 */
package repository

import androidx.lifecycle.LifecycleOwner
import com.yd.lib.http.model.IHttpListener
import com.yd.lib.http.model.http.HttpApi
import com.yd.module.square.bean.QuestionCBean
import com.zenvalor.lib.http.model.HttpData

/**
 * 问答的回答列表.
 */
object QuestionRepository {

    fun getReplyList(owner: LifecycleOwner, issueId: Int, parentId: Int, page: Int, limit: Int, listener: IHttpListener<HttpData<List<QuestionCBean>>?>) {
        HttpApi.post(owner).api("user/interflow/replyList")
            .param("issueId", issueId)
            .param("parentId", parentId)
            .param("page", page)
            .param("limit", limit)
            .request(listener)
    }
}
