/*
 * Posts a topic's title and content to talk/publish, together with the ids of the books
 * BookSelection holds at that moment, and passes the response to the caller's listener.
 */
package topic

import com.yd.lib.http.model.IHttpListener
import com.yd.lib.http.model.http.HttpApi
import com.zenvalor.lib.base.app.AppActivity
import com.zenvalor.lib.http.model.HttpData
import selection.BookSelection

/**
 * 发布话题, with the books picked for it (BookSelection).
 */
object TopicRepository {

    @JvmStatic
    fun submit(activity: AppActivity, title: String, content: String, listener: IHttpListener<HttpData<Void?>>) {
        // The ids are joined with commas, e.g. books 3 and 8 give "3,8"; an empty selection sends
        // an empty string.
        val bookIds = BookSelection.getInstance().books.joinToString(",") { it.bookId.toString() }
        HttpApi.post(activity).api("talk/publish")
            .param("title", title)
            .param("content", content)
            .param("bookIds", bookIds)
            .request(listener)
    }
}
