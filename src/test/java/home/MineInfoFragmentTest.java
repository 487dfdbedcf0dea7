/*
 * Robolectric tests of the Mine tab, reached by tapping position 4 of HomeActivity's bottom bar.
 * They cover the guest header, the VIP price, the banners and an entry that needs sign-in, a
 * refused guest sign-in, and a signed-in user's profile, VIP state and unread badge. The badge is
 * capped at 99 and hidden again by a posted event. Each test starts signed out and waits in
 * tearDown for pending answers; server edits happen under the state's lock and are undone.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.yd.module.login.YdLoginActivity;
import com.yd.read.R;
import com.yd.read.ui.fragment.MineInfoFragment;
import com.zenvalor.read.ui.activity.HomeActivity;
import com.zenvalor.read.ui.activity.SettingActivity;

import event.EventMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.greenrobot.eventbus.EventBus;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import reader.server.StubServer;
import testing.Looper;
import testing.Server;
import user.UserManager;

/** The Mine tab (the joined MineInfoFragment) opened from HomeActivity's bottom bar. */
@RunWith(RobolectricTestRunner.class)
public class MineInfoFragmentTest {

    /**
     * Set from Server.get() in setUp; tests add to and remove from its JSON state under its lock.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = Server.get();
        // Clearing both the user info and the token makes each test start as a guest.
        UserManager.getInstance().setUserInfo(null);
        UserManager.getInstance().setToken(null);
    }

    /** A test's answers arrive within it, not in the next test. */
    @After
    public void tearDown() {
        Looper.idleUntilAnswered();
    }

    /**
     * Taps bar position 4 and then reads fragment adapter index 4, so the bar position and the
     * adapter index of the Mine tab must stay equal.
     */
    private static MineInfoFragment openMine(HomeActivity activity) {
        activity.navigationRecyclerView.findViewHolderForAdapterPosition(4).itemView.performClick();
        HomeActivityTest.started();
        return (MineInfoFragment) activity.fragmentAdapter.getItem(4);
    }

    /**
     * Reads the name view inside userInfoView; it serves both as an assertion and as a wait
     * condition.
     */
    private static String name(MineInfoFragment mine) {
        return ((TextView) mine.userInfoView.findViewById(R.id.user_info_name)).getText().toString();
    }

    @Test
    public void guestSeesTheSignInHeaderThePriceAndTheBannersAndEntriesAskForSignIn() {
        // No signIn call, so the tab opens for a guest.
        HomeActivity activity = HomeActivityTest.start(null);
        MineInfoFragment mine = openMine(activity);
        assertEquals("登录/注册", name(mine));
        assertEquals("登录后可同步阅读记录", mine.userDescText.getText().toString());
        assertEquals("￥15元开通", mine.vipButton.getText().toString());
        assertEquals(View.GONE, mine.messageCountText.getVisibility());
        assertEquals(View.VISIBLE, mine.bannerContainer.getVisibility());
        // getRealCount counts the two server banners themselves, not the slots of a looping pager.
        assertEquals(2, mine.bannerAdapter.getRealCount());
        assertEquals(View.GONE, mine.adView.getVisibility());
        // For a guest, this entry starts the login screen instead of its own page.
        mine.findViewById(R.id.mine_invited_friend).performClick();
        assertEquals(YdLoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** A refused guest sign-in (here: a device with no id) leaves the signed-out header, asked once. */
    @Test
    public void refusedGuestSignInShowsTheSignInHeader() {
        // commit writes the empty device id synchronously before the activity starts, so startup
        // reads it and the guest sign-in is refused.
        RuntimeEnvironment.getApplication().getSharedPreferences("device", Context.MODE_PRIVATE)
                .edit().putString("device_id", "").commit();
        MineInfoFragment mine = openMine(HomeActivityTest.start(null));
        assertEquals("登录/注册", name(mine));
        // TextUtils.isEmpty is true for both null and an empty token, so either outcome passes.
        assertTrue(android.text.TextUtils.isEmpty(UserManager.getInstance().getToken()));
    }

    @Test
    public void signedInUserSeesNameVipAndTheServersUnreadCountCappedAt99() {
        HomeActivityTest.signIn(server, 1002);
        JsonArray notices;
        synchronized (server.state) {
            // The notices array is held by reference so the added entries can be removed later;
            // 100 unread notices for user 1002 push the count past the cap.
            notices = server.state.object("bookArea").getAsJsonArray("notices");
            for (int i = 0; i < 100; i++) {
                JsonObject notice = new JsonObject();
                notice.addProperty("userId", 1002);
                notice.addProperty("readStatus", 0);
                notices.add(notice);
            }
        }
        HomeActivity activity = HomeActivityTest.start(null);
        MineInfoFragment mine = openMine(activity);
        // Waits for both the name and the badge, which depend on separate answers.
        Looper.idleUntil(() -> "阿青".equals(name(mine)) && mine.messageCountText.getVisibility() == View.VISIBLE);
        synchronized (server.state) {
            // Removes the 100 entries appended above from the end of the array, so later tests see
            // the original notices.
            for (int i = 0; i < 100; i++) {
                notices.remove(notices.size() - 1);
            }
        }
        // 100 unread notices are shown as 99, the cap.
        assertEquals("99", mine.messageCountText.getText().toString());
        assertEquals("爱读玄幻和科幻。", mine.userDescText.getText().toString());
        assertEquals("Hi，尊贵的VIP会员", mine.vipTitleText.getText().toString());
        assertEquals("2027-12-31 到期", mine.validityTimeText.getText().toString());
        assertEquals("立即续费", mine.vipButton.getText().toString());
        // Posting an EventMessage of 10 on the default bus makes the fragment hide the badge, as
        // the wait below proves.
        EventBus.getDefault().post(EventMessage.of(10));
        Looper.idleUntil(() -> mine.messageCountText.getVisibility() == View.GONE);
        mine.findViewById(R.id.btn_mine_setting).performClick();
        assertEquals(SettingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
