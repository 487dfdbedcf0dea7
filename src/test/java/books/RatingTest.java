/*
 * Exercises the book rating screen, opened by route with bookId passed as a string extra. The
 * first test rates once and checks that the bar then ignores taps. The second seeds 25 reviews and
 * checks that they are paged 20 at a time and that a new rating reloads from the first page. The
 * third opens a review's replies in a fragment tagged replyFragment. Dialogs are read through
 * ShadowDialog and toasts through ShadowToast.
 */
package books;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.zenvalor.read.R;
import com.zenvalor.read.ui.activity.BookRatingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import reader.server.StubServer;
import testing.Looper;
import testing.Server;

/** Job 2: the rating page by route: the score, one rating per user (the bar locks), reviews paged. */
@RunWith(RobolectricTestRunner.class)
public class RatingTest {

    @Test
    public void ratesOnceAndTheBarLocks() {
        Screens.signIn(1003);
        BookRatingActivity screen = Screens.open(ARouter.getInstance().build("/model_book_comment/comment_rating")
                .withString("bookId", "3"));
        // Waiting for this label's loaded text ensures that the score read next came from the
        // server.
        Looper.idleUntil(() -> Screens.text(screen.getWindow().getDecorView(), R.id.tvScoreTime).equals("点评这本书"));
        assertEquals("9.0", Screens.text(screen.getWindow().getDecorView(), R.id.tvScore));

        ViewGroup bar = screen.findViewById(R.id.ratingBar);
        // Child 3 is the fourth star. The tap opens a dialog whose submit button sends the rating,
        // and the shown score then moves from 9.0 to 8.0.
        bar.getChildAt(3).performClick();
        Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "提交").performClick();
        Looper.idleUntil(() -> ShadowToast.showedToast("评分成功"));
        Looper.idleUntil(() -> Screens.text(screen.getWindow().getDecorView(), R.id.tvScore).equals("8.0"));
        assertTrue(Screens.text(screen.getWindow().getDecorView(), R.id.tvScoreTime).endsWith("已评价"));

        // Clearing the recorded dialogs lets the null check below prove that a tap after rating
        // opens no new dialog.
        ShadowDialog.reset();
        bar.getChildAt(0).performClick();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void reviewsPastTheFirstPageLoadOnPullUpAndARatingReloadsFromTheFirst() {
        StubServer server = Server.get();
        synchronized (server.state) {
            // 25 reviews with ids 7000 to 7024 and distinct minutes make one full page of 20 and a
            // second page of 5.
            for (int i = 0; i < 25; i++) {
                JsonObject review = new JsonObject();
                review.addProperty("commentId", 7000 + i);
                review.addProperty("bookId", 4);
                review.addProperty("userId", 1002);
                review.addProperty("content", "书评" + i);
                review.addProperty("score", 0);
                review.addProperty("likeCount", 0);
                review.addProperty("replyCount", 0);
                review.addProperty("parentId", 0);
                review.addProperty("createTime", String.format("2026-11-01 10:%02d:00", i));
                server.state.array("comments").add(review);
            }
        }
        Screens.signIn(1001);
        BookRatingActivity screen = Screens.open(ARouter.getInstance().build("/model_book_comment/comment_rating")
                .withString("bookId", "4"));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The first page shows 20 rows, while the title counts all 25 reviews.
        Looper.idleUntil(() -> list.getAdapter().getItemCount() == 20);
        assertEquals("全部书评 · 25", Screens.text(screen.getWindow().getDecorView(), R.id.tvCommentTitle));
        // Calling onLoadMore with the refresh layout acts as a pull-up and appends the remaining 5
        // reviews.
        screen.onLoadMore(screen.findViewById(R.id.refreshLayout));
        Looper.idleUntil(() -> list.getAdapter().getItemCount() == 25);

        ((ViewGroup) screen.findViewById(R.id.ratingBar)).getChildAt(4).performClick();
        Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "提交").performClick();
        Looper.idleUntil(() -> ShadowToast.showedToast("评分成功"));
        // After the success toast, the reload's answer is allowed to finish, so the list is back
        // to the first page's 20 rows instead of 25.
        Looper.idleUntilAnswered();
        assertEquals(20, list.getAdapter().getItemCount());
    }

    @Test
    public void aReviewsRepliesOpenUnderIt() {
        Screens.signIn(1001);
        BookRatingActivity screen = Screens.open(ARouter.getInstance().build("/model_book_comment/comment_rating")
                .withString("bookId", "1"));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        Looper.idleUntil(() -> Screens.withText(list, "开篇就很吸引人。") != null);
        // The text view's direct parent is the row layout that also holds the tvAllReply button.
        android.view.View review = (android.view.View) Screens.withText(list, "开篇就很吸引人。").getParent();
        review.findViewById(R.id.tvAllReply).performClick();
        Looper.idleUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("replyFragment") != null
                && screen.getSupportFragmentManager().findFragmentByTag("replyFragment").getView() != null);
        RecyclerView thread = screen.getSupportFragmentManager().findFragmentByTag("replyFragment").getView()
                .findViewById(R.id.recycler_view);
        // At least two rows are awaited because the assertion reads the row at index 1.
        Looper.idleUntil(() -> thread.getAdapter().getItemCount() >= 2);
        assertTrue(Screens.withText(Screens.rows(thread).get(1), "同感，文笔很好。") != null);
    }
}
