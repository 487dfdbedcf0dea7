/*
 * Bridges UMAuthListener to a screen-facing callback. LoginListenerAdapter maps the SDK's media
 * value to a Platform once, when built, then forwards each SDK event to the matching onPlatform
 * method. By default onPlatformLoginSuccess and onPlatformCancel fall through to onSucceed and
 * onCancel, so a screen overrides whichever layer it needs.
 */
package app.push;

import androidx.annotation.Nullable;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yd.umeng.Platform;

import java.util.Map;

/**
 * Platform sign-in: the screen's callback, the result it gets (the platform's auth code) and the
 * adapter that turns the SDK's auth events into the callback's.
 */
public final class LoginHelper {

    private LoginHelper() {
    }

    /**
     * Every method has an empty or forwarding default; overriding onPlatformLoginSuccess without
     * calling through means onSucceed never fires.
     */
    public interface LoginCallback {
        default void onPlatformStart(Platform platform) {
        }

        default void onPlatformLoginSuccess(Platform platform, LoginData data) {
            onSucceed(platform, data);
        }

        default void onPlatformCancel(Platform platform) {
            onCancel(platform);
        }

        default void onPlatformError(Platform platform, Throwable error) {
        }

        /**
         * onError forwards to onPlatformError, which is empty by default, so the two never call
         * each other in a loop.
         */
        default void onError(Platform platform, Throwable error) {
            onPlatformError(platform, error);
        }

        default void onCancel(Platform platform) {
        }

        default void onSucceed(Platform platform, LoginData data) {
        }
    }

    public static final class LoginData {
        private final String code;

        public LoginData(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }

        public String getId() {
            return code;
        }
    }

    public static final class LoginListenerAdapter implements UMAuthListener {
        private final Platform platform;
        @Nullable private final LoginCallback callback;

        /**
         * The loop does not stop early, so it keeps the last constant whose third party equals
         * item; with no match platform stays null and every callback receives null.
         */
        public LoginListenerAdapter(SHARE_MEDIA item, @Nullable LoginCallback callback) {
            this.callback = callback;
            Platform found = null;
            for (Platform p : Platform.values()) {
                if (p.getThirdParty() == item) {
                    found = p;
                }
            }
            this.platform = found;
        }

        @Override
        public void onStart(SHARE_MEDIA item) {
            if (callback != null) {
                callback.onPlatformStart(platform);
            }
        }

        @Override
        public void onComplete(SHARE_MEDIA item, int action, Map<String, String> data) {
            if (callback != null) {
                // A null data map gives a LoginData whose code is null rather than an error.
                callback.onPlatformLoginSuccess(platform, new LoginData(data == null ? null : data.get("code")));
            }
        }

        @Override
        public void onError(SHARE_MEDIA item, int action, Throwable t) {
            if (callback != null) {
                callback.onPlatformError(platform, t);
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA item, int action) {
            if (callback != null) {
                callback.onPlatformCancel(platform);
            }
        }
    }
}
