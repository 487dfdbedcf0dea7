package books;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvalor.read.R;
import com.zenvalor.read.ui.activity.ProfileBookActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.Looper;

/** Job 8: a user's books, opened by its start(...) (no route or caller reaches it). */
@RunWith(RobolectricTestRunner.class)
public class ProfileBookTest {

    @Test
    public void listsTheUsersShelf() {
        android.app.Activity host = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ProfileBookActivity.start(host, 1002, "阿青");
        ProfileBookActivity screen = Screens.start(shadowOf(host).getNextStartedActivity());
        RecyclerView grid = screen.findViewById(R.id.rlBook);
        Looper.idleUntil(() -> grid.getAdapter().getItemCount() == 2);
        assertEquals("山河长歌", Screens.text(Screens.rows(grid).get(0), R.id.tvBookName));
    }
}
