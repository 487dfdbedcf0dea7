/*
 * Static hooks for share start, result and error, each taking a callback and a platform; all three
 * bodies are empty, so calls do nothing.
 */
package app.push;

import com.yd.umeng.Platform;

public final class ShareEvents {
    public static void notifyStart(ShareCallbacks.ShareCallback callback, Platform platform) {}

    public static void notifyResult(ShareCallbacks.ShareCallback callback, Platform platform) {}

    public static void notifyError(ShareCallbacks.ShareCallback callback, Platform platform, Throwable error) {}
}
