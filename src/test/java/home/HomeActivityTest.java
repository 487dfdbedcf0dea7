/*
 * Tests the home screen started as the app starts it, with the real Application and the stub
 * server. It covers the start-up answers, bottom-bar tabs, routing from the router extra, a stored
 * scheme and push payloads, the back dialog, the update dialog, the reward hint and the order of
 * start-up popups. setUp clears the user, so each test runs as a guest unless it calls signIn.
 * Server state is changed under a lock on server.state, and most waits go through testing.Looper.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenvalor.read.R;
import com.yd.read.ui.fragment.HomeFragment;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.zenvalor.lib.base.BaseInitializer;
import com.zenvalor.read.ui.activity.BookRatingActivity;
import com.zenvalor.read.ui.activity.HomeActivity;
import com.zenvalor.read.ui.activity.InteractiveCommentsActivity;
import com.zenvalor.read.ui.fragment.BookCaseFragment;
import com.zenvalor.read.ui.fragment.FindFragment;
import com.zenvalor.read.ui.fragment.WelfareFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import pushcache.PushCache;
import reader.server.StubServer;
import reward.RewardConfig;
import storage.KeyValueStore;
import testing.Looper;
import testing.Server;
import user.UserManager;

/** The home screen as the app starts it: HomeActivity with the real Application and the stub server. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = Server.get();
        UserManager.getInstance().setUserInfo(null);
        UserManager.getInstance().setToken(null);
    }

    /** A test's answers arrive within it, not in the next test. */
    @After
    public void tearDown() {
        Looper.idleUntilAnswered();
    }

    static HomeActivity start(String router) {
        // encourageMin is set to 0 so that started() can tell when the start-up answer has set it
        // again.
        RewardConfig.getInstance().encourageMin = 0;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        if (router != null) {
            intent.putExtra("router", router);
        }
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    /** Signs a seeded user in, as the login screen leaves it: a token the server knows. */
    static JsonObject signIn(StubServer server, int userId) {
        JsonObject user;
        synchronized (server.state) {
            // Unlike Screens.signIn, no user info is built here: only the token and the guest flag
            // mark the user as signed in.
            user = server.state.find("users", "userId", userId);
            UserManager.getInstance().setToken(server.state.issueToken(user));
        }
        UserManager.getInstance().setUserInfo(null);
        UserManager.getInstance().setGuest(false);
        return user;
    }

    static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog that was shown and then dismissed counts as none.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The showing dialog that holds this view, or null. */
    static Dialog dialogWith(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** Waits until the start-up requests are answered and their answers have run. */
    static void started() {
        // A non-zero encourageMin means the reward configuration answer has been applied. The
        // second wait then lets the remaining start-up answers finish.
        Looper.idleUntil(() -> RewardConfig.getInstance().encourageMin != 0);
        Looper.idleUntilAnswered();
    }

    @Test
    public void startsOnTheHomeTabWithTheStartUpAnswers() {
        HomeActivity activity = start(null);
        started();
        // Even without signing in, start-up leaves a non-zero user id.
        assertTrue(UserManager.getInstance().getUserId() != 0);
        assertEquals(0, activity.viewPager.getCurrentItem());
        // These values come from the stub server's start-up answer, not from defaults.
        assertEquals(30, RewardConfig.getInstance().intervalMin);
        assertEquals(3, RewardConfig.getInstance().triggerInterval);
    }

    @Test
    public void bottomBarSwitchesTabsAndReportsTheTap() {
        HomeActivity activity = start(null);
        Class<?>[] tabs = {HomeFragment.class, FindFragment.class, WelfareFragment.class, BookCaseFragment.class};
        // Visits tabs 1, 2, 3, 0 and then 0 again, so the last tap hits the tab that is already
        // selected.
        for (int tab : new int[] {1, 2, 3, 0, 0}) {
            activity.navigationRecyclerView.findViewHolderForAdapterPosition(tab).itemView.performClick();
            // The tab switch is posted, so the main looper is idled before the pager and adapter
            // are read.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals(tab, activity.viewPager.getCurrentItem());
            assertEquals(tab, activity.navigationAdapter.getSelectedPosition());
            assertTrue(tabs[tab].isInstance(activity.fragmentAdapter.getCurrentFragment()));
            assertTrue(activity.fragmentAdapter.getCurrentFragment().isResumed());
        }
        // The taps are reported through log lines under the MobclickAgent tag, and one of them
        // must carry the event name together with the text 书架页.
        assertTrue(ShadowLog.getLogsForTag("MobclickAgent").stream()
                .anyMatch(log -> log.msg.contains("clk_basicButton_slyd") && log.msg.contains("书架页")));
        // Position 5 lies past the mine tab at index 4, and onNavigationSelected rejects it.
        assertFalse(activity.onNavigationSelected(5));
    }

    @Test
    public void routerExtraSelectsTheTabOfItsRouteEvenMisspelt() {
        // The misspelt route still selects index 3, whose page is BookCaseFragment. page_mine
        // selects index 4, and an unknown route falls back to 0.
        HomeActivity activity = start("/home/page_booshelf");
        assertEquals(3, activity.viewPager.getCurrentItem());
        assertTrue(activity.fragmentAdapter.getItem(3) instanceof BookCaseFragment);
        HomeActivity mine = start("/home/page_mine");
        assertEquals(4, mine.viewPager.getCurrentItem());
        HomeActivity unknown = start("/home/page_nowhere");
        assertEquals(0, unknown.viewPager.getCurrentItem());
    }

    @Test
    public void backKeyShowsTheReadTaskAndConfirmOpensWelfare() {
        synchronized (server.state) {
            // Ten read minutes seeded for user 1001 produce the 200 reward and the
            // remaining-minutes text checked below.
            server.state.object("welfare").getAsJsonObject("readMinutes").addProperty("1001", 10);
        }
        signIn(server, 1001);
        HomeActivity activity = start(null);
        // taskGold is set from the welfare answer. Waiting for 200 makes the dialog show the
        // server's value rather than the +100 a guest sees in the next test.
        Looper.idleUntil(() -> activity.taskGold == 200);
        activity.onBackPressed();
        Dialog dialog = shownDialog();
        assertEquals("+200", text(dialog, R.id.tvContent));
        assertEquals("再看20分钟即可领取200金币", text(dialog, R.id.tvread));
        // Confirming switches to index 2, the WelfareFragment tab.
        dialog.findViewById(R.id.tv_ui_confirm).performClick();
        assertEquals(2, activity.viewPager.getCurrentItem());
    }

    @Test
    public void backDialogCancelSendsTheAppToTheBackground() {
        HomeActivity activity = start(null);
        activity.onBackPressed();
        Dialog dialog = shownDialog();
        assertEquals("+100", text(dialog, R.id.tvContent));
        // The back dialog cannot be cancelled, so it closes only through one of its buttons.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.tv_ui_cancel).performClick();
        // the process ends 300 ms later; the looper is not run that far
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void storedSchemeIsRoutedOnceAndPushPayloadIsRoutedAndCleared() {
        // The stored scheme is read from the key_value_store preferences at start, routed once,
        // and then removed.
        RuntimeEnvironment.getApplication().getSharedPreferences("key_value_store", 0).edit()
                .putString("scheme_uri", "reader://app/home/page_bookshelf").commit();
        HomeActivity activity = start(null);
        // The path of the stored scheme becomes the router extra of the next started activity.
        assertEquals("/home/page_bookshelf", shadowOf(activity).getNextStartedActivity().getStringExtra("router"));
        assertNull(KeyValueStore.getInstance().getString("scheme_uri"));

        // The custom field is itself a JSON string carrying the router. The screen routes to it
        // and clears the pending push.
        PushCache.getInstance().setPending("{\"body\":{\"custom\":\"{\\\"router\\\":\\\"/home/page_mine\\\"}\",\"activity\":\"/home/page_home_ac\"}}");
        HomeActivity pushed = start(null);
        assertEquals("/home/page_mine", shadowOf(pushed).getNextStartedActivity().getStringExtra("router"));
        assertNull(PushCache.getInstance().getPending());

        // A payload without a custom part starts nothing and stays pending, so it is cleared by
        // hand afterwards to keep later tests unaffected.
        PushCache.getInstance().setPending("{\"body\":{\"activity\":\"/home/page_home_ac\"}}");
        HomeActivity broken = start(null);
        assertNull(shadowOf(broken).getNextStartedActivity());
        assertTrue(PushCache.getInstance().getPending().contains("activity"));
        PushCache.getInstance().setPending(null);
    }

    /** A push tapped while the home screen runs is routed at once; its whole numbers arrive as ints. */
    @Test
    public void pushTappedWhileTheHomeScreenRunsOpensItsScreenWithItsNumbers() throws Exception {
        signIn(server, 1003);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup();
        // Drains every intent recorded during start-up, so the next one read is the push's.
        while (shadowOf(home.get()).getNextStartedActivity() != null) {
            // what the start-up opened is not the push's
        }
        BaseInitializer.init();
        String raw = "{\"body\":{\"custom\":\"{\\\"userId\\\":1002}\",\"activity\":\"/model_user_setting/interactive_comments\"}}";
        PushAgent.getInstance(RuntimeEnvironment.getApplication()).getNotificationClickHandler()
                .dealWithCustomAction(RuntimeEnvironment.getApplication(), new UMessage(new JSONObject(raw)));
        // The click handler starts an activity from the application. Passing that intent to the
        // running home screen as a new intent is what routes it.
        home.newIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Intent profile = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(InteractiveCommentsActivity.class.getName(), profile.getComponent().getClassName());
        // The JSON number 1002 must arrive as an int extra, because the profile screen reads
        // userId with getIntExtra.
        assertEquals(1002, profile.getIntExtra("userId", 0));
        View root = Robolectric.buildActivity(InteractiveCommentsActivity.class, profile).setup().get()
                .getWindow().getDecorView();
        Looper.idleUntil(() -> "爱读玄幻和科幻。".equals(((TextView) root.findViewById(R.id.tvDescribe)).getText().toString()));
        assertNull(PushCache.getInstance().getPending());

        // a screen that reads its number as text still gets it
        PushCache.getInstance().setPending("{\"body\":{\"custom\":\"{\\\"bookId\\\":3}\",\"activity\":\"/model_book_comment/comment_rating\"}}");
        // This payload waits in PushCache, and a plain new intent makes the running screen route
        // it. The rating screen reads bookId as text, so a filled score label shows the number
        // reached it.
        home.newIntent(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        View rating = Robolectric.buildActivity(BookRatingActivity.class, shadowOf(home.get()).getNextStartedActivity())
                .setup().get().getWindow().getDecorView();
        Looper.idleUntil(() -> ((TextView) rating.findViewById(R.id.tvScoreTime)).length() > 0);
    }

    /** A swipe to another page moves the bottom bar with it, so tapping 书城 goes back. */
    @Test
    public void swipedPageMovesTheBottomBar() {
        HomeActivity activity = start(null);
        // The animated scroll moves the bar's selection at once. advance(100) then lets the scroll
        // settle before tab 0 is tapped.
        activity.viewPager.setCurrentItem(1, true);
        assertEquals(1, activity.navigationAdapter.getSelectedPosition());
        Looper.advance(100);
        activity.navigationRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(0, activity.viewPager.getCurrentItem());
    }

    @Test
    public void newerVersionWithADownloadShowsTheUpdateDialogForcedByItsFlag() {
        JsonObject newest = newestVersion();
        start(null);
        // The update dialog is identified by its version-name view, since other start-up dialogs
        // may be showing at the same time.
        Looper.idleUntil(() -> dialogWith(R.id.tv_update_name) != null);
        Dialog dialog = dialogWith(R.id.tv_update_name);
        assertEquals("发现新版本 " + newest.get("appVersion").getAsString(), text(dialog, R.id.tv_update_name));
        // With updateFlag unset, the dialog can be cancelled. Setting it to 1 makes the dialog
        // uncancellable and hides its close button.
        assertTrue(shadowOf(dialog).isCancelable());
        dialog.dismiss();

        synchronized (server.state) {
            newest.addProperty("updateFlag", 1);
        }
        start(null);
        Looper.idleUntil(() -> dialogWith(R.id.tv_update_name) != null);
        dialog = dialogWith(R.id.tv_update_name);
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_update_close).getVisibility());
        dialog.dismiss();

        // The original versionCode is saved so it can be restored. With 2000007, the app shows no
        // update dialog.
        int code = newest.get("versionCode").getAsInt();
        synchronized (server.state) {
            newest.addProperty("updateFlag", 0);
            newest.addProperty("versionCode", 2000007);
        }
        try {
            start(null);
            started();
            assertNull(dialogWith(R.id.tv_update_name));
        } finally {
            synchronized (server.state) {
                newest.addProperty("versionCode", code);
            }
        }
    }

    /**
     * Returns the entry with the highest versionCode, and on a tie the strict comparison keeps the
     * first one found.
     */
    private JsonObject newestVersion() {
        JsonObject newest = null;
        synchronized (server.state) {
            for (com.google.gson.JsonElement e : server.state.object("mine").getAsJsonArray("appVersions")) {
                JsonObject v = e.getAsJsonObject();
                if (newest == null || v.get("versionCode").getAsInt() > newest.get("versionCode").getAsInt()) {
                    newest = v;
                }
            }
        }
        return newest;
    }

    @Test
    public void rewardHintShowsTheServersTextAndHidesOnTheWelfareTab() {
        HomeActivity guest = start(null);
        started();
        // A guest never sees the reward hint.
        assertEquals(View.GONE, guest.rewardHintView.getVisibility());

        synchronized (server.state) {
            // Six read minutes for user 1002 give the pending-reward text that the hint shows.
            server.state.object("welfare").getAsJsonObject("readMinutes").addProperty("1002", 6);
        }
        signIn(server, 1002);
        HomeActivity activity = start(null);
        Looper.idleUntil(() -> activity.rewardHintView.getVisibility() == View.VISIBLE);
        assertEquals("100金币待领取", activity.rewardHintView.getText().toString());
        activity.navigationRecyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Selecting index 2, the welfare tab, hides the hint straight away.
        assertEquals(View.GONE, activity.rewardHintView.getVisibility());
    }

    @Test
    public void startUpPopupsComeOneAtATimeInTheirOrder() {
        start(null);
        // The home box is shown after a delay: there is none right after start-up, and one appears
        // once 600 ms have passed.
        started();
        assertNull(dialogWith(R.id.iv_home_box_image));
        Looper.advance(600);
        Dialog homeBox = dialogWith(R.id.iv_home_box_image);
        assertTrue(homeBox != null);
        // The recommend box waits for the home box to close rather than for time, so 1500 ms later
        // there is still none.
        Looper.advance(1500);
        assertNull(dialogWith(R.id.iv_recommend_box_image));
        homeBox.findViewById(R.id.iv_home_box_close).performClick();
        Looper.idleUntil(() -> dialogWith(R.id.iv_recommend_box_image) != null);
        Dialog recommend = dialogWith(R.id.iv_recommend_box_image);
        assertEquals("今日推荐", text(recommend, R.id.tv_recommend_box_name));
        recommend.dismiss();

        synchronized (server.state) {
            // With an empty shareShown object in the home state and user 1003 signed in, the share
            // dialog appears within 1100 ms and the home box does not.
            server.state.object("home").add("shareShown", new JsonObject());
        }
        signIn(server, 1003);
        start(null);
        started();
        Looper.advance(1100);
        assertNull(dialogWith(R.id.iv_home_box_image));
        assertEquals("邀好友一起读书，各得一本好书", text(dialogWith(R.id.tv_share_book_title), R.id.tv_share_book_title));
    }
}
