/*
 * Tests the user bookshelf screen, which is reached only through ProfileBookActivity.start. Each
 * test builds a bare host activity, calls start on it, and launches the intent the host recorded.
 * Two tests change the stub server's shelves array under a lock on server.state. The third makes
 * the shelf request fail only within its scope through Server.toggle, which try-with-resources
 * closes.
 */
package books;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenvalor.read.R;
import com.zenvalor.read.ui.activity.ProfileBookActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import reader.server.StubServer;
import testing.Looper;
import testing.Server;

/** Job 8: a user's books, opened by its start(...) (no route or caller reaches it). */
@RunWith(RobolectricTestRunner.class)
public class ProfileBookTest {

    @Test
    public void listsTheUsersShelf() {
        android.app.Activity host = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ProfileBookActivity.start(host, 1002, "阿青");
        ProfileBookActivity screen = Screens.start(shadowOf(host).getNextStartedActivity());
        RecyclerView grid = screen.findViewById(R.id.rlBook);
        // The grid fills only after the shelf request is answered, and user 1002's shelf holds two
        // books.
        Looper.idleUntil(() -> grid.getAdapter().getItemCount() == 2);
        assertEquals("山河长歌", Screens.text(Screens.rows(grid).get(0), R.id.tvBookName));
    }

    /** A pull to refresh after the shelf was emptied shows no stale rows. */
    @Test
    public void aRefreshShowsTheShelfAsItIsNow() {
        // This entry links user 1950 to book 1, so the first load shows exactly one row, and the
        // later removal of the same object empties the shelf.
        JsonObject entry = new JsonObject();
        entry.addProperty("userId", 1950);
        entry.addProperty("bookId", 1);
        StubServer server = Server.get();
        synchronized (server.state) {
            server.state.object("bookArea").getAsJsonArray("shelves").add(entry);
        }
        ProfileBookActivity screen = open(1950);
        RecyclerView grid = screen.findViewById(R.id.rlBook);
        Looper.idleUntil(() -> Screens.rows(grid).size() == 1);
        synchronized (server.state) {
            server.state.object("bookArea").getAsJsonArray("shelves").remove(entry);
        }
        // Calls the refresh handler directly with the screen's own refresh layout, as a pull
        // gesture would.
        screen.onRefresh(screen.refreshLayout);
        // The refresh's answer must be handled before the count is read, or the old single row
        // would still be shown.
        Looper.idleUntilAnswered();
        assertEquals(0, Screens.rows(grid).size());
    }

    /** A first page the server turns down shows the error in place of the loading state. */
    @Test
    public void aRefusedFirstPageShowsTheError() {
        try (Server.Toggle refuse = Server.toggle("refusing", "user/bookshelf/list", "")) {
            ProfileBookActivity screen = open(1002);
            Looper.idleUntilAnswered();
            // The text is looked up inside statusLayout, so the error must take the loading
            // state's place there rather than appear anywhere else.
            assertNotNull(Screens.withText(screen.statusLayout, "加载失败，请稍后重试"));
        }
    }

    /**
     * Starts the screen for the given user the same way the first test does, through a throwaway
     * host activity.
     */
    private static ProfileBookActivity open(int userId) {
        android.app.Activity host = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ProfileBookActivity.start(host, userId, "阿青");
        return Screens.start(shadowOf(host).getNextStartedActivity());
    }
}
