/*
 * Robolectric tests that start HomeActivity against the shared stub server and check the Home
 * tab's HomeFragment: the sub-tab titles built from the server's page list, the last-read-book
 * panel, the empty view when the server lists no pages, and the search icon. Every test starts
 * signed out, because setUp clears the user info and the token. Tests that edit server.state do so
 * under its lock and put the old value back in a finally block, since the same server object
 * serves every test.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.yd.read.R;
import com.yd.read.ui.activity.YDSearchActivity;
import com.yd.read.ui.fragment.HomeFragment;
import com.yd.read.ui.fragment.YDBookShortageFragment;
import com.yd.read.ui.fragment.YDListenBookListFragment;
import com.zenvalor.read.ui.activity.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import reader.server.StubServer;
import testing.Looper;
import testing.Server;
import user.UserManager;

/** The Home tab (the joined HomeFragment) as HomeActivity shows it at start. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Set from Server.get() in setUp; its state is a JSON tree that tests read and edit while
     * holding its lock.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = Server.get();
        // Both the user info and the token are cleared, so a test is signed out unless it calls
        // HomeActivityTest.signIn itself.
        UserManager.getInstance().setUserInfo(null);
        UserManager.getInstance().setToken(null);
    }

    /** A test's answers arrive within it, not in the next test. */
    @After
    public void tearDown() {
        Looper.idleUntilAnswered();
    }

    /**
     * The fragment adapter holds HomeFragment at position 0; the cast throws ClassCastException if
     * the tab order changes.
     */
    private static HomeFragment homeTab(HomeActivity activity) {
        return (HomeFragment) activity.fragmentAdapter.getItem(0);
    }

    @Test
    public void pageHeadsBecomeTheSubTabsAndTheLastReadBookIsOffered() {
        // Signing in as user 1001 before the activity starts makes the server answer with a
        // last-read book, so the reading panel can appear; a guest gets no panel.
        HomeActivityTest.signIn(server, 1001);
        HomeFragment home = homeTab(HomeActivityTest.start(null));
        // The pager adapter and the panel's visibility depend on different server answers, so the
        // wait covers both; waiting for only one could read the other too early.
        Looper.idleUntil(() -> home.pagerAdapter != null && home.bookLayout.getVisibility() == View.VISIBLE);
        LinearLayout titles = ((CommonNavigator) home.magicIndicator.getNavigator()).getTitleContainer();
        StringBuilder names = new StringBuilder();
        // Each title gets a trailing space, so five titles give the expected string, which ends in
        // a space.
        for (int i = 0; i < titles.getChildCount(); i++) {
            names.append(((TextView) titles.getChildAt(i)).getText()).append(' ');
        }
        assertEquals("推荐 男生 女生 畅听有声 拯救书荒 ", names.toString());
        // Positions 3 and 4 are the fourth and fifth titles, so these checks tie each page to its
        // fragment type by order.
        assertTrue(home.pagerAdapter.getItem(3) instanceof YDListenBookListFragment);
        assertTrue(home.pagerAdapter.getItem(4) instanceof YDBookShortageFragment);
        assertEquals("山河长歌", home.bookTitle.getText().toString());
        assertEquals("上次阅读到第2章", home.readProgress.getText().toString());
        // The panel's visibility is checked straight after the click with no idling, so dismissing
        // must hide it synchronously.
        home.dismissButton.performClick();
        assertEquals(View.GONE, home.bookLayout.getVisibility());
    }

    /** The Home tab keeps its five sub-tabs when the user leaves it for 我的 and comes back. */
    @Test
    public void subTabsStayFiveAfterLeavingTheTabAndComingBack() {
        HomeActivity activity = HomeActivityTest.start(null);
        HomeFragment home = homeTab(activity);
        Looper.idleUntil(() -> home.pagerAdapter != null);
        // Position 4 is the Mine tab, as openMine uses it, and 0 is Home; going there and back
        // twice would show repeated titles if each return added them again.
        for (int tab : new int[] {4, 0, 4, 0}) {
            activity.navigationRecyclerView.findViewHolderForAdapterPosition(tab).itemView.performClick();
            // Each switch is followed by HomeActivityTest.started() before the next click, as
            // openMine does.
            HomeActivityTest.started();
        }
        // Exactly five: a list rebuilt without clearing would give ten after the round trips.
        assertEquals(5, ((CommonNavigator) home.magicIndicator.getNavigator()).getTitleContainer().getChildCount());
    }

    @Test
    public void noPagesShowTheEmptyViewAndAGuestHasNoReadingPanel() {
        JsonArray pages;
        synchronized (server.state) {
            // remove returns the old pages array, which is kept so the finally block can restore
            // it; the empty array makes the server answer with no pages.
            pages = server.state.object("home").remove("pages").getAsJsonArray();
            server.state.object("home").add("pages", new JsonArray());
        }
        try {
            HomeFragment home = homeTab(HomeActivityTest.start(null));
            // The empty view shows once the answer has arrived, so a null pagerAdapter afterwards
            // means no pager was ever built.
            Looper.idleUntil(() -> home.statusLayout.isShow());
            assertEquals(null, home.pagerAdapter);
            HomeActivityTest.started();
            // The user is a guest here because setUp cleared the token, so the reading panel stays
            // hidden.
            assertEquals(View.GONE, home.bookLayout.getVisibility());
        } finally {
            synchronized (server.state) {
                server.state.object("home").add("pages", pages);
            }
        }
    }

    @Test
    public void searchIconOpensTheSearchScreenAndReportsTheTap() {
        HomeActivity activity = HomeActivityTest.start(null);
        // No idling follows the click: both the screen start and the logged tap event must happen
        // synchronously.
        homeTab(activity).searchView.performClick();
        assertEquals(YDSearchActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Passes only if a log line under that tag contains both the event id and the search
        // label.
        assertTrue(ShadowLog.getLogsForTag("MobclickAgent").stream()
                .anyMatch(log -> log.msg.contains("clk_basicButton_slyd") && log.msg.contains("搜索")));
    }
}
