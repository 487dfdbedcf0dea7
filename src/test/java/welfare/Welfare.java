/*
 * Helpers the welfare tests share, writing straight into the stub server's state and always
 * holding its lock. signIn creates a user on the server, hands the app its token and id, and waits
 * for the user-info fetch. record, gold and money then work on that same JsonObject, which is the
 * record the server keeps and changes. open navigates by route and builds the activity from the
 * intent Robolectric captured.
 */
package welfare;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.yd.base.info.UserInfo;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.UnaryOperator;

import reader.server.State;
import repository.UserInfoRepository;
import testing.Looper;
import testing.Server;
import user.UserManager;

/** What the welfare tests share: a fresh signed-in user, the server's records, opening a route. */
final class Welfare {

    private Welfare() {
    }

    static State state() {
        return Server.get().state;
    }

    /** A new user with this gold and money, signed in on the app with its user info loaded. */
    static JsonObject signIn(int gold, String money) {
        JsonObject user = new JsonObject();
        String token;
        synchronized (state()) {
            // nextId gives each call a new user, so records from earlier tests never belong to it.
            user.addProperty("userId", state().nextId());
            user.addProperty("nickName", "测试");
            user.addProperty("mobile", "");
            user.addProperty("head", "");
            user.addProperty("userType", 1);
            user.addProperty("vip", 0);
            user.addProperty("vipEndTime", "");
            user.addProperty("gold", gold);
            user.addProperty("money", money);
            state().array("users").add(user);
            // issueToken ties a token to this user record, and the app then sends it with its
            // requests.
            token = state().issueToken(user);
        }
        // as a sign-in leaves it: the token and the account's id, then the user info fetched
        UserManager.getInstance().setToken(token);
        // Gives the app a user info holding only the id; the fetch below fills in the rest from
        // the server.
        UserManager.getInstance().setUserInfo(new Gson().fromJson("{userInfoVo:{id:" + user.get("userId") + "}}", UserInfo.class));
        boolean[] loaded = {false};
        // A one-element array lets the lambda set the flag; only a successful fetch ends the wait,
        // so a failing one times out.
        UserInfoRepository.fetchUserInfo(result -> loaded[0] = result.isSuccess());
        Looper.idleUntil(() -> loaded[0]);
        return user;
    }

    /** Adds a record of the user's under the welfare key (exchangeLogs, exchangeRecords, coupons). */
    static JsonObject record(JsonObject user, String key, JsonObject record) {
        synchronized (state()) {
            record.add("userId", user.get("userId"));
            JsonObject welfare = state().object("welfare");
            // The array for a key is created the first time that key is used.
            if (!welfare.has(key)) {
                welfare.add(key, new JsonArray());
            }
            welfare.getAsJsonArray(key).add(record);
        }
        return record;
    }

    static int gold(JsonObject user) {
        synchronized (state()) {
            // Read under the lock because the server changes these same objects while handling
            // requests.
            return user.get("gold").getAsInt();
        }
    }

    static String money(JsonObject user) {
        synchronized (state()) {
            return user.get("money").getAsString();
        }
    }

    /** Fixes the server's clock (ISO date-time), or lets it run again with null. */
    static void setNow(String now) {
        synchronized (state()) {
            if (now == null) {
                state().object("welfare").remove("now");
            } else {
                state().object("welfare").addProperty("now", now);
            }
        }
    }

    /** Opens a route as the app does, and sets up the screen it started. */
    @SuppressWarnings("unchecked")
    static <A extends Activity> A open(String path, UnaryOperator<Postcard> extras) {
        extras.apply(ARouter.getInstance().build(path)).navigation(RuntimeEnvironment.getApplication());
        // Navigating only records the started intent in Robolectric; start then builds and sets up
        // the activity.
        return start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    static <A extends Activity> A start(Intent intent) {
        try {
            // The class comes from the intent's component; the unchecked cast relies on the caller
            // naming the right activity type.
            Class<A> type = (Class<A>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // A class that cannot be found becomes a test failure.
            throw new AssertionError(e);
        }
    }

    /** The text a view shows: its own, or its first child's. */
    static String text(View view) {
        // Descends through first children until it reaches a TextView.
        return view instanceof TextView ? String.valueOf(((TextView) view).getText())
                : text(((ViewGroup) view).getChildAt(0));
    }
}
