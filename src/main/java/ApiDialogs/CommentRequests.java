/*
 * Sends the requests that delete a comment by its id: chapter and paragraph comments go through a
 * typed API object, book comments through a path with the id as a parameter. Neither call waits,
 * and the listener gets the outcome.
 */
package ApiDialogs;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.zenvalor.read.http.api.BookChapterDeleteCommentApi;
import com.yd.lib.http.model.http.HttpApi;

/** 删除评论的请求 */
public final class CommentRequests {

    private CommentRequests() {
    }

    /** 删除章评、段评 */
    public static void deleteComment(LifecycleOwner owner, int id, OnHttpListener<?> listener) {
        EasyHttp.post(owner).api(new BookChapterDeleteCommentApi().setId(id)).request(listener);
    }

    /** 删除书评 */
    public static void deleteBookComment(LifecycleOwner owner, int id, OnHttpListener<?> listener) {
        HttpApi.post(owner).api("book/bookDetailsInfo/deleteComment").param("id", id).request(listener);
    }
}
