/*
 * Tests the feedback conversation screen, opened through its route with ID 701 and reply_status 1
 * for signed-in user 1002. It marks the first feedback thread unread, then checks that the screen
 * lists all its messages, that the server marks it read, that the close banner is visible, and
 * that a sent reply is added both to the list and to the server's thread.
 */
package mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenvalor.read.R;
import com.zenvalor.read.ui.activity.ChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.Looper;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    @Test
    public void showsTheThreadMarksItReadAndSendsAReply() {
        MineTesting.signIn(1002);
        JsonObject thread = MineTesting.server().state.object("mine").getAsJsonArray("feedbacks")
                .get(0).getAsJsonObject();
        // Marking the thread unread first means the later change to 1 proves the screen reported
        // it read.
        thread.addProperty("readStatus", 0);
        // Message count before the reply; the list must show exactly this many, and one more after
        // sending.
        int messages = thread.getAsJsonArray("messages").size();
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/model_user_setting/feedBackChatActivity")
                .withInt("ID", 701).withInt("reply_status", 1)
                .navigation(org.robolectric.RuntimeEnvironment.getApplication());
        Intent intent = MineTesting.next();
        ChatActivity activity = MineTesting.<ChatActivity>open(intent).get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Waits for both the loaded list and the server's read flag, which come from separate
        // requests.
        Looper.idleUntil(() -> list.getAdapter().getItemCount() == messages
                && thread.get("readStatus").getAsInt() == 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.closeBanner).getVisibility());

        ((EditText) activity.findViewById(R.id.inputText)).setText("已更新，好了，谢谢");
        activity.findViewById(R.id.sendButton).performClick();
        Looper.idleUntil(() -> list.getAdapter().getItemCount() == messages + 1);
        assertEquals(messages + 1, thread.getAsJsonArray("messages").size());
    }
}
