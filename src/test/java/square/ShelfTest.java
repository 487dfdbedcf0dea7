/*
 * Tests the shelf edit screen and the find-similar screen. Each is opened by route after signing
 * in as a seeded user and, where needed, putting books on that user's shelf through the stub
 * server. Deletion is checked both in the server's shelf count and in the toast. Find-similar is
 * checked one page at a time as its pager moves to the next shelf book.
 */
package square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.yd.read.R;
import com.yd.read.ui.activity.YDEditBookShelfActivity;
import com.yd.read.ui.activity.YDFindSimilarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testing.Looper;

/** Editing the bookshelf and finding books like the shelf's. */
@RunWith(RobolectricTestRunner.class)
public class ShelfTest {

    @Test
    public void everythingSelectedIsRemovedFromTheShelfAfterConfirming() {
        SignIn.as(1003);
        // Books 2, 3 and 4 are added where missing, so select-all counts three.
        Shelves.put(1003, 2, 3, 4);
        YDEditBookShelfActivity edit = Screens.open("/home/page_book_shelf_edit");
        Looper.idleUntil(() -> Screens.texts(edit).contains("剑起江湖"));

        edit.findViewById(R.id.tvSelectAll).performClick();
        assertEquals("共选择3个", ((TextView) edit.findViewById(R.id.tvSelectCount)).getText().toString());
        edit.findViewById(R.id.tvDelete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(confirm.getWindow().getDecorView()).contains("确定从书架移除吗？"));
        confirm.findViewById(R.id.tv_ui_confirm).performClick();
        // The count and the toast are checked only after the screen finishes, so the removal has
        // completed.
        Looper.idleUntil(edit::isFinishing);

        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Shelves.count(1003));
    }

    @Test
    public void deleteWithNothingSelectedAsksForASelection() {
        SignIn.as(1002);
        // Keeping the count from before shows that a refused delete leaves the server's shelf
        // untouched.
        int before = Shelves.count(1002);
        YDEditBookShelfActivity edit = Screens.open("/home/page_book_shelf_edit");
        Looper.idleUntil(() -> Screens.texts(edit).contains("星海归途"));

        edit.findViewById(R.id.tvDelete).performClick();

        assertEquals("请选择要删除的书籍", ShadowToast.getTextOfLatestToast());
        assertEquals(before, Shelves.count(1002));
    }

    @Test
    public void findSimilarListsBooksLikeTheFirstShelfBook() {
        SignIn.as(1001);
        Shelves.put(1001, 1, 2, 3);
        YDEditBookShelfActivity edit = Screens.open("/home/page_book_shelf_edit");
        Looper.idleUntil(() -> Screens.texts(edit).contains("山河长歌"));

        edit.findViewById(R.id.tvFindSimilar).performClick();
        // The tap starts the similar-books screen, which is built here from its recorded intent.
        YDFindSimilarActivity similar = Screens.next();
        Looper.idleUntil(() -> Screens.texts(similar).contains("星海归途"));

        assertTrue(Screens.texts(similar).contains("《山河长歌》的相似书"));
        // each shelf book in turn, as the pager moves on
        ((androidx.viewpager.widget.ViewPager) similar.findViewById(R.id.viewPager)).setCurrentItem(1);
        // The 300 ms advance lets the page change settle before the second page's title is
        // awaited.
        Looper.advance(300);
        Looper.idleUntil(() -> Screens.texts(similar).contains("《城南旧事集》的相似书"));
    }

    @Test
    public void findSimilarWithAnEmptyShelfSaysThereAreNone() {
        // Clearing the user and token makes the screen run signed out, with no shelf to draw from.
        user.UserManager.getInstance().setUserInfo(null);
        user.UserManager.getInstance().setToken(null);
        YDFindSimilarActivity similar = Screens.open("/home/page_book_shelf_similar");
        Looper.idleUntil(() -> Screens.texts(similar).contains("暂无相似书籍"));
    }
}
