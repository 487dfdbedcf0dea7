package mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenvalor.read.R;
import com.zenvalor.read.ui.activity.FeedBackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testing.Looper;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    @Test
    public void showsTheUnreadDotRefusesBlankTextAndSendsTheFeedback() {
        MineTesting.signIn(1002);
        JsonArray threads = MineTesting.server().state.object("mine").getAsJsonArray("feedbacks");
        JsonObject replied = threads.get(0).getAsJsonObject();
        replied.addProperty("readStatus", 0);
        FeedBackActivity activity = MineTesting.<FeedBackActivity>open(
                MineTesting.route("/model_user_setting/feed_back")).get();
        View dot = activity.findViewById(R.id.recordDot);
        Looper.idleUntil(() -> dot.getVisibility() == View.VISIBLE);

        int before = threads.size();
        activity.findViewById(R.id.submitFeedback).performClick();
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());
        assertEquals(before, threads.size());

        EditText text = activity.findViewById(R.id.etFeedback);
        text.setText("夜间模式太亮");
        assertEquals("6/200", ((TextView) activity.findViewById(R.id.tvTextCount)).getText().toString());
        ((EditText) activity.findViewById(R.id.etContact)).setText("13800000002");
        activity.findViewById(R.id.submitFeedback).performClick();
        Looper.idleUntil(activity::isFinishing);
        JsonObject sent = threads.get(threads.size() - 1).getAsJsonObject();
        assertEquals(before + 1, threads.size());
        assertEquals("夜间模式太亮", sent.getAsJsonArray("messages").get(0).getAsJsonObject()
                .getAsJsonObject("feedbackContentMap").get("content").getAsString());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isDestroyed() && !activity.isFinishing());
    }
}
