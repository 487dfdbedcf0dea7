/*
 * Turns a link string into a route path plus a map of string extras, and hands both to
 * PushRouter.navigate, which does the navigating.
 */
package scheme;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import push.PushRouter;

/**
 *    desc   : 外部链接打开 APP 时的跳转：页面路由取链接的 router 参数，没有时取链接的路径，
 *             其余参数作为页面参数
 */
public final class SchemeRouter {

    private SchemeRouter() {
    }

    public static void route(Activity activity, String uri) {
        Uri link = Uri.parse(uri);
        String path = link.getQueryParameter("router");
        if (TextUtils.isEmpty(path)) {
            // For example, a link with path /book/detail and query id=7 has no router parameter,
            // so /book/detail is the route and id goes on as the string "7". PushRouter converts
            // only Number values to int, so it stays a string.
            path = link.getPath();
        }
        Map<String, String> extras = new HashMap<>();
        // The router parameter is skipped so it is not passed as an extra. For a repeated name,
        // getQueryParameter keeps only the first value.
        for (String name : link.getQueryParameterNames()) {
            if (!"router".equals(name)) {
                extras.put(name, link.getQueryParameter(name));
            }
        }
        PushRouter.navigate(activity, path, extras);
    }
}
