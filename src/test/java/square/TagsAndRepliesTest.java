/*
 * Drives the square's tag list and its two reply sheets against the stub server, with a user
 * signed in before every test. Each test opens the square's host screen. It then either swaps in
 * the square fragment or shows a reply sheet over the screen, passing serialized arguments through
 * show. Replies go in through reply, and the test runs the main looper until the server's answers
 * are drawn. The paging test seeds the server's shared state directly under its lock, and keeps a
 * failing toggle open only inside a try block, so later requests succeed again.
 */
package square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.yd.base.widget.StatusLayout;
import com.yd.module.square.R;
import com.yd.module.square.activity.YDActivitySquare;
import com.yd.module.square.bean.CommonBean;
import com.yd.module.square.bean.QuestionCBean;
import com.yd.module.square.fragment.YdBottomReplyFragment;
import com.yd.module.square.fragment.YdFragmentSquare;
import com.yd.module.square.fragment.YdQuestionReplyFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.Serializable;

import reader.server.StubServer;
import testing.Looper;
import testing.Server;

/**
 * Topics by tag and the two reply sheets. Nothing in the tree shows them (their detail screens are
 * absent), so each is shown in the square's host screen as its own code would be.
 */
@RunWith(RobolectricTestRunner.class)
public class TagsAndRepliesTest {

    @Before
    public void signIn() {
        // Runs before every test, so each one starts from the sign-in that SignIn.as gives for
        // account 1001.
        SignIn.as(1001);
    }

    @Test
    public void tappedTagListsItsTopics() {
        YDActivitySquare square = Screens.open("/square_/page_square_ac");
        // commitNow puts the fragment in the container at once, so the topic list can be found on
        // the very next line.
        square.getSupportFragmentManager().beginTransaction()
                .replace(R.id.square_container, YdFragmentSquare.Companion.newInstance(0)).commitNow();
        View topics = square.findViewById(R.id.commonRecycleView);
        // Waits for both the tag row's text and the first tag's topic; the second tag's topic must
        // not be listed yet, which shows the list is filtered by tag.
        Looper.idleUntil(() -> Screens.texts(square).contains("玄幻")
                && Screens.texts(topics).contains("你心中最好的开篇是哪本"));
        assertFalse(Screens.texts(topics).contains("玄幻小说的修炼体系聊聊"));

        // Row 1 is the second tag: its topic appears and the first tag's topic goes, so the list
        // is replaced rather than appended to.
        Screens.tapRow(square.findViewById(R.id.recycleTag), 1);
        Looper.idleUntil(() -> Screens.texts(topics).contains("玄幻小说的修炼体系聊聊"));
        assertFalse(Screens.texts(topics).contains("你心中最好的开篇是哪本"));
    }

    @Test
    public void answerToAnAnswerIsPostedAndListed() {
        // Built from JSON as the sheet receives it; parentUserInfoYd is given as an empty object
        // rather than left out.
        QuestionCBean answer = new Gson().fromJson("{\"id\":601,\"content\":\"可以看看星海归途。\","
                + "\"createTime\":\"2026-12-09 13:00:00\",\"userId\":1002,\"userInfoYd\":{\"userName\":\"阿青\"},"
                + "\"parentUserInfoYd\":{}}", QuestionCBean.class);
        View sheet = show(new YdQuestionReplyFragment(), answer, 501, 1001);
        Looper.idleUntil(() -> Screens.texts(sheet).contains("可以看看星海归途。"));

        reply(sheet, "星海归途的第三卷最好看");
        Looper.idleUntil(() -> Screens.texts(sheet).contains("星海归途的第三卷最好看"));
        RecyclerView list = sheet.findViewById(R.id.mRecycleView);
        // The first row's tvComment reads "1" once the posted reply is listed.
        assertEquals("1", ((TextView) list.getChildAt(0).findViewById(R.id.tvComment)).getText().toString());
    }

