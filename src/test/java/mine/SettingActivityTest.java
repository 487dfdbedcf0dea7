/*
 * Covers the settings screen. For user 1002 the auto-renew entry appears; confirming in a dialog
 * cancels auto-renew on the server and hides the entry, and a confirmed exit clears the token both
 * locally and on the server. A guest sees none of exit, logout or auto-renew, and clearing the
 * cache after the confirm dialog deletes files in the cache directory.
 */
package mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonPrimitive;
import com.zenvalor.read.R;
import com.zenvalor.read.ui.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testing.Looper;
import user.UserManager;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Started by an explicit intent rather than a route, so nothing is taken from the
     * started-activity queue.
     */
    private SettingActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class);
        return Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
    }

    @Test
    public void cancelsAutoRenewAfterConfirmingThenLogsOut() {
        MineTesting.signIn(1002);
        SettingActivity activity = open();
        View autoRenew = activity.findViewById(R.id.sb_setting_autoRenew);
        // The entry becomes visible only once this user's renew state is known; clicking earlier
        // would miss it.
        Looper.idleUntil(() -> autoRenew.getVisibility() == View.VISIBLE);

        autoRenew.performClick();
        // Only the click on the dialog's confirm button sends the cancel request; opening the
        // dialog alone changes nothing.
        Dialog confirm = MineTesting.dialog();
        confirm.findViewById(R.id.tv_ui_confirm).performClick();
        Looper.idleUntil(() -> autoRenew.getVisibility() == View.GONE);
        // JsonPrimitive compares by value, so this checks that id 1002 has left autoRenewSigned.
        assertFalse(MineTesting.server().state.object("mine").getAsJsonArray("autoRenewSigned")
                .contains(new JsonPrimitive(1002)));

        activity.findViewById(R.id.sb_setting_exit).performClick();
        MineTesting.dialog().findViewById(R.id.tv_ui_confirm).performClick();
        Looper.idleUntil(activity::isFinishing);
        assertNull(UserManager.getInstance().getToken());
        assertTrue(UserManager.getInstance().isNotLoggedIn());
        // After logout the server keeps the user record but with an empty token.
        assertEquals("", MineTesting.user(1002).get("token").getAsString());
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void guestsSeeNoAccountEntriesAndClearTheCacheAfterConfirming() throws Exception {
        MineTesting.signOut();
        SettingActivity activity = open();
        assertEquals(View.GONE, activity.findViewById(R.id.sb_setting_exit).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.sb_setting_logout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.sb_setting_autoRenew).getVisibility());

        // A 4096-byte file gives the clear something to delete; the test ends once the file no
        // longer exists.
        java.io.File junk = new java.io.File(activity.getCacheDir(), "junk.bin");
        java.nio.file.Files.write(junk.toPath(), new byte[4096]);
        activity.findViewById(R.id.sb_setting_cache).performClick();
        MineTesting.dialog().findViewById(R.id.tv_ui_confirm).performClick();
        Looper.idleUntil(() -> !junk.exists());
    }
}
