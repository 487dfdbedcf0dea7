/*
 * Checks the find-book screen for user 1001. Submitting with an empty name only shows the
 * blank-name toast. A filled form adds exactly one request to the stub server's "mine" state and
 * closes the screen. The request count is read before submitting, so requests left in the shared
 * state by earlier tests do not break the size check.
 */
package mine;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenvalor.read.R;
import com.zenvalor.read.ui.activity.FindBookActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testing.Looper;

@RunWith(RobolectricTestRunner.class)
public class FindBookActivityTest {

    @Test
    public void refusesABlankNameAndSendsTheRequest() {
        MineTesting.signIn(1001);
        FindBookActivity activity = MineTesting.<FindBookActivity>open(
                MineTesting.route("/model_user_setting/findBook")).get();
        // The array may not exist yet, so a missing key counts as zero requests and the later
        // check expects 0 + 1.
        int before = MineTesting.server().state.object("mine").has("findBookRequests")
                ? MineTesting.server().state.object("mine").getAsJsonArray("findBookRequests").size() : 0;
        activity.findViewById(R.id.tv_right).performClick();
        assertEquals("请输入书名", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.tvBookName)).setText("海上灯塔");
        ((EditText) activity.findViewById(R.id.tvContact)).setText("作者：南风");
        activity.findViewById(R.id.tv_right).performClick();
        // The submit is answered asynchronously, so the test waits for the screen to finish before
        // reading the server state; reading it earlier could see the old array.
        Looper.idleUntil(activity::isFinishing);
        JsonArray saved = MineTesting.server().state.object("mine").getAsJsonArray("findBookRequests");
        // The last element is taken as this test's request; the size check below confirms that
        // exactly one was added.
        JsonObject request = saved.get(saved.size() - 1).getAsJsonObject();
        assertEquals(before + 1, saved.size());
        assertEquals("海上灯塔", request.get("name").getAsString());
        assertEquals("4", request.get("quesType").getAsString());
        assertEquals(1001, request.get("userId").getAsInt());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }
}
