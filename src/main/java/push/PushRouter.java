/*
 * Builds one ARouter postcard from a route path and an untyped map, then navigates from activity.
 * Keys become strings through String.valueOf. Whole-number values become int extras, and every
 * other value, null included, is sent as its string form. Whether the route is a Fragment is
 * learned only from what navigation returns.
 */
package push;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.Map;

/**
 *    desc   : 推送和外部链接的跳转：activityId 是页面路由，附带的键值作为页面参数（整数按 int 传）；
 *             首页的标签页交给首页的 router 参数去选中
 */
public final class PushRouter {

    private PushRouter() {
    }

    public static void navigate(Activity activity, String activityId, Map<?, ?> extras) {
        if (TextUtils.isEmpty(activityId)) {
            return;
        }
        Postcard postcard = ARouter.getInstance().build(activityId);
        if (extras != null) {
            for (Map.Entry<?, ?> entry : extras.entrySet()) {
                Object value = entry.getValue();
                // A Number counts as an int when its double value equals its int value. 3.0 goes
                // as int 3, but 3.5 and 5000000000 fail the test and go as the strings "3.5" and
                // "5000000000".
                if (value instanceof Number && ((Number) value).doubleValue() == ((Number) value).intValue()) {
                    postcard.withInt(String.valueOf(entry.getKey()), ((Number) value).intValue());
                } else {
                    postcard.withString(String.valueOf(entry.getKey()), String.valueOf(value));
                }
            }
        }
        // For a fragment route ARouter returns the Fragment instead of starting a screen, so the
        // home activity is opened in its place.
        if (postcard.navigation(activity) instanceof Fragment) {
            ARouter.getInstance().build("/home/page_home_ac")
                    .withString("router", activityId)
                    .navigation(activity);
        }
    }
}
