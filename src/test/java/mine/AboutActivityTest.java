/*
 * Robolectric tests of the about screen. They check the version text, that the update row offers
 * the server's newer version, and that the contact dialog's call button starts an ACTION_CALL
 * intent only after CALL_PHONE is granted. A second test removes the newer version from the server
 * state under its lock, checks that the dialog says the app is up to date, and restores the entry.
 */
package mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.zenvalor.read.R;
import com.zenvalor.read.ui.activity.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import reader.server.State;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    /**
     * MineTesting.server() is called before the activity is built, so the stub server is in place
     * for its first requests.
     */
    private AboutActivity open() {
        MineTesting.server();
        return Robolectric.buildActivity(AboutActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class)).setup().get();
    }

    @Test
    public void showsTheVersionOffersTheServersNewerOneAndCallsTheServiceOnlyWithPermission() {
        AboutActivity activity = open();
        assertEquals("Ver 2.0.2.230331", ((TextView) activity.findViewById(R.id.tvVersion)).getText().toString());

        activity.findViewById(R.id.sbUpdate).performClick();
        Dialog update = MineTesting.dialog();
        assertTrue(MineTesting.texts(update.getWindow().getDecorView()).contains("新增听书功能；优化阅读体验"));
        update.dismiss();

        activity.findViewById(R.id.sbContactUs).performClick();
        Dialog contact = MineTesting.dialog();
        assertEquals("100-0000-0000", ((TextView) contact.findViewById(R.id.tv_contact_phone)).getText().toString());
        // Without CALL_PHONE the tap closes the dialog and starts nothing.
        contact.findViewById(R.id.tvCallPhone).performClick();
        assertFalse(contact.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // After the permission is granted the same steps produce a call intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        activity.findViewById(R.id.sbContactUs).performClick();
        MineTesting.dialog().findViewById(R.id.tvCallPhone).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call data is tel: followed by the number the dialog shows.
        assertEquals("tel:100-0000-0000", call.getDataString());
    }

    @Test
    public void saysUpToDateWhenTheServerHasNothingNewer() {
        State state = MineTesting.server().state;
        JsonArray versions = state.object("mine").getAsJsonArray("appVersions");
        JsonElement newer;
        synchronized (state) {
            // remove(1) takes out the second entry of appVersions, the newer version, and returns
            // it for restoring.
            newer = versions.remove(1);
        }
        try {
            open().findViewById(R.id.sbUpdate).performClick();
            Dialog none = MineTesting.dialog();
            assertTrue(MineTesting.texts(none.getWindow().getDecorView()).contains("已是最新版本"));
        } finally {
            synchronized (state) {
                versions.add(newer);
            }
        }
    }
}
