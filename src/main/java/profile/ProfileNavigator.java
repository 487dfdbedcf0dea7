/*
 * Sends user-relation requests through HttpApi, tied to the application's lifecycle rather than to
 * a screen's. toggleFollow posts the target user and the signed-in user, then reports the outcome
 * either with a toast or with an EventBus message. addToShelf leaves the whole response to the
 * caller's listener.
 */
package profile;

import android.content.Context;

import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.toast.ToastUtils;
import com.yd.lib.http.model.IHttpListener;
import com.yd.lib.http.model.http.HttpApi;
import com.zenvalor.lib.http.model.HttpData;

import org.greenrobot.eventbus.EventBus;

import callback.SimpleHttpCallback;
import event.EventMessage;
import user.UserManager;

/**
 * Requests about a user's relations: following another user and adding a book to the shelf.
 */
public final class ProfileNavigator {

    private ProfileNavigator() {
    }

    /** Follows or unfollows the user; posts event 11 once followed and 12 once unfollowed. */
    public static void toggleFollow(int userId) {
        // Both directions use the same call. The boolean the server returns in data decides which
        // event is posted.
        HttpApi.post(ApplicationLifecycle.getInstance()).api("userInfo/saveFollower").param("userId", userId)
                .param("followerUserId", UserManager.getInstance().getUserId())
                .request(new SimpleHttpCallback<HttpData<Boolean>>() {
                    @Override
                    public void onSucceed(HttpData<Boolean> result) {
                        // Any non-zero code counts as failure: the server's message is shown and
                        // no event is posted.
                        if (result.getCode() != 0) {
                            ToastUtils.show(result.getMessage());
                            return;
                        }
                        // Boolean.TRUE.equals treats null data like false, so a response without
                        // data posts 12 instead of throwing.
                        EventBus.getDefault().post(EventMessage.of(Boolean.TRUE.equals(result.getData()) ? 11 : 12));
                    }
                });
    }

    /** Opens the user's profile once a period; where it leads is not in the code, so nothing opens. */
    public static void openProfile(Context context) {
    }

    /** Adds the book to the signed-in user's shelf. */
    public static void addToShelf(String bookId, String chapterId, IHttpListener<HttpData<String>> listener) {
        // The user id is read from UserManager when this runs, so the book goes to whoever is
        // signed in at that moment.
        HttpApi.post(ApplicationLifecycle.getInstance()).api("user/bookshelf/addBookToShelf")
                .param("userId", UserManager.getInstance().getUserId()).param("bookId", bookId).request(listener);
    }
}
