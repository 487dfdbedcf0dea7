/*
 * Drives the VIP purchase screen once its three products load. For a signed-in user, pay first
 * asks for consent in a dialog. The order is then sent, the stub server answers it as unpaid, and
 * so the order is stored with paid false and the user's vip stays 0. A guest tapping pay is sent
 * to login and no order is made. Orders are counted before and after each test, so orders left by
 * earlier tests do not matter.
 */
package mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.yd.module.login.YdLoginActivity;
import com.zenvalor.read.R;
import com.zenvalor.read.ui.activity.UserVipChargeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testing.Looper;

@RunWith(RobolectricTestRunner.class)
public class UserVipChargeActivityTest {

    /**
     * Creates the array when absent so counting works on a fresh state. Gson returns the contained
     * array itself, so later size calls see new orders.
     */
    private static JsonArray orders() {
        JsonObject mine = MineTesting.server().state.object("mine");
        if (!mine.has("orders")) {
            mine.add("orders", new JsonArray());
        }
        return mine.getAsJsonArray("orders");
    }

    private static UserVipChargeActivity openLoaded() {
        UserVipChargeActivity activity = MineTesting.<UserVipChargeActivity>open(
                MineTesting.route("/model_user_setting/down_UserVipChargeActivity")).get();
        RecyclerView products = activity.findViewById(R.id.RvPay);
        // The pay text and the preselected plan depend on the product list, so tests start only
        // after all three products are loaded.
        Looper.idleUntil(() -> products.getAdapter().getItemCount() == 3);
        return activity;
    }

    @Test
    public void ordersTheChosenPlanAfterConsentAndTheUnpaidAnswerLeavesVipUnchanged() {
        MineTesting.signIn(1001);
        int before = orders().size();
        UserVipChargeActivity activity = openLoaded();
        TextView pay = activity.findViewById(R.id.confirm_pay);
        // The preselected plan costs 15, and the order below confirms it as product 301.
        assertEquals("确认协议并支付15元", pay.getText().toString());

        pay.performClick();
        Dialog consent = MineTesting.dialog();
        // Showing the consent dialog must not create an order; only confirming it does.
        assertEquals(before, orders().size());
        consent.findViewById(R.id.tv_ui_confirm).performClick();
        Looper.idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // Confirming consent also ticks the agreement checkbox.
        assertTrue(((CheckBox) activity.findViewById(R.id.checkbox)).isChecked());
        assertEquals(before + 1, orders().size());
        JsonObject order = orders().get(before).getAsJsonObject();
        assertEquals(301, order.get("productId").getAsInt());
        assertEquals("15", order.get("amount").getAsString());
        assertEquals(2, order.get("payType").getAsInt());
        assertFalse(order.get("paid").getAsBoolean());
        assertEquals(0, MineTesting.user(1001).get("vip").getAsInt());
    }

    @Test
    public void aGuestIsSentToSignInAndNothingIsOrdered() {
        MineTesting.signOut();
        int before = orders().size();
        UserVipChargeActivity activity = openLoaded();
        activity.findViewById(R.id.confirm_pay).performClick();
        // next fails when nothing was started, so this also proves that a screen opened.
        Intent login = MineTesting.next();
        assertEquals(YdLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(before, orders().size());
    }
}
