/*
 * Adapts the share SDK's UMShareListener to the app's ShareCallback. Each adapter fixes a Platform
 * from the SHARE_MEDIA it is built for and relays start, result, cancel and error to an optional
 * callback. At most one terminal event is delivered.
 */
package app.push;

import androidx.annotation.Nullable;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yd.umeng.Platform;

public final class ShareCallbacks {
    /**
     * App-side receiver of share events, each tagged with the app's Platform rather than the SDK's
     * media type.
     */
    public interface ShareCallback {
        void onStart(Platform platform);

        void onResult(Platform platform);

        void onCancel(Platform platform);

        void onError(Platform platform, Throwable throwable);
    }

    public static final class ShareListenerAdapter implements UMShareListener {
        public final Platform platform;
        @Nullable public ShareCallback callback;

        /**
         * Maps five media to Platform values, for example WEIXIN_CIRCLE becomes Platform.CIRCLE.
         * Any other media throws IllegalStateException, so the adapter can only be built for these
         * five.
         */
        public ShareListenerAdapter(SHARE_MEDIA item, @Nullable ShareCallback callback) {
            this.callback = callback;
            switch (item) {
                case QQ:
                    this.platform = Platform.QQ;
                    break;
                case QZONE:
                    this.platform = Platform.QZONE;
                    break;
                case WEIXIN:
                    this.platform = Platform.WECHAT;
                    break;
                case WEIXIN_CIRCLE:
                    this.platform = Platform.CIRCLE;
                    break;
                case SINA:
                    this.platform = Platform.SINA;
                    break;
                default:
                    throw new IllegalStateException("are you ok?");
            }
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
            // The SHARE_MEDIA argument is ignored, and the platform fixed at construction is
            // reported. onStart keeps the callback, so a later terminal event still arrives.
            ShareCallback cb = callback;
            if (cb == null) return;
            cb.onStart(platform);
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ShareCallback cb = callback;
            if (cb == null) return;
            cb.onResult(platform);
            // Clearing the callback after the first terminal event turns any later result, error
            // or cancel into a no-op.
            callback = null;
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // The stack trace is printed even when no callback is attached.
            throwable.printStackTrace();
            ShareCallback cb = callback;
            if (cb == null) return;
            cb.onError(platform, throwable);
            callback = null;
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ShareCallback cb = callback;
            if (cb == null) return;
            cb.onCancel(platform);
            callback = null;
        }
    }
}
