/*
 * Static hooks for login start, result and error, each taking a callback and a platform; every
 * body is empty, so calls do nothing.
 */
package app.push;

import com.yd.umeng.Platform;

public final class LoginEvents {
    public static void notifyStart(LoginHelper.LoginCallback callback, Platform platform) {}

    public static void notifyResult(LoginHelper.LoginCallback callback, Platform platform) {}

    public static void notifyError(LoginHelper.LoginCallback callback, Platform platform, Throwable error) {}
}
