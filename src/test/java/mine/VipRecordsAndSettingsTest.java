/*
 * Two routes from the VIP area. The records button on the purchase screen opens the record list
 * with user 1002's single paid record. The vip_setting route opens the member settings page, whose
 * back area finishes it. The row's texts are joined with MineTesting.texts, so the check does not
 * depend on which view holds the plan, price or date.
 */
package mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yd.read.ui.activity.YDActivityOpenVipRecord;
import com.yd.read.ui.activity.YDActivityVipSetting;
import com.zenvalor.read.R;
import com.zenvalor.read.ui.activity.UserVipChargeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.Looper;

@RunWith(RobolectricTestRunner.class)
public class VipRecordsAndSettingsTest {

    @Test
    public void theVipScreenOpensThePaidRecordsOfTheUser() {
        MineTesting.signIn(1002);
        UserVipChargeActivity vip = MineTesting.<UserVipChargeActivity>open(
                MineTesting.route("/model_user_setting/down_UserVipChargeActivity")).get();
        vip.findViewById(R.id.right).performClick();
        YDActivityOpenVipRecord records = MineTesting.<YDActivityOpenVipRecord>open(MineTesting.next()).get();
        RecyclerView list = records.findViewById(R.id.recyclerView);
        Looper.idleUntil(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        String row = MineTesting.texts(list.getChildAt(0));
        // The joined row text is the failure message, so a mismatch shows what the row actually
        // held.
        assertTrue(row, row.contains("年卡") && row.contains("￥198") && row.contains("2027-12-31"));
    }

    @Test
    public void memberSettingsOpenByRouteWithTheirTitleAndBackCloses() {
        // No sign-in is made first, so this route opens from whatever session is current.
        YDActivityVipSetting settings = MineTesting.<YDActivityVipSetting>open(
                MineTesting.route("/model_user_setting/vip_setting")).get();
        assertEquals("会员设置", ((TextView) settings.findViewById(R.id.page_action_title)).getText().toString());
        settings.findViewById(R.id.backRL).performClick();
        // The back click finishes the activity directly, so no waiting is needed.
        assertTrue(settings.isFinishing());
    }
}
