/*
 * Opens comment details by router path with signed-in user 1001 and works the screen through its
 * own controls. These cover replies written in the comment dialog, a like, a delete from a row's
 * more menu, paging and an unknown id. The paging test seeds the shared server's comments directly
 * before opening the screen.
 */
package books;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.zenvalor.read.R;
import com.zenvalor.read.ui.activity.ActivityBookCommentDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import reader.server.StubServer;
import testing.Looper;
import testing.Server;

/** Job 1: a comment's details by route; a reply is liked, the tapped reply is deleted, a comment reloads page 1. */
@RunWith(RobolectricTestRunner.class)
public class CommentDetailsTest {

    @Test
    public void likesAReplyAndDeletesTheTappedOne() {
        Screens.signIn(1001);
        ActivityBookCommentDetails screen = Screens.open(ARouter.getInstance().build("/comment_/page_user_comment")
                .withInt("ID", 503).withInt("userId", 1001).withInt("type", 2));
        // two replies under the seeded review 503, written through the comment button: the first
        // one's like and the second one's delete
        Looper.idleUntil(() -> screen.findViewById(R.id.commentButton).isShown());
        comment(screen, "第一条回复");
        // Row 0 is present before any reply, so each new reply adds one row and the replies sit at
        // index 1 onward.
        Looper.idleUntil(() -> rows(screen).size() == 2);
        comment(screen, "第二条回复");
        Looper.idleUntil(() -> rows(screen).size() == 3);

        View first = rows(screen).get(1);
        first.findViewById(R.id.tvLike).performClick();
        // The like is confirmed by the count text changing to 1 and the button being selected.
        Looper.idleUntil(() -> "1".equals(Screens.text(rows(screen).get(1), R.id.tvLike)));
        assertTrue(rows(screen).get(1).findViewById(R.id.tvLike).isSelected());

        rows(screen).get(2).findViewById(R.id.commentMore).performClick();
        // Deletes the second reply through the dialog opened by the third row's more button.
        Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除").performClick();
        Looper.idleUntil(() -> rows(screen).size() == 2);
        // The remaining reply row holds the first text, and the deleted text appears nowhere in
        // the window.
        assertEquals("第一条回复", Screens.text(rows(screen).get(1), R.id.tvContent));
        assertNull(Screens.withText(screen.getWindow().getDecorView(), "第二条回复"));
    }

    @Test
    public void aCommentAfterTheSecondPageReloadsFromTheFirst() {
        StubServer server = Server.get();
        // Seeds under the state's lock, the same lock the tests take when reading it.
        synchronized (server.state) {
            // Writes 23 comments. With i = 0 it is comment 7100 by user 1002 with parent 0; i = 1
            // to 22 are its 22 replies by user 1003, each one minute later than the last.
            for (int i = 0; i <= 22; i++) {
                JsonObject c = new JsonObject();
                c.addProperty("commentId", 7100 + i);
                c.addProperty("bookId", 2);
                c.addProperty("userId", i == 0 ? 1002 : 1003);
                c.addProperty("content", "回复" + i);
                c.addProperty("likeCount", 0);
                c.addProperty("replyCount", 0);
                c.addProperty("parentId", i == 0 ? 0 : 7100);
                c.addProperty("createTime", String.format("2026-11-02 10:%02d:00", i));
                server.state.array("comments").add(c);
            }
        }
        Screens.signIn(1001);
        ActivityBookCommentDetails screen = Screens.open(ARouter.getInstance().build("/comment_/page_user_comment")
                .withInt("ID", 7100).withInt("type", 2));
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // There are 21 rows after the first page and 23 after the second, which is the comment
        // plus all 22 replies.
        Looper.idleUntil(() -> list.getAdapter().getItemCount() == 21);
        // Calls the load-more handler directly with the refresh layout instead of scrolling.
        screen.onLoadMore(screen.findViewById(R.id.refreshLayout));
        Looper.idleUntil(() -> list.getAdapter().getItemCount() == 23);
        comment(screen, "第二页后的回复");
        Looper.idleUntilAnswered();
        // Back to 21 rows: the new reply made the list reload page one instead of appending to the
        // 23.
        assertEquals(21, list.getAdapter().getItemCount());
    }

    @Test
    public void unknownCommentShowsTheEmptyPageWithoutTheCommentButton() {
        Screens.signIn(1001);
        // Id 99999 is not among the seeded comments.
        ActivityBookCommentDetails screen = Screens.open(ARouter.getInstance().build("/comment_/page_user_comment")
                .withInt("ID", 99999).withInt("type", 3));
        Looper.idleUntil(() -> Screens.withText(screen.getWindow().getDecorView(), "评论不存在或已删除") != null
                || org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);
        // The wait ends on either the in-page text or a toast, but the test then requires the
        // toast and a hidden comment button.
        assertEquals("评论不存在或已删除", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertFalse(screen.findViewById(R.id.commentButton).isShown());
    }

    private static void comment(ActivityBookCommentDetails screen, String text) {
        // Writes a reply through the input dialog that the comment button opens, taken as the
        // latest dialog shown.
        screen.findViewById(R.id.commentButton).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((android.widget.EditText) dialog.findViewById(R.id.et_ui_input)).setText(text);
        dialog.findViewById(R.id.tv_ui_confirm).performClick();
    }

    private static List<View> rows(ActivityBookCommentDetails screen) {
        return Screens.rows((RecyclerView) screen.findViewById(R.id.recycler_view));
    }
}
