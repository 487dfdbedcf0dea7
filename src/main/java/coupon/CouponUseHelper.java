/*
 * Sends coupon-use requests and forum-post deletions through EasyHttp. useCoupon toasts the
 * server's message or the failure text, posts the reload event only for result code 0, and then
 * forwards the result to the optional listener. deleteComment passes its listener straight to the
 * request, so it toasts nothing.
 */
package coupon;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyHttp;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.toast.ToastUtils;
import com.zenvalor.read.http.api.DeleteForumApi;
import com.zenvalor.lib.http.model.HttpData;

import org.greenrobot.eventbus.EventBus;

import event.EventMessage;
import user.UserManager;

/**
 * Uses one of the user's coupons (a book coupon on the chosen book). The server's answer is shown;
 * on success event 27 has the coupon lists reload.
 */
public final class CouponUseHelper {

    private CouponUseHelper() {
    }

    public static void useCoupon(int id, String bookId, OnHttpListener<HttpData<Object>> listener) {
        // Bound to the application lifecycle rather than to a screen, so closing a screen does not
        // stop the request.
        EasyHttp.post(ApplicationLifecycle.getInstance())
                .api(new CouponUseApi(id, UserManager.getInstance().getUserId(), bookId))
                .request(new OnHttpListener<HttpData<Object>>() {
                    @Override
                    public void onSucceed(HttpData<Object> result) {
                        ToastUtils.show(result.getMessage());
                        // Only code 0 counts as success; the message is toasted before this check,
                        // whatever the code.
                        if (result.getCode() == 0) {
                            EventBus.getDefault().post(new EventMessage(27));
                        }
                        if (listener != null) {
                            listener.onSucceed(result);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        ToastUtils.show(e.getMessage());
                        if (listener != null) {
                            listener.onFail(e);
                        }
                    }
                });
    }

    /** Deletes the user's forum post (the server refuses anyone but its owner). */
    public static void deleteComment(LifecycleOwner owner, int forumId, int userId, OnHttpListener<HttpData<Void>> listener) {
        // The owner ties the request's lifetime to that component; any result handling is left
        // entirely to the listener.
        EasyHttp.post(owner).api(new DeleteForumApi().setId(forumId).setUserId(userId)).request(listener);
    }

    /**
     * The fields hold the request's values: the coupon id, the current user's id and the chosen
     * book.
     */
    private static final class CouponUseApi implements IRequestApi {

        private final int id;
        private final int userId;
        private final String bookId;

        CouponUseApi(int id, int userId, String bookId) {
            this.id = id;
            this.userId = userId;
            this.bookId = bookId;
        }

        @Override
        public String getApi() {
            return "user/coupon/toUse";
        }
    }
}
