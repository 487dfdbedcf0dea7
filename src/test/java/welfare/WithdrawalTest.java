/*
 * Drives the withdrawal hub, opened by its route path under Robolectric, through two tests. The
 * first checks the coin and cash balances on screen, and checks that the record button's label and
 * target follow the pager tab. The second withdraws 10 of a 12.50 balance to Alipay, sees a second
 * attempt refused by the server with nothing taken, and opens the rules dialog. Each test signs a
 * user in with a coin count and a cash balance, then opens the hub by path. It lets the test
 * looper run, by a fixed advance or until a condition holds, before reading anything the screen
 * fills in later.
 */
package welfare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

import com.google.gson.JsonObject;
import com.yd.read.ui.activity.YDActivityExchangeRecord;
import com.yd.read.ui.activity.YDActivityWithdrawal;
import com.zenvalor.read.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import testing.Looper;

/** Jobs 3 and 4: the withdrawal hub by its route, and withdrawing from its first tab. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawalTest {

    /** The amount cells of a channel block. */
    private static View cell(View block, int index) {
        // Child 2 of a channel block is taken as its row of amount cells, and index picks a cell
        // in that row. The casts fail if the block's layout puts anything other than a ViewGroup
        // at that position.
        return ((ViewGroup) ((ViewGroup) block).getChildAt(2)).getChildAt(index);
    }

    @Test
    public void hubShowsTheBalanceAndItsRecordButtonFollowsTheTab() {
        // The 1200 coins come back bare in tvGold, and the 12.50 cash comes back with a 元 suffix
        // in tvMoney.
        Welfare.signIn(1200, "12.50");
        YDActivityWithdrawal hub = Welfare.open("/mine/page_mine_withdrawal", p -> p);
        assertEquals("1200", Welfare.text(hub.findViewById(R.id.tvGold)));
        assertEquals("12.50元", Welfare.text(hub.findViewById(R.id.tvMoney)));
        TextView record = hub.findViewById(R.id.tvRecord);
        // The record label is read only after the looper has run, because it is set once the first
        // tab is in place.
        Looper.advance(100);
        assertEquals("提现记录", record.getText().toString());

        ((ViewPager) hub.findViewById(R.id.viewPager)).setCurrentItem(1);
        // Selecting tab 1 changes the label only after the looper runs again.
        Looper.advance(100);
        assertEquals("兑换记录", record.getText().toString());
        // With tab 1 showing, the click starts YDActivityExchangeRecord. The shadow application
        // records that intent instead of launching it, so getNextStartedActivity returns it.
        record.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(YDActivityExchangeRecord.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withdrawsToAlipayUntilTheBalanceIsShort() {
        JsonObject user = Welfare.signIn(0, "12.50");
        YDActivityWithdrawal hub = Welfare.open("/mine/page_mine_withdrawal", p -> p);
        // Waits until the Alipay block exists and its amount row holds three cells, so that
        // cell(ali, 1) is there to click.
        Looper.idleUntil(() -> hub.findViewById(R.id.aliWithdrawal) != null
                && ((ViewGroup) ((ViewGroup) hub.findViewById(R.id.aliWithdrawal)).getChildAt(2)).getChildCount() == 3);
        View wx = hub.findViewById(R.id.wxWithdrawal);
        View ali = hub.findViewById(R.id.aliWithdrawal);

        // WeChat is not installed (stand-in): refused on the spot
        cell(wx, 0).performClick();
        // The WeChat refusal comes as a toast right away, with no looper run, and the cell stays
        // unselected.
        assertEquals(hub.getString(R.string.str_no_install_wx), ShadowToast.getTextOfLatestToast());
        assertFalse(cell(wx, 0).isSelected());

        // Alipay: the account goes in the input dialog; 10 of 12.50 goes out
        cell(ali, 1).performClick();
        // Selecting an Alipay amount opens the account input dialog, which is found as the latest
        // dialog shown. Its confirm button starts the withdrawal.
        assertTrue(cell(ali, 1).isSelected());
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_ui_input)).setText("reader@example.com");
        input.findViewById(R.id.tv_ui_confirm).performClick();
        // Worked numbers: 12.50 less the chosen 10 leaves 2.50. This is checked both on screen and
        // through Welfare.money for the signed-in user.
        Looper.idleUntil(() -> Welfare.text(hub.findViewById(R.id.tvMoney)).equals("2.50元"));
        assertEquals("2.50", Welfare.money(user));
        assertEquals(hub.getString(R.string.str_withdrawal_success), ShadowToast.getTextOfLatestToast());
        // A successful withdrawal clears the selection, so the next click selects the cell again
        // and opens a new dialog.
        assertFalse(cell(ali, 1).isSelected());

        // the second time the balance is short: the server's refusal is shown, nothing goes out
        cell(ali, 1).performClick();
        // The latest dialog is now a new input dialog, not the one confirmed before.
        Dialog again = ShadowDialog.getLatestDialog();
        ((EditText) again.findViewById(R.id.et_ui_input)).setText("reader@example.com");
        again.findViewById(R.id.tv_ui_confirm).performClick();
        // 2.50 is less than 10, so the wait is for the server's 余额不足 toast. String.valueOf turns
        // the toast's CharSequence into a String so that equals can match it.
        Looper.idleUntil(() -> "余额不足".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The refused attempt leaves the balance at 2.50.
        assertEquals("2.50", Welfare.money(user));
        List<ShadowLog.LogItem> events = ShadowLog.getLogsForTag("MobclickAgent");
        // The last MobclickAgent log entry must be the withdrawDeposit_slyd event carrying
        // request_result=失败, so the failure is reported as an event too.
        assertTrue(events.get(events.size() - 1).msg.matches("withdrawDeposit_slyd .*request_result=失败.*"));

        // the rules come from the server
        hub.findViewById(R.id.tv_withdrawal_instructions).performClick();
        // The rules dialog is recognised by being a different latest dialog from the second input
        // dialog. Its message must then begin with 提现规则.
        Looper.idleUntil(() -> ShadowDialog.getLatestDialog() != again);
        assertTrue(Welfare.text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ui_message)).startsWith("提现规则"));
    }
}
