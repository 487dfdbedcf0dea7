package mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.yd.read.ui.activity.YDActivitySpecial;
import com.yd.read.ui.fragment.MineInfoFragment;
import com.zenvalor.read.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.Looper;

@RunWith(RobolectricTestRunner.class)
public class YDActivitySpecialTest {

    @Test
    public void aTypeThreeMineBannerOpensTheExclusiveZoneWithItsTopicsBooks() {
        MineTesting.signOut();
        MineInfoFragment mine = MineTesting.mineTab();
        Looper.idleUntil(() -> mine.bannerAdapter.getRealCount() == 2);
        int special = 1;
        while (mine.bannerAdapter.getRealData(special).bannerType != 3) {
            special++;
        }
        int position = special;
        mine.banner.setCurrentItem(position, false);
        RecyclerView pages = (RecyclerView) mine.banner.getViewPager2().getChildAt(0);
        Looper.idleUntil(() -> pages.findViewHolderForAdapterPosition(position) != null);
        pages.findViewHolderForAdapterPosition(position).itemView.performClick();

        Intent intent = MineTesting.next();
        assertEquals("9", intent.getStringExtra("ID"));
        YDActivitySpecial zone = MineTesting.<YDActivitySpecial>open(intent).get();
        RecyclerView books = zone.findViewById(R.id.recyclerView);
        Looper.idleUntil(() -> books.getAdapter().getItemCount() == 3 && books.getChildCount() == 3);
        String first = MineTesting.texts(books.getChildAt(0));
        assertTrue(first, first.contains("星海归途") && first.contains("北辰"));
    }
}
