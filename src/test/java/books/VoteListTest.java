/*
 * Opens the vote ranking by route with channelType 2 and checks that the pager starts on index 1.
 * It then checks that each tab lists its books with the most votes first. Each tab's list belongs
 * to a VoteListFragment that has a view only after the pager creates it, so list(...) returns null
 * until then, and the waits treat null as not ready.
 */
package books;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvalor.read.R;
import com.zenvalor.read.ui.activity.VoteListActivity;
import com.zenvalor.read.ui.fragment.VoteListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.Looper;

/** Job 5: the vote ranking by route: channel 2 opens the women's tab; each tab ranks by votes. */
@RunWith(RobolectricTestRunner.class)
public class VoteListTest {

    @Test
    public void ranksEachChannelByVotes() {
        VoteListActivity screen = Screens.open(ARouter.getInstance().build("/home/page_vote_list").withInt("channelType", 2));
        ViewPager pager = screen.findViewById(R.id.viewPager);
        // Channel 2 selects pager index 1, and this is checked right after setup, before any
        // answer is awaited.
        assertEquals(1, pager.getCurrentItem());
        Looper.idleUntil(() -> list(screen, 1) != null && list(screen, 1).getAdapter().getItemCount() == 2);
        RecyclerView women = list(screen, 1);
        assertEquals("城南旧事集", Screens.text(Screens.rows(women).get(0), R.id.tvBookName));

        // Moving to index 0 brings up that tab's fragment, which loads its own ranking of four
        // books.
        pager.setCurrentItem(0);
        Looper.idleUntil(() -> list(screen, 0) != null && list(screen, 0).getAdapter().getItemCount() == 4);
        RecyclerView men = list(screen, 0);
        assertEquals("星海归途", Screens.text(Screens.rows(men).get(0), R.id.tvBookName));
        assertEquals("310票", Screens.text(Screens.rows(men).get(0), R.id.tvVoteNum));
        assertEquals("山河长歌", Screens.text(Screens.rows(men).get(1), R.id.tvBookName));
    }

    private static RecyclerView list(VoteListActivity screen, int index) {
        for (androidx.fragment.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // The pager can hold several fragments at once, so the match uses the INDEX_KEY
            // argument rather than the fragment's place in the list.
            if (f instanceof VoteListFragment && f.getArguments().getInt(VoteListFragment.INDEX_KEY) == index && f.getView() != null) {
                return f.getView().findViewById(R.id.recycler_view);
            }
        }
        return null;
    }
}
