/*
 * Pins the server's clock to noon, opens the subsidy screen for id 701, and claims the lunch
 * subsidy for a user with 100 gold. After the claim, the screen moves to the dinner slot and
 * counts down to it. From 12:00 to 17:00 reads 05:00:00, and one second later 04:59:59. The clock
 * is set free again after each test so later tests see time run.
 */
package welfare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenvalor.read.R;
import com.zenvalor.read.ui.activity.WelfareSubsidyActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testing.Looper;

/** Job 1: the meal subsidy by its route, claimed once in the open window. */
@RunWith(RobolectricTestRunner.class)
public class MealSubsidyTest {

    @After
    public void clock() {
        // Runs even when the test fails, so a pinned time never leaks into another test.
        Welfare.setNow(null);
    }

    @Test
    public void claimsOnceInTheOpenWindowThenCountsDownToTheNext() {
        JsonObject user = Welfare.signIn(100, "0.00");
        Welfare.setNow("2026-12-14T12:00:00");
        WelfareSubsidyActivity screen = Welfare.open("/welfare_/page_welfare_drymealsubsidy", p -> p.withString("id", "701"));
        TextView slot = screen.findViewById(R.id.time_text);
        View label = screen.findViewById(R.id.time_layout);
        View button = screen.findViewById(R.id.receive_button);
        Looper.idleUntil(() -> slot.getText().toString().equals("11:00-13:00午餐时段"));
        assertEquals("领取午餐补贴", Welfare.text(label));
        assertTrue(button.isClickable());

        button.performClick();
        Looper.idleUntil(() -> slot.getText().toString().equals("17:00-19:00晚餐时段"));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        // 100 + 50 = 150, so one claim is worth 50 gold.
        assertEquals(150, Welfare.gold(user));
        assertEquals("05:00:00后可领取干饭补贴", Welfare.text(label));
        assertFalse(button.isClickable());
        // Moves the looper clock one second, which ticks the countdown once.
        Looper.advance(1000);
        assertEquals("04:59:59后可领取干饭补贴", Welfare.text(label));

        // a tap in the countdown still reaches the server, which refuses it
        int toasts = ShadowToast.shownToastCount();
        button.performClick();
        Looper.idleUntilAnswered();
        assertEquals(150, Welfare.gold(user));
        // The gold stays at 150 and no toast is added: the refusal is handled without a message.
        assertEquals(toasts, ShadowToast.shownToastCount());

        // At 20:00 the dinner slot has passed too, so after a reload the label reads "明日再来" and
        // the button is disabled.
        Welfare.setNow("2026-12-14T20:00:00");
        screen.loadData();
        Looper.idleUntil(() -> Welfare.text(label).equals("明日再来"));
        assertFalse(button.isEnabled());
    }
}
