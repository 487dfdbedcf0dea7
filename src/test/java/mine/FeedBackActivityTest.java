/*
 * Robolectric tests of the feedback form and its record list. They cover the unread dot on the
 * records entry, the refusal of blank text, the character counter, and a successful submit that
 * adds a thread to the server state. An image upload the server refuses closes the progress dialog
 * and sends nothing. The record list shows the empty page, then the sent thread, and a row opens
 * its conversation. Each test signs in a user through MineTesting and opens screens from their
 * routes.
 */
package mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenvalor.read.R;
import com.zenvalor.read.ui.activity.ChatActivity;
import com.zenvalor.read.ui.activity.FeedBackActivity;
import com.zenvalor.read.ui.activity.FeedBackRecordActivity;
import com.zenvalor.read.ui.adapter.ImageAdapter;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Collections;

import testing.Looper;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    @Test
    public void showsTheUnreadDotRefusesBlankTextAndSendsTheFeedback() {
        MineTesting.signIn(1002);
        JsonArray threads = MineTesting.server().state.object("mine").getAsJsonArray("feedbacks");
        JsonObject replied = threads.get(0).getAsJsonObject();
        // Marking the first thread unread gives the dot something to show.
        replied.addProperty("readStatus", 0);
        FeedBackActivity activity = MineTesting.<FeedBackActivity>open(
                MineTesting.route("/model_user_setting/feed_back")).get();
        View dot = activity.findViewById(R.id.recordDot);
        Looper.idleUntil(() -> dot.getVisibility() == View.VISIBLE);

        // The thread count before any submit; a blank submit must leave it unchanged.
        int before = threads.size();
        activity.findViewById(R.id.submitFeedback).performClick();
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());
        assertEquals(before, threads.size());

        EditText text = activity.findViewById(R.id.etFeedback);
        text.setText("夜间模式太亮");
        // The counter counts characters: six typed out of a limit of 200.
        assertEquals("6/200", ((TextView) activity.findViewById(R.id.tvTextCount)).getText().toString());
        ((EditText) activity.findViewById(R.id.etContact)).setText("13800000002");
        activity.findViewById(R.id.submitFeedback).performClick();
        Looper.idleUntil(activity::isFinishing);
        // A new thread is appended at the end; its first message holds the text under
        // feedbackContentMap.content.
        JsonObject sent = threads.get(threads.size() - 1).getAsJsonObject();
        assertEquals(before + 1, threads.size());
        assertEquals("夜间模式太亮", sent.getAsJsonArray("messages").get(0).getAsJsonObject()
                .getAsJsonObject("feedbackContentMap").get("content").getAsString());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isDestroyed() && !activity.isFinishing());
    }

    /** An image upload the server turns down closes the progress dialog; nothing is sent. */
    @Test
    public void aRefusedImageUploadClosesTheProgressDialog() throws Exception {
        MineTesting.signIn(1002);
        FeedBackActivity activity = MineTesting.<FeedBackActivity>open(
                MineTesting.route("/model_user_setting/feed_back")).get();
        // A one-byte temporary file is enough for a selected image with a real path.
        File image = File.createTempFile("feedback", ".jpg");
        Files.write(image.toPath(), new byte[] {1});
        LocalMedia media = new LocalMedia();
        media.setRealPath(image.getPath());
        // imageAdapter is private, so reflection is used to put the image in the adapter without
        // the picker.
        Field field = FeedBackActivity.class.getDeclaredField("imageAdapter");
        field.setAccessible(true);
        ((ImageAdapter) field.get(activity)).setData(Collections.singletonList(media));
        ((EditText) activity.findViewById(R.id.etFeedback)).setText("截图看不清");
        JsonArray threads = MineTesting.server().state.object("mine").getAsJsonArray("feedbacks");
        int before = threads.size();
        // try-with-resources keeps the upload endpoint refused only inside this block; closing the
        // toggle ends the refusal.
        try (testing.Server.Toggle refuse = testing.Server.toggle("refusing", "common/upload/uploadImg", "")) {
            activity.findViewById(R.id.submitFeedback).performClick();
            // The progress dialog shows straight after the tap, before any answer arrives.
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            // Once the refusal arrives the dialog is closed.
            Looper.idleUntilAnswered();
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
        // No thread was added, so the feedback was not sent after the failed upload.
        assertEquals(before, threads.size());
    }

    /** 反馈记录 lists the user's threads (none: the empty page); a row opens its conversation. */
    @Test
    public void recordsListTheSentFeedbackAndOpenItsConversation() {
        // User 1001 starts with no threads, so the record list first shows its empty page.
        MineTesting.signIn(1001);
        FeedBackRecordActivity empty = records();
        Looper.idleUntil(() -> MineTesting.texts(empty.getWindow().getDecorView()).contains("暂无数据"));

        FeedBackActivity feedback = MineTesting.<FeedBackActivity>open(
                MineTesting.route("/model_user_setting/feed_back")).get();
        ((EditText) feedback.findViewById(R.id.etFeedback)).setText("书架同步太慢");
        feedback.findViewById(R.id.submitFeedback).performClick();
        Looper.idleUntil(feedback::isFinishing);
        FeedBackRecordActivity records = records();
        RecyclerView list = records.findViewById(R.id.recyclerView);
        // After one submit the list has exactly one row.
        Looper.idleUntil(() -> list.getChildCount() == 1);
        assertTrue(MineTesting.texts(list).contains("书架同步太慢"));

        list.getChildAt(0).performClick();
        android.content.Intent chat = MineTesting.next();
        JsonArray threads = MineTesting.server().state.object("mine").getAsJsonArray("feedbacks");
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The conversation opens on the newest thread's id, with reply_status 0.
        assertEquals(threads.get(threads.size() - 1).getAsJsonObject().get("id").getAsInt(), chat.getIntExtra("ID", 0));
        assertEquals(0, chat.getIntExtra("reply_status", -1));
    }

    /**
     * Opens the feedback screen, taps its right action-bar item and builds the record screen from
     * the intent that tap started.
     */
    private static FeedBackRecordActivity records() {
        FeedBackActivity feedback = MineTesting.<FeedBackActivity>open(
                MineTesting.route("/model_user_setting/feed_back")).get();
        feedback.findViewById(R.id.tv_right_actionbar).performClick();
        return MineTesting.<FeedBackRecordActivity>open(MineTesting.next()).get();
    }
}
