/*
 * Covers the exclusive-zone screen. A type-3 banner on the Mine tab opens it with topic ID 9 and
 * lists that topic's three books. For a 21-book topic, a failed load-more is asked again on the
 * next call and fills the list to 21. The second test adds topic 21 to specialTopics and removes
 * it at the end, leaving the shared state as it was.
 */
package mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.yd.read.ui.activity.YDActivitySpecial;
import com.yd.read.ui.fragment.MineInfoFragment;
import com.zenvalor.read.R;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.Looper;

@RunWith(RobolectricTestRunner.class)
public class YDActivitySpecialTest {

    @Test
    public void aTypeThreeMineBannerOpensTheExclusiveZoneWithItsTopicsBooks() {
        MineTesting.signOut();
        MineInfoFragment mine = MineTesting.mineTab();
        Looper.idleUntil(() -> mine.bannerAdapter.getRealCount() == 2);
        // Searches from index 1 for the first banner with bannerType 3; that index serves as both
        // the banner page and the adapter position clicked.
        int special = 1;
        while (mine.bannerAdapter.getRealData(special).bannerType != 3) {
            special++;
        }
        int position = special;
        // Jumping without a smooth scroll brings the page up at once. ViewPager2 keeps its pages
        // in a RecyclerView as its first child, so the page is clicked through its view holder.
        mine.banner.setCurrentItem(position, false);
        RecyclerView pages = (RecyclerView) mine.banner.getViewPager2().getChildAt(0);
        Looper.idleUntil(() -> pages.findViewHolderForAdapterPosition(position) != null);
        pages.findViewHolderForAdapterPosition(position).itemView.performClick();

        Intent intent = MineTesting.next();
        // The topic id travels as a string extra.
        assertEquals("9", intent.getStringExtra("ID"));
        YDActivitySpecial zone = MineTesting.<YDActivitySpecial>open(intent).get();
        RecyclerView books = zone.findViewById(R.id.recyclerView);
        Looper.idleUntil(() -> books.getAdapter().getItemCount() == 3 && books.getChildCount() == 3);
        String first = MineTesting.texts(books.getChildAt(0));
        assertTrue(first, first.contains("星海归途") && first.contains("北辰"));
    }

    @Test
    public void aFailedLoadMoreIsAskedAgain() {
        com.google.gson.JsonObject topics = MineTesting.server().state.object("mine").getAsJsonObject("specialTopics");
        com.google.gson.JsonArray books = new com.google.gson.JsonArray();
        // Twenty-one entries of book 1, one more than the 20 the first load shows, so a single
        // load-more takes the count from 20 to 21.
        for (int i = 0; i < 21; i++) {
            books.add(1);
        }
        synchronized (MineTesting.server().state) {
            topics.add("21", books);
        }
        ARouter.getInstance().build("/home/page_special").withString("ID", "21").navigation(RuntimeEnvironment.getApplication());
        YDActivitySpecial zone = MineTesting.<YDActivitySpecial>open(MineTesting.next()).get();
        RecyclerView list = zone.findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = zone.findViewById(R.id.refreshLayout);
        Looper.idleUntil(() -> list.getAdapter().getItemCount() == 20);
        // Inside the block topic/book/list fails, so this load-more adds nothing; closing the
        // toggle restores normal answers.
        try (testing.Server.Toggle fail = testing.Server.toggle("failing", "topic/book/list", "")) {
            zone.onLoadMore(refresh);
            Looper.idleUntilAnswered();
        }
        // This call must ask for the same page again. Had the failed call moved the page on, the
        // 21st book would be skipped and the count would stay at 20.
        zone.onLoadMore(refresh);
        Looper.idleUntilAnswered();
        // The temporary topic is removed under the lock after the list has its answer.
        synchronized (MineTesting.server().state) {
            topics.remove("21");
        }
        assertEquals(21, list.getAdapter().getItemCount());
    }
}
