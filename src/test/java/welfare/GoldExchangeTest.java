/*
 * Exercises the gold exchange list on the second tab of the withdrawal hub, for a user starting
 * with 700 gold. Exchanging row 0 once takes the balance from 700 to 400, so it costs 300. A
 * second try that day is refused, and row 1 is refused for lack of gold. Row 2 opens a reader
 * background picker that spends no gold. The second test destroys the hub right after confirming
 * an exchange, and checks the server still takes the gold and the success toast still shows.
 */
package welfare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.preference.PreferenceManager;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.yd.read.ui.activity.YDActivityWithdrawal;
import com.zenvalor.read.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.legado.app.help.config.ReadBookConfig;
import testing.Looper;

/** Job 5: exchanging gold on the hub's second tab. */
@RunWith(RobolectricTestRunner.class)
public class GoldExchangeTest {

    /**
     * Taps the row's exchange button, then confirms in the dialog it opened, taken as the latest
     * dialog shown.
     */
    private static void exchange(RecyclerView list, int row) {
        list.getChildAt(row).findViewById(R.id.tv_conversion).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_ui_confirm).performClick();
    }

    @Test
    public void exchangesOnceADayWhileTheGoldLastsAndPicksABackground() {
        JsonObject user = Welfare.signIn(700, "0.00");
        YDActivityWithdrawal hub = Welfare.open("/mine/page_mine_withdrawal", p -> p);
        ((ViewPager) hub.findViewById(R.id.viewPager)).setCurrentItem(1);
        // Switching to tab 1 makes the pager build that page; advancing the looper lets it lay out
        // and ask for the list.
        Looper.advance(100);
        RecyclerView list = hub.findViewById(R.id.recycler_view);
        // The adapter is checked for null first, because it is set only once the tab's view
        // exists.
        Looper.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        Looper.advance(100);

        exchange(list, 0);
        // 700 − 300 = 400, shown in tvGold once the answer is handled.
        Looper.idleUntil(() -> Welfare.text(hub.findViewById(R.id.tvGold)).equals("400"));
        assertEquals("1天会员兑换成功", ShadowToast.getTextOfLatestToast());
        assertEquals(400, Welfare.gold(user));

        exchange(list, 0);
        Looper.idleUntil(() -> "您今天已经兑换过了，明天再来哦".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        exchange(list, 1);
        // Row 1 needs more than the 400 left, so the server refuses it and the balance stays at
        // 400.
        Looper.idleUntil(() -> "金币不足".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(400, Welfare.gold(user));

        // a background opens the picker; the picked one is saved and applied
        list.getChildAt(2).findViewById(R.id.tv_conversion).performClick();
        ViewGroup backgrounds = ShadowDialog.getLatestDialog().findViewById(R.id.ll_reader_bg_list);
        // The third entry is the night background: picking it sets the reader config, and stores
        // both the path and the readBgIsVip flag in the default preferences.
        backgrounds.getChildAt(2).performClick();
        assertEquals("reader_bg/night.png", ReadBookConfig.INSTANCE.getBg());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(hub).getBoolean("readBgIsVip", false));
        assertEquals("reader_bg/night.png", PreferenceManager.getDefaultSharedPreferences(hub).getString("readBg", null));
        assertEquals(400, Welfare.gold(user));
    }

    @Test
    public void anExchangeAnsweredAfterTheHubClosedIsStillMade() {
        JsonObject user = Welfare.signIn(700, "0.00");
        // Navigates by route, then builds the started activity through a controller, so the test
        // can drive its lifecycle itself.
        ARouter.getInstance().build("/mine/page_mine_withdrawal").navigation(RuntimeEnvironment.getApplication());
        ActivityController<YDActivityWithdrawal> controller = Robolectric.buildActivity(YDActivityWithdrawal.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        ((ViewPager) controller.get().findViewById(R.id.viewPager)).setCurrentItem(1);
        Looper.advance(100);
        RecyclerView list = controller.get().findViewById(R.id.recycler_view);
        Looper.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        Looper.advance(100);

        exchange(list, 0);
        // Destroys the hub while the exchange request may still be in flight.
        controller.pause().stop().destroy();
        // Waits until no call is running and the looper is idle, so the answer's callback has run
        // even without the hub.
        Looper.idleUntilAnswered();
        assertEquals(400, Welfare.gold(user));
        assertEquals("1天会员兑换成功", ShadowToast.getTextOfLatestToast());
    }
}
