/*
 * Helpers for the book-area tests: they sign a seeded user in or out through UserManager, open
 * screens by route or from an intent under Robolectric, and find rows and texts in a view tree.
 * Each entry point that starts a screen calls Server.get() first, so the stub server exists before
 * the screen sends a request. Every helper that touches server.state synchronizes on it, as the
 * tests do.
 */
package books;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.yd.base.info.UserInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import reader.server.StubServer;
import testing.Looper;
import testing.Server;
import user.UserManager;

/** Support for the book area's tests: signing in a seeded user, opening screens by route, rows. */
final class Screens {

    private Screens() {
    }

    /** Signs the seeded user in: the server issues a token, the app stores it with the user. */
    static void signIn(int userId) {
        StubServer server = Server.get();
        String token;
        synchronized (server.state) {
            // The token is issued from the server's own state for the user row with this userId,
            // so the app and the server agree on who is signed in.
            token = server.state.issueToken(server.state.find("users", "userId", userId));
        }
        UserManager.getInstance().setToken(token);
        UserManager.getInstance().setGuest(false);
        // The stored user info is built from minimal JSON holding only the id and a nickname of u
        // plus the id, for example u1001 for user 1001.
        UserManager.getInstance().setUserInfo(new Gson().fromJson(
                "{\"userInfoVo\":{\"id\":" + userId + "},\"userDetailsVo\":{\"nickName\":\"u" + userId + "\"}}", UserInfo.class));
    }

    /**
     * Reverses signIn: the token is cleared, guest mode is restored and the user info is removed.
     */
    static void signOut() {
        UserManager.getInstance().setToken(null);
        UserManager.getInstance().setGuest(true);
        UserManager.getInstance().setUserInfo(null);
    }

    /** Navigates the postcard from the application, as a push does, and starts the screen it opened. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Postcard postcard) {
        Server.get();
        Application app = RuntimeEnvironment.getApplication();
        // Navigating from the Application context means the started intent is recorded on the
        // application's shadow, and that is where the next line reads it.
        postcard.navigation(app);
        return start(shadowOf(app).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) {
        Server.get();
        try {
            // The class is loaded by the intent's component name. The unchecked cast is not
            // verified here, so a caller expecting the wrong type fails at its own assignment.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // Wrapping the exception as an AssertionError fails the calling test directly, so
            // callers need no throws clause.
            throw new AssertionError(e);
        }
    }

    /** Lays the list out and returns the row views in order (headers and footers included). */
    static List<View> rows(RecyclerView list) {
        // A RecyclerView has no child rows until it is measured and laid out. The 20000-pixel
        // height lets rows far down the list be laid out as children too.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Every text shown under the view, for finding a row or a menu entry by what it says. */
    static View withText(View root, String text) {
        // contentEquals compares characters against whatever CharSequence the view holds, so
        // styled text matches as well.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            // The search is depth-first with children in order, so the first match in layout order
            // wins, and null means nothing under root matches.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static JsonObject row(String key, String field, Object value) {
        StubServer server = Server.get();
        synchronized (server.state) {
            return server.state.find(key, field, value);
        }
    }

    static void idle() {
        Looper.idleUntil(() -> true);
    }
}
