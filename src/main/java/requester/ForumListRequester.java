/*
 * Builds a ForumListApi with page, limit, the requester's id and the viewed user's id, then posts
 * it through EasyHttp tied to owner's lifecycle. Results go to listener unchanged.
 */
package requester;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyHttp;
import com.yd.lib.http.model.IHttpListener;
import com.zenvalor.read.ui.forum.api.ForumListApi;

/** 用户帖子列表的请求 */
public final class ForumListRequester {

    private ForumListRequester() {
    }

    public static void request(int page, int limit, String userId, String viewUserId, LifecycleOwner owner,
                               IHttpListener<?> listener) {
        EasyHttp.post(owner).api(new ForumListApi().setPage(page).setLimit(limit).setUserId(userId)
                .setViewUserId(viewUserId)).request(listener);
    }
}
