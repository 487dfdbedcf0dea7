/*
 * Checks the push-setting list for user 1003. Its three switches come from the server's
 * pushConfigs, and tapping the first one writes status 0 with the user's id. A tap the server
 * refuses leaves the switch where it was. The refusal is made with a Server toggle in
 * try-with-resources, so only requests sent inside that block are refused.
 */
package mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenvalor.read.R;
import com.zenvalor.read.ui.activity.PushSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.Looper;

@RunWith(RobolectricTestRunner.class)
public class PushSettingActivityTest {

    @Test
    public void loadsTheSwitchesAndSavesAToggle() {
        MineTesting.signIn(1003);
        PushSettingActivity activity = MineTesting.<PushSettingActivity>open(
                MineTesting.route("/model_user_setting/push_setting")).get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Both counts are needed: the adapter holds the data before the rows are laid out, and
        // getChildAt(0) is null until they are.
        Looper.idleUntil(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() == 3);

        SwitchCompat first = list.getChildAt(0).findViewById(R.id.sb_setting_switch);
        first.performClick();
        // The same config object is polled below, so the check depends on the server updating the
        // first entry in place.
        JsonObject saved = MineTesting.server().state.object("mine").getAsJsonArray("pushConfigs")
                .get(0).getAsJsonObject();
        Looper.idleUntil(() -> saved.get("status").getAsInt() == 0);
        // Waiting for status alone is not enough; the toast and the switch state follow from the
        // answer, so the test also waits for that.
        Looper.idleUntilAnswered();
        // The switch is looked up again from the row instead of reusing first, since the row may
        // be rebound after the answer.
        assertFalse(((SwitchCompat) list.getChildAt(0).findViewById(R.id.sb_setting_switch)).isChecked());
        assertEquals(1003, saved.get("userId").getAsInt());
        assertEquals("成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** An update the server turns down puts the switch back. */
    @Test
    public void aRefusedToggleTurnsTheSwitchBack() {
        MineTesting.signIn(1003);
        PushSettingActivity activity = MineTesting.<PushSettingActivity>open(
                MineTesting.route("/model_user_setting/push_setting")).get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        Looper.idleUntil(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() == 3);
        // The starting state is recorded, so the check holds whether the switch began on or off.
        boolean was = ((SwitchCompat) list.getChildAt(0).findViewById(R.id.sb_setting_switch)).isChecked();
        try (testing.Server.Toggle refuse = testing.Server.toggle("refusing", "sysUserPushConfig/update", "")) {
            ((SwitchCompat) list.getChildAt(0).findViewById(R.id.sb_setting_switch)).performClick();
            Looper.idleUntilAnswered();
        }
        // A fixed 1080x1920 measure and layout puts rebound rows in place before the switch is
        // read again.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(was, ((SwitchCompat) list.getChildAt(0).findViewById(R.id.sb_setting_switch)).isChecked());
    }
}
