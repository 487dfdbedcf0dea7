/*
 * Shared helpers for the mine tests, which all work on one stub server state and the UserManager
 * singleton. signIn goes through the real login call with an SMS code planted in the server. route
 * sends an ARouter path and returns the intent it started, and open builds that intent's activity
 * through setup. Started intents queue up on the shadow application, so next and mineTab consume
 * them and each test reads only the screens it started itself.
 */
package mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.zenvalor.read.ui.activity.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import reader.server.StubServer;
import repository.UserInfoRepository;
import testing.Looper;
import testing.Server;
import user.UserManager;

/** Sign-in and navigation shared by the mine area's tests. */
final class MineTesting {

    private MineTesting() {
    }

    static StubServer server() {
        return Server.get();
    }

    static JsonObject user(int userId) {
        return server().state.find("users", "userId", userId);
    }

    /** Signs the app in as this server user by SMS code, as the sign-in screen does. */
    static void signIn(int userId) {
        // a start-up guest sign-in still answering would save its user over this one
        Looper.idleUntilAnswered();
        String mobile = user(userId).get("mobile").getAsString();
        // Writes to the shared state are made under its lock, here and in the tests that edit it.
        synchronized (server().state) {
            // Plants a fixed code for this mobile so that the login call below, which sends the
            // same code, is accepted.
            server().state.object("smsCodes").addProperty(mobile, "2468");
        }
        // Clears any earlier session first, so the login starts from a guest and the final userId
        // check cannot pass on a stale session.
        signOut();
        // A one-element array lets the callback lambda set a flag; a plain local boolean could not
        // be assigned inside it.
        boolean[] done = {false};
        UserInfoRepository.login(RuntimeEnvironment.getApplication(), "1", mobile, "2468", null, "1", null,
                result -> done[0] = true);
        Looper.idleUntil(() -> done[0]);
        UserManager.getInstance().setGuest(false);
        // Fails at once when the login answered but left some other user in UserManager, for
        // example after a refused code.
        if (UserManager.getInstance().getUserId() != userId) {
            throw new AssertionError("not signed in as " + userId);
        }
    }

    static void signOut() {
        UserManager.getInstance().setUserInfo(null);
        UserManager.getInstance().setToken(null);
        UserManager.getInstance().setGuest(true);
    }

    /** The screen a route opens, started with the route's extras. */
    @SuppressWarnings("unchecked")
    static <A extends Activity> ActivityController<A> open(Intent intent) {
        // The class named by the intent's component decides the screen, so a route test exercises
        // the real route table. An unknown class name becomes an AssertionError, and setup drives
        // the activity through create, start and resume.
        try {
            Class<A> type = (Class<A>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Navigates the route as the app does and returns the intent it started. */
    static Intent route(String path) {
        Application app = RuntimeEnvironment.getApplication();
        // Navigating with the application context starts the activity. The intent is then taken
        // from the queue, so a route that starts nothing fails in next.
        ARouter.getInstance().build(path).navigation(app);
        return next();
    }

    static Intent next() {
        Application app = RuntimeEnvironment.getApplication();
        // getNextStartedActivity removes the intent it returns, so each started screen can be read
        // only once.
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no screen started");
        }
        return intent;
    }

    /** Every text shown under the view, one after another. */
    static String texts(android.view.View view) {
        StringBuilder all = new StringBuilder();
        if (view instanceof android.widget.TextView) {
            all.append(((android.widget.TextView) view).getText()).append('\n');
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                all.append(texts(group.getChildAt(i)));
            }
        }
        return all.toString();
    }

    /** The Mine tab, opened from HomeActivity's bottom bar once its grid is in place. */
    static com.yd.read.ui.fragment.MineInfoFragment mineTab() {
        server();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
        // Position 4 of the bottom bar is the Mine tab, and its fragment is item 4 of
        // fragmentAdapter. The bar fills asynchronously, so the test waits for that view holder
        // before clicking.
        Looper.idleUntil(() -> home.navigationRecyclerView.findViewHolderForAdapterPosition(4) != null);
        home.navigationRecyclerView.findViewHolderForAdapterPosition(4).itemView.performClick();
        com.yd.read.ui.fragment.MineInfoFragment mine = (com.yd.read.ui.fragment.MineInfoFragment) home.fragmentAdapter.getItem(4);
        // Returning before commonFunction is set would hand callers a null grid.
        Looper.idleUntil(() -> mine.commonFunction != null);
        // Drains every intent queued so far, so that opens and next in the tests see only the
        // clicks the tests make.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the start-up opened is not the test's
        }
        return mine;
    }

    static Dialog dialog() {
        // Waits for a dialog that is showing, not merely created, because callers click its
        // confirm button straight away.
        Looper.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }
}