    /**
     * 45 replies to an answer, 20 a page: a later page that fails keeps the list and is offered
     * again, then the pages load on to the last.
     */
    @Test
    public void answerRepliesLoadPageByPageAndAFailedPageIsAskedAgain() {
        StubServer server = Server.get();
        JsonArray answers;
        int parent;
        // Server requests are handled off the test thread, so the seeding is done while holding
        // the state's lock.
        synchronized (server.state) {
            answers = server.state.object("square").getAsJsonArray("answers");
            parent = server.state.nextId();
            // parentId 0 marks the question itself; all 45 replies carry its id as parentId, and
            // every id comes from nextId so none clash with seeded records.
            answers.add(answer(parent, 0, "第三卷哪里最好看？"));
            for (int i = 1; i <= 45; i++) {
                answers.add(answer(server.state.nextId(), parent, "回答" + i));
            }
        }
        QuestionCBean question = new Gson().fromJson("{\"id\":" + parent + ",\"content\":\"第三卷哪里最好看？\","
                + "\"userInfoYd\":{\"userName\":\"阿青\"}}", QuestionCBean.class);
        View sheet = show(new YdQuestionReplyFragment(), question, 502, 1001);
        RecyclerView list = sheet.findViewById(R.id.mRecycleView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        StatusLayout status = sheet.findViewById(R.id.mStatusLayout);
        // One item beyond the replies is counted throughout: 20 replies in the first page make 21,
        // and all 45 make 46.
        Looper.idleUntil(() -> adapter.getData().size() == 21);

        // While the toggle is open, replyList fails. Scrolling to the end asks for the next page,
        // and the wait ends on either a Fail footer or a whole-sheet status, so the assertion can
        // tell the two apart.
        try (Server.Toggle fail = Server.toggle("failing", "user/interflow/replyList", "")) {
            list.scrollToPosition(adapter.getItemCount() - 1);
            Looper.idleUntil(() -> adapter.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.Fail || status.isShow());
            assertFalse(status.isShow());
        }

        // The last row is the load-more footer in its Fail state; tapping it asks for the same
        // page again now that the toggle is closed.
        Screens.tapRow(list, adapter.getItemCount() - 1);
        Looper.idleUntil(() -> adapter.getLoadMoreModule().getLoadMoreStatus() != LoadMoreStatus.Loading);
        // 1 + 20 + 20 = 41: the retried page was added once, and the earlier rows were kept.
        assertEquals(41, adapter.getData().size());
        list.scrollToPosition(adapter.getItemCount() - 1);
        // The third page brings the last 5 replies: 1 + 45 = 46.
        Looper.idleUntil(() -> adapter.getData().size() == 46);
    }

    private static JsonObject answer(int id, int parentId, String content) {
        // content is spliced into the JSON without escaping, so it must hold no quote or
        // backslash; issueId 502 matches the sheet's ID.
        return new Gson().fromJson("{\"id\":" + id + ",\"issueId\":502,\"parentId\":" + parentId + ",\"userId\":1003,"
                + "\"content\":\"" + content + "\",\"createTime\":\"2026-12-11 10:00:00\",\"likes\":[]}", JsonObject.class);
    }

    @Test
    public void replyToACommentIsPostedAndCounted() {
        CommonBean comment = new Gson().fromJson("{\"id\":701,\"userId\":1003,\"userName\":\"小舟\","
                + "\"message\":\"山河长歌的开篇真的好。\",\"createTime\":\"2026-12-10 10:00:00\"}", CommonBean.class);
        View sheet = show(new YdBottomReplyFragment(), comment, 701, 1002);
        // The server already holds one reply to this comment, which is why the header reads 1
        // before anything is posted.
        Looper.idleUntil(() -> Screens.texts(sheet).contains("同意！"));
        assertTrue(Screens.texts(sheet).contains("全部回复 · 1"));

        reply(sheet, "开篇一章就入迷");
        Looper.idleUntil(() -> Screens.texts(sheet).contains("开篇一章就入迷"));
        // The count moves from 1 to 2, so posting also refreshes the sheet's header, not just its
        // list.
        assertTrue(Screens.texts(sheet).contains("全部回复 · 2"));
    }

    /** Shows the sheet over the square with its "body", "ID" and "userId" arguments. */
    private static View show(DialogFragment sheet, Serializable body, int id, int userId) {
        // Every call opens a fresh host screen, so the fixed "reply" tag never meets an earlier
        // sheet.
        YDActivitySquare square = Screens.open("/square_/page_square_ac");
        Bundle args = new Bundle();
        args.putSerializable("body", body);
        args.putInt("ID", id);
        args.putInt("userId", userId);
        sheet.setArguments(args);
        sheet.show(square.getSupportFragmentManager(), "reply");
        // show commits asynchronously, so the view exists only after the looper runs the
        // transaction; requireView cannot fail after this wait.
        Looper.idleUntil(() -> sheet.getView() != null);
        return sheet.requireView();
    }

    /** Taps the sheet's input bar and sends the text from the input dialog it opens. */
    private static void reply(View sheet, String text) {
        sheet.findViewById(R.id.llEtComment).performClick();
        // The input dialog is taken as the latest dialog shown, so it must be the one opened by
        // the click just before.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_ui_input)).setText(text);
        input.findViewById(R.id.tv_ui_confirm).performClick();
    }
}
