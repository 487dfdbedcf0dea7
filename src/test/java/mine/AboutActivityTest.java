package mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.zenvalor.read.R;
import com.zenvalor.read.ui.activity.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void showsTheVersionOffersTheServersNewerOneAndTheServiceNumber() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), AboutActivity.class)).setup().get();
        assertEquals("Ver 2.0.2.230331", ((TextView) activity.findViewById(R.id.tvVersion)).getText().toString());

        activity.findViewById(R.id.sbUpdate).performClick();
        Dialog update = MineTesting.dialog();
        assertTrue(MineTesting.texts(update.getWindow().getDecorView()).contains("新增听书功能；优化阅读体验"));
        update.dismiss();

        activity.findViewById(R.id.sbContactUs).performClick();
        Dialog contact = MineTesting.dialog();
        assertEquals("100-0000-0000", ((TextView) contact.findViewById(R.id.tv_contact_phone)).getText().toString());
    }
}
