/*
 * Runs account cancellation end to end for a new user 1900 added to the server. The flow goes from
 * account safety into the unregister screen, shows a masked phone, reads the write-off code from
 * the server, has a wrong code refused, and then cancels with the right code and signs out.
 * Finally the login screen must refuse the cancelled number and return to the phone step. A fresh
 * user keeps the cancellation away from the users the other tests sign in as.
 */
package mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.yd.module.login.YdLoginActivity;
import com.zenvalor.read.R;
import com.zenvalor.read.ui.activity.AccountSafeActivity;
import com.zenvalor.read.ui.activity.UnregistActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testing.Looper;
import user.UserManager;

@RunWith(RobolectricTestRunner.class)
public class UnregistActivityTest {

    @Test
    public void cancelsTheAccountWithTheSmsCodeOnlyAfterAWrongOneIsRefused() {
        // The assertions read the cancelled flag from fixture itself, so this object must be the
        // one the server marks.
        JsonObject fixture = new JsonObject();
        synchronized (MineTesting.server().state) {
            fixture.addProperty("userId", 1900);
            fixture.addProperty("nickName", "注销测试");
            fixture.addProperty("mobile", "13900001900");
            fixture.addProperty("head", "");
            fixture.addProperty("userType", 1);
            fixture.addProperty("vip", 0);
            fixture.addProperty("vipEndTime", "");
            fixture.addProperty("gold", 0);
            fixture.addProperty("money", "0.00");
            fixture.addProperty("token", "");
            MineTesting.server().state.array("users").add(fixture);
        }
        MineTesting.signIn(1900);
        AccountSafeActivity safe = MineTesting.<AccountSafeActivity>open(
                MineTesting.route("/model_user_setting/accountSafeActivity")).get();
        safe.findViewById(R.id.sb_setting_unregist).performClick();
        // The safety screen starts the unregister screen with a plain intent, which is taken from
        // the queue with next.
        UnregistActivity activity = MineTesting.<UnregistActivity>open(MineTesting.next()).get();
        Looper.idleUntil(() -> activity.findViewById(R.id.unregist) != null);
        // The first page only offers the unregister button; clicking it brings up the
        // phone-and-code step.
        activity.findViewById(R.id.unregist).performClick();
        Looper.idleUntil(() -> activity.findViewById(R.id.tv_safe_phone) != null);
        // The mask keeps the first three and last four digits: 13900001900 becomes 139****1900.
        assertEquals("139****1900", ((TextView) activity.findViewById(R.id.tv_safe_phone)).getText().toString());

        // The countdown click asks the server for a write-off code. The test waits until one is
        // stored for this mobile and then reads it.
        activity.findViewById(R.id.cv_safe_countdown).performClick();
        JsonObject mine = MineTesting.server().state.object("mine");
        Looper.idleUntil(() -> mine.has("writeOffCodes") && mine.getAsJsonObject("writeOffCodes").has("13900001900"));
        String code = mine.getAsJsonObject("writeOffCodes").get("13900001900").getAsString();

        EditText input = activity.findViewById(R.id.et_safe_code);
        TextView confirm = activity.findViewById(R.id.tv_ui_confirm);
        // Five characters leave confirm disabled, so no request can be sent with a short code.
        input.setText("12345");
        assertFalse(confirm.isEnabled());
        // A wrong code that can never equal the real one: 111111 when the real code is 000000, and
        // 000000 otherwise.
        input.setText(code.equals("000000") ? "111111" : "000000");
        confirm.performClick();
        Looper.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The refused attempt must leave the fixture without a cancelled flag.
        assertFalse(fixture.has("cancelled"));

        input.setText(code);
        confirm.performClick();
        Looper.idleUntil(activity::isFinishing);
        assertTrue(fixture.get("cancelled").getAsBoolean());
        assertNull(UserManager.getInstance().getToken());
        assertEquals("账号注销成功", ShadowToast.getTextOfLatestToast());

        // the cancelled phone is refused at sign-in and sent back to the phone step
        YdLoginActivity login = MineTesting.<YdLoginActivity>open(MineTesting.route("/model_login/Login")).get();
        login.agreeCheck.performClick();
        login.phoneInput.setText("13900001900");
        login.codeButton.performClick();
        Looper.idleUntil(() -> login.codeLayout.getVisibility() == android.view.View.VISIBLE);
        // The code request made through the login screen stored this code in smsCodes.
        String smsCode = MineTesting.server().state.object("smsCodes").get("13900001900").getAsString();
        ((EditText) login.codeInput.findViewById(R.id.et_code)).setText(smsCode);
        // Typing the code signs in without a button press, so the test waits for the
        // cancelled-phone toast that the attempt produces.
        Looper.idleUntil(() -> "该手机号已注销，请更换手机号登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(android.view.View.VISIBLE, login.loginBody.getVisibility());
        assertEquals(android.view.View.GONE, login.codeLayout.getVisibility());
    }
}
