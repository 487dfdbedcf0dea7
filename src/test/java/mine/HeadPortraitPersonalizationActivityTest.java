/*
 * Opens the default-head picker by route for user 1003, picks the second male head and saves it.
 * The chosen URL must then appear both in the server's user record and in the result the activity
 * hands back to its caller.
 */
package mine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvalor.read.R;
import com.zenvalor.read.ui.activity.HeadPortraitPersonalizationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import testing.Looper;

@RunWith(RobolectricTestRunner.class)
public class HeadPortraitPersonalizationActivityTest {

    @Test
    public void savesAChosenDefaultHead() {
        MineTesting.signIn(1003);
        HeadPortraitPersonalizationActivity activity = MineTesting.<HeadPortraitPersonalizationActivity>open(
                MineTesting.route("/model_web_comment/default_new_web")).get();
        RecyclerView female = activity.findViewById(R.id.rvFemale);
        RecyclerView male = activity.findViewById(R.id.rvMale);
        // Both lists fill asynchronously, and getChildAt(1) would be null until each shows its two
        // heads.
        Looper.idleUntil(() -> female.getChildCount() == 2 && male.getChildCount() == 2);

        // Child 1 is the second male head; the chosen constant below must be the URL the server
        // offers there.
        male.getChildAt(1).performClick();
        activity.findViewById(R.id.tv_right).performClick();
        Looper.idleUntil(activity::isFinishing);
        String chosen = "https://app.reader.example/head/m2.png";
        assertEquals(chosen, MineTesting.user(1003).get("head").getAsString());
        // The result goes back through setResult with RESULT_OK and the headUrl extra.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        assertEquals(chosen, Shadows.shadowOf(activity).getResultIntent().getStringExtra("headUrl"));
    }
}
