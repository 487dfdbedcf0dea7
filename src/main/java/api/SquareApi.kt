/*
 * Each function names an endpoint path, adds its parameters in order and starts a POST without
 * waiting. sendReply and likeComment wrap the caller's lambda in a listener that overrides only
 * onSucceed, so the lambda runs only on success. The list calls pass the caller's listener
 * straight through. The nested Talks groups the topic list, whose path the caller chooses, with
 * the tag list.
 */
package api

import androidx.lifecycle.LifecycleOwner
import com.yd.lib.http.model.IHttpListener
import com.yd.lib.http.model.http.HttpApi
import com.yd.module.square.bean.CommonBean
import com.yd.module.square.bean.SquareYdDetailsBean
import com.yd.module.square.bean.TagsBean
import com.zenvalor.lib.http.model.HttpData

/**
 * 书友广场的请求: 话题评论的回复、点赞, 话题列表和标签.
 */
object SquareApi {

    /**
     * The callback gets the result exactly as onSucceed received it, which may be null.
     */
    fun sendReply(owner: LifecycleOwner, commentId: Int, id: Int, content: String, upId: Int, callback: (HttpData<CommonBean>?) -> Unit) {
        HttpApi.post(owner).api("talk/commentsInteraction")
            .param("commentId", commentId)
            .param("id", id)
            .param("content", content)
            .param("upId", upId)
            .request(object : IHttpListener<HttpData<CommonBean>?> {
                override fun onSucceed(result: HttpData<CommonBean>?) {
                    callback(result)
                }
            })
    }

    /**
     * One page of replies under commentId and parentId; page is sent unchanged, so paging is the
     * caller's job.
     */
    fun getReplyList(owner: LifecycleOwner, commentId: Int, parentId: Int, page: Int, listener: IHttpListener<HttpData<List<CommonBean>>?>) {
        HttpApi.post(owner).api("talk/interactionList")
            .param("commentId", commentId)
            .param("parentId", parentId)
            .param("page", page)
            .request(listener)
    }

    /**
     * status is sent unchanged, and the response body is typed as Void, so only the wrapper
     * reaches the callback.
     */
    fun likeComment(owner: LifecycleOwner, id: Int, status: Int, callback: (HttpData<*>?) -> Unit) {
        HttpApi.post(owner).api("talk/thumbs")
            .param("id", id)
            .param("status", status)
            .request(object : IHttpListener<HttpData<Void?>?> {
                override fun onSucceed(result: HttpData<Void?>?) {
                    callback(result)
                }
            })
    }

    object Talks {

        /**
         * A null url posts to an empty path and a null tagId is sent as 0, so the request always
         * carries both parameters.
         */
        fun listTalks(owner: LifecycleOwner, url: String?, tagId: Int?, page: Int, listener: IHttpListener<HttpData<List<SquareYdDetailsBean>>>) {
            HttpApi.post(owner).api(url ?: "")
                .param("tagId", tagId ?: 0)
                .param("page", page)
                .request(listener)
        }

        fun listTags(owner: LifecycleOwner, listener: IHttpListener<HttpData<List<TagsBean>>>) {
            HttpApi.post(owner).api("talk/listTags").request(listener)
        }
    }
}
