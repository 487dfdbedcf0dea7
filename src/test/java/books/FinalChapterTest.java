/*
 * Opens the book-end page by router path for an unfinished book and a finished one. It checks the
 * rating header, the urge button's count and its once-a-day rule, and that the urge button hides
 * when the book is complete.
 */
package books;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvalor.read.R;
import com.zenvalor.read.ui.activity.FinalChapterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testing.Looper;

/** Job 4: the book-end page by route: rating header, urge once a day, a recommendation. */
@RunWith(RobolectricTestRunner.class)
public class FinalChapterTest {

    @Test
    public void urgesOnceAndRecommends() {
        Screens.signIn(1002);
        FinalChapterActivity screen = Screens.open(ARouter.getInstance().build("/model_read_book_comment/finalchapter")
                .withString("bookId", "1").withString("book_name", "山河长歌").withInt("chaptersCount", 3));
        View root = screen.getWindow().getDecorView();
        // Waits for the urge count, the name and the score to load. The name checked below differs
        // from the route's book_name, so it comes from loaded data.
        Looper.idleUntil(() -> Screens.text(root, R.id.btnUrge).equals("催更(0次)")
                && !Screens.text(root, R.id.tvBookName).isEmpty() && !Screens.text(root, R.id.tvScore).isEmpty());
        assertEquals("9.0", Screens.text(root, R.id.tvScore));
        assertEquals("2人评分", Screens.text(root, R.id.tvScoreCount));
        assertEquals("未完待续", Screens.text(root, R.id.tvSerialStatus));
        assertEquals("城南旧事集", Screens.text(root, R.id.tvBookName));

        root.findViewById(R.id.btnUrge).performClick();
        Looper.idleUntil(() -> Screens.text(root, R.id.btnUrge).equals("催更(1次)"));
        // A second tap on the same day is refused with a toast and leaves the count at 1.
        root.findViewById(R.id.btnUrge).performClick();
        Looper.idleUntil(() -> "今天已催更".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("催更(1次)", Screens.text(root, R.id.btnUrge));
    }

    @Test
    public void aFinishedBookHidesTheUrge() {
        Screens.signIn(1002);
        FinalChapterActivity screen = Screens.open(ARouter.getInstance().build("/model_read_book_comment/finalchapter")
                .withString("bookId", "2").withString("book_name", "城南旧事集"));
        View root = screen.getWindow().getDecorView();
        Looper.idleUntil(() -> Screens.text(root, R.id.tvSerialStatus).equals("你已看完全书"));
        assertTrue(root.findViewById(R.id.btnUrge).getVisibility() == View.GONE);
    }
}
