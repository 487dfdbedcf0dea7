/*
 * Drives the message screen against the stub server as a signed-in seeded user. It waits for the
 * tab badges, taps one notice and checks the intent it started, then marks every notice read. The
 * notices list belongs to a fragment that attaches after the activity, so notices(...) looks it up
 * again on every poll instead of holding an early reference. Each wait goes through
 * Looper.idleUntil because the server's answers arrive asynchronously.
 */
package books;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.zenvalor.read.R;
import com.zenvalor.read.ui.activity.BookRatingActivity;
import com.zenvalor.read.ui.activity.MessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.Looper;

/**
 * Job 9: messages by route: unread badges on the three tabs, a notification's tap opens its
 * target with its parameters and is read, and all are marked read.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    @Test
    public void badgesRoutingAndMarkingRead() {
        Screens.signIn(1001);
        MessageActivity screen = Screens.open(ARouter.getInstance().build("/mine/page_mine_message"));
        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        // Badges appear only after the server answers, so the test waits for the first badge
        // before reading any counts.
        Looper.idleUntil(() -> tabs.getTabAt(0).getBadge() != null);
        assertEquals(2, tabs.getTabAt(0).getBadge().getNumber());
        assertEquals(1, tabs.getTabAt(1).getBadge().getNumber());
        assertEquals(1, tabs.getTabAt(2).getBadge().getNumber());

        // The list counts as ready only when the fragment has a view and its adapter holds both
        // notices; until then notices(...) returns null.
        Looper.idleUntil(() -> notices(screen) != null && notices(screen).getAdapter().getItemCount() == 2);
        RecyclerView notices = notices(screen);
        // The matched text view sits two levels below the clickable row, so the next line climbs
        // two parents before clicking.
        View rating = Screens.withText(notices, "评分邀请");
        ((View) rating.getParent().getParent()).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(BookRatingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("bookId"));
        // Opening the notice must also mark it read, which lowers the first tab's badge from 2 to
        // 1.
        Looper.idleUntil(() -> tabs.getTabAt(0).getBadge() != null && tabs.getTabAt(0).getBadge().getNumber() == 1);

        screen.findViewById(R.id.messageReadAll).performClick();
        // A read row hides its vDot, so every row's dot being GONE shows the read-all answer has
        // been applied.
        Looper.idleUntil(() -> Screens.rows(notices).stream().allMatch(r -> r.findViewById(R.id.vDot).getVisibility() == View.GONE));
    }

    /**
     * Returns null until a MessageFragment has a view, and the caller's poll treats that as not
     * ready.
     */
    private static RecyclerView notices(MessageActivity screen) {
        for (androidx.fragment.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.zenvalor.read.ui.fragment.MessageFragment && f.getView() != null) {
                return f.getView().findViewById(R.id.recycler_view);
            }
        }
        return null;
    }
}
