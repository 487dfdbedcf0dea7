/*
 * Tests the reading-history edit screen for a user seeded here with two history entries. Selecting
 * all rows puts both books on the shelf. A second pass with a book already shelved is refused by a
 * toast, and deleting after the dialog's confirmation removes only that row from the server's
 * history. open() waits for a given row count, and books() reads the server state back as a string
 * of this user's book ids.
 */
package mine;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.yd.read.ui.activity.YDEditHistoryActivity;
import com.zenvalor.read.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import reader.server.State;
import testing.Looper;

@RunWith(RobolectricTestRunner.class)
public class YDEditHistoryActivityTest {

    /**
     * Every history entry the test adds carries this id, and books() keeps only entries with it.
     */
    private static final int USER = 1901;

    private static YDEditHistoryActivity open(int rows) {
        YDEditHistoryActivity activity = MineTesting.<YDEditHistoryActivity>open(
                MineTesting.route("/home/page_read_history_edit")).get();
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        // Both the adapter count and the laid-out child count must reach rows, so the clicks on
        // child views below land on rows that exist.
        Looper.idleUntil(() -> list.getAdapter().getItemCount() == rows && list.getChildCount() == rows);
        return activity;
    }

    /** The user's entries in the named list of the named area, as book ids. */
    private static String books(State state, String area, String key) {
        // Ids are joined with no separator in array order, so books 4 then 2 read as "42".
        StringBuilder ids = new StringBuilder();
        synchronized (state) {
            for (JsonElement e : state.object(area).getAsJsonArray(key)) {
                if (e.getAsJsonObject().get("userId").getAsInt() == USER) {
                    ids.append(e.getAsJsonObject().get("bookId").getAsInt());
                }
            }
        }
        return ids.toString();
    }

    @Test
    public void shelvesTheSelectedBooksOnceAndDeletesHistoryAfterConfirming() {
        State state = MineTesting.server().state;
        synchronized (state) {
            // deepCopy leaves the seeded record of 1003 unchanged while the new user takes over
            // all its other fields.
            JsonObject user = MineTesting.user(1003).deepCopy();
            user.addProperty("userId", USER);
            user.addProperty("mobile", "13900001901");
            user.addProperty("token", "");
            state.array("users").add(user);
            for (int bookId : new int[] {2, 4}) {
                JsonObject read = new JsonObject();
                read.addProperty("userId", USER);
                read.addProperty("bookId", bookId);
                // The chapter id is bookId * 10 + 1, so 21 for book 2 and 41 for book 4.
                read.addProperty("chapterId", bookId * 10 + 1);
                read.addProperty("readTime", "2026-12-1" + bookId + " 08:00:00");
                state.object("home").getAsJsonArray("history").add(read);
            }
        }
        MineTesting.signIn(USER);

        YDEditHistoryActivity activity = open(2);
        activity.findViewById(R.id.tvSelectAll).performClick();
        assertEquals("加入书架（2）", ((TextView) activity.findViewById(R.id.tvAddShelf)).getText().toString());
        activity.findViewById(R.id.tvAddShelf).performClick();
        Looper.idleUntil(activity::isFinishing);
        // Two entries, book 4 then book 2, show that each selected book was shelved exactly once.
        assertEquals("42", books(state, "bookArea", "shelves"));

        YDEditHistoryActivity again = open(2);
        ((RecyclerView) again.findViewById(R.id.mRecyclerView)).getChildAt(0).performClick();
        again.findViewById(R.id.tvAddShelf).performClick();
        assertEquals("所选书籍已在书架~", ShadowToast.getTextOfLatestToast());
        again.findViewById(R.id.tvDelete).performClick();
        MineTesting.dialog().findViewById(R.id.tv_ui_confirm).performClick();
        Looper.idleUntil(again::isFinishing);
        // Only book 2 is left, so the first row held book 4 and only that row was deleted.
        assertEquals("2", books(state, "home", "history"));
    }
}
