/*
 * Sets the user's read minutes in the server's welfare state and checks that the home screen's
 * taskGold follows them across a pause and resume. At 10 minutes the offered reward is 200 gold.
 * At 45 minutes it is 300 gold for reaching 60. Pressing Back then shows "+300" and the 60 − 45 =
 * 15 minutes still to read.
 */
package welfare;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenvalor.read.R;
import com.zenvalor.read.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import testing.Looper;

/** Job 8: each resume of the home screen asks for the read task again; the Back dialog shows the new reward. */
@RunWith(RobolectricTestRunner.class)
public class ReadTaskTest {

    private static void readMinutes(JsonObject user, int minutes) {
        synchronized (Welfare.state()) {
            // Keyed by the user's id as a string, and written under the state's lock like every
            // other change to the server's state.
            Welfare.state().object("welfare").getAsJsonObject("readMinutes").addProperty(user.get("userId").getAsString(), minutes);
        }
    }

    @Test
    public void resumeAsksForTheReadTaskAgain() {
        JsonObject user = Welfare.signIn(0, "0.00");
        readMinutes(user, 10);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup();
        // taskGold is read from the activity's field once the first read-task answer has been
        // handled.
        Looper.idleUntil(() -> home.get().taskGold == 200);

        // read on to 45 minutes: the next step is 60 minutes for 300 gold
        readMinutes(user, 45);
        // Pausing and resuming makes onResume run again; the new minutes reach taskGold only if it
        // asks the server afresh.
        home.pause().resume();
        Looper.idleUntil(() -> home.get().taskGold == 300);
        home.get().onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("+300", ((TextView) dialog.findViewById(R.id.tvContent)).getText().toString());
        assertEquals("再看15分钟即可领取300金币", ((TextView) dialog.findViewById(R.id.tvread)).getText().toString());
    }
}
