/*
 * Seeds 25 type-1 exchange logs, record i costing 10 × i gold and giving i days, and opens the log
 * screen by route with type 1. The first page shows 20 rows with record 25 on top: "+会员25天",
 * costing 10 × 25 = 250 gold. Loading more brings the remaining 5 with no status page. A second
 * screen with type 2 finds nothing and shows the no-data hint.
 */
package welfare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.yd.base.widget.StatusLayout;
import com.zenvalor.read.R;
import com.zenvalor.read.ui.activity.ActivityExchangeLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.Looper;

/** Job 2: the exchange log by its route, paged, and empty for a type with no records. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeLogTest {

    @Test
    public void pagesTheLogAndShowsTheEmptyPageForATypeWithoutRecords() {
        JsonObject user = Welfare.signIn(0, "0.00");
        for (int i = 1; i <= 25; i++) {
            JsonObject log = new JsonObject();
            log.addProperty("exchangeType", 1);
            log.addProperty("goldNum", 10 * i);
            log.addProperty("value", "会员" + i + "天");
            // Each record gets its own day, so ordering by time is unambiguous.
            log.addProperty("createTime", String.format("2026-12-%02d 10:00:00", i));
            Welfare.record(user, "exchangeLogs", log);
        }
        ActivityExchangeLog screen = Welfare.open("/welfare_/page_welfare_log_ac", p -> p.withInt("type", 1));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        Looper.idleUntil(() -> list.getAdapter().getItemCount() == 20);
        // Lets the rows lay out before the first child is read.
        Looper.advance(100);
        assertEquals("+会员25天", Welfare.text(list.getChildAt(0).findViewById(R.id.tvValue)));
        assertEquals("消耗金币：250", Welfare.text(list.getChildAt(0).findViewById(R.id.tvTitle)));

        // Calls the screen's load-more handler directly, as pulling up on the list would.
        screen.onLoadMore(screen.findViewById(R.id.refreshLayout));
        Looper.idleUntil(() -> list.getAdapter().getItemCount() == 25);
        StatusLayout status = screen.findViewById(R.id.mStatusLayout);
        // The status layout stays hidden after the last page; only a type with no records shows
        // it.
        assertFalse(status.isShow());

        ActivityExchangeLog empty = Welfare.open("/welfare_/page_welfare_log_ac", p -> p.withInt("type", 2));
        StatusLayout emptyStatus = empty.findViewById(R.id.mStatusLayout);
        Looper.idleUntil(emptyStatus::isShow);
        assertEquals(empty.getString(R.string.status_layout_no_data), Welfare.text(emptyStatus.findViewById(R.id.status_hint)));
    }
}
