/*
 * Opens the withdrawal and exchange record screens through the hub's record button, after seeding
 * records on the stub server. Each test loads a first page of 20, makes the next page fail with a
 * toggle, then checks that the page can be asked for again. It also checks that load-more turns
 * off after the last page. The exchange test then signs in a fresh user with no records and
 * expects the empty status.
 */
package welfare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yd.base.widget.StatusLayout;
import com.yd.read.ui.activity.YDActivityExchangeRecord;
import com.yd.read.ui.activity.YDActivityWithdrawal;
import com.yd.read.ui.activity.YDActivityWithdrawalRecord;
import com.zenvalor.read.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import testing.Looper;

/** Job 6: the withdrawal and exchange records the hub opens, paged. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    /**
     * Reads SmartRefreshLayout's private mEnableLoadMore field by reflection to tell whether
     * load-more is still on.
     */
    private static boolean loadMore(SmartRefreshLayout layout) {
        return ReflectionHelpers.getField(layout, "mEnableLoadMore");
    }

    /**
     * Counts the adapter's items, not laid-out children, so rows off screen are included.
     */
    private static int rows(android.app.Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        return list.getAdapter().getItemCount();
    }

    /** Opens the hub on a tab and taps its record button. */
    private static <A extends android.app.Activity> A records(int tab) {
        YDActivityWithdrawal hub = Welfare.open("/mine/page_mine_withdrawal", p -> p);
        ((ViewPager) hub.findViewById(R.id.viewPager)).setCurrentItem(tab);
        // Lets the pager set up the chosen tab before the record button is tapped.
        Looper.advance(100);
        hub.findViewById(R.id.tvRecord).performClick();
        // The button only starts the records screen; the test builds and sets it up from the
        // started intent.
        return Welfare.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void withdrawalRecordsLoadMoreUntilTheLastPageAndRetryAFailedPage() {
        JsonObject user = Welfare.signIn(0, "0.00");
        // 25 withdrawal records make one page of 20 and a last page of 5.
        for (int i = 0; i < 25; i++) {
            JsonObject log = new JsonObject();
            log.addProperty("exchangeType", 3);
            log.addProperty("exchangeGoodsName", "1.00元");
            log.addProperty("exchangeStatusName", "已到账");
            log.addProperty("createTime", "2026-12-01 10:00:00");
            Welfare.record(user, "exchangeLogs", log);
        }
        YDActivityWithdrawalRecord screen = records(0);
        SmartRefreshLayout refresh = screen.findViewById(R.id.refreshLayout);
        Looper.idleUntil(() -> rows(screen) == 20);
        assertTrue(loadMore(refresh));
        try (testing.Server.Toggle fail = testing.Server.toggle("failing", "userInfo/exchangeLog", "")) {
            screen.onLoadMore(refresh);
            // Waits for the failed answer to be handled before the toggle closes, so the failure
            // cannot reach the retry.
            Looper.idleUntilAnswered();
        }
        // Load-more stays on after the failure, so the same page can be asked for again.
        assertTrue(loadMore(refresh));
        screen.onLoadMore(refresh);
        Looper.idleUntil(() -> rows(screen) == 25);
        // After all 25 rows are in, load-more is switched off.
        assertFalse(loadMore(refresh));
    }

    @Test
    public void exchangeRecordsAppendPagesRetryAFailedPageAndShowTheEmptyPageWhenNone() {
        JsonObject user = Welfare.signIn(0, "0.00");
        // 21 records make one full page and a second page of a single record.
        for (int i = 1; i <= 21; i++) {
            JsonObject record = new JsonObject();
            record.addProperty("itemId", 1);
            record.addProperty("title", "兑换" + i);
            record.addProperty("money", 100);
            record.addProperty("createTime", "2026-12-01 10:00:00");
            Welfare.record(user, "exchangeRecords", record);
        }
        YDActivityExchangeRecord screen = records(1);
        SmartRefreshLayout refresh = screen.findViewById(R.id.refreshLayout);
        Looper.idleUntil(() -> rows(screen) == 20);
        assertTrue(loadMore(refresh));
        try (testing.Server.Toggle fail = testing.Server.toggle("failing", "exchange/log", "")) {
            screen.onLoadMore(refresh);
            Looper.idleUntilAnswered();
        }
        screen.onLoadMore(refresh);
        Looper.idleUntilAnswered();
        // Exactly 21: the failed page added nothing and the retry added its one row once.
        assertEquals(21, rows(screen));
        assertFalse(loadMore(refresh));

        // A fresh user owns none of the records above, since each record carries its owner's
        // userId.
        Welfare.signIn(0, "0.00");
        YDActivityExchangeRecord none = records(1);
        StatusLayout status = none.findViewById(R.id.hl_status_hint);
        Looper.idleUntil(status::isShow);
        assertEquals(0, rows(none));
    }
}
