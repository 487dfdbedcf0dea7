/*
 * Signs the current session out by clearing the stored token, marking the user a guest and
 * removing every WebView cookie.
 */
package network;

import android.content.Context;
import android.webkit.CookieManager;

import user.UserManager;

/**
 * 网络会话：清除登录令牌与网页 Cookie
 */
public final class HttpClient {

    private HttpClient() {
    }

    public static void clearTokenAndCookie(Context context) {
        UserManager.getInstance().setToken(null);
        UserManager.getInstance().setGuest(true);
        CookieManager.getInstance().removeAllCookies(null);
    }
}
