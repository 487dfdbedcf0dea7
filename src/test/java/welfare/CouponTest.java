/*
 * Seeds three unused coupons for a fresh user, two with a far-off expiry and one long expired, and
 * opens the coupon screen by its route. The tab whose index is 0 lists only the two that have not
 * expired. Using the first coupon makes the server grant VIP, the list reloads to one row, and a
 * success toast shows.
 */
package welfare;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenvalor.read.R;
import com.zenvalor.read.ui.activity.CouponActivity;
import com.zenvalor.read.ui.fragment.CouponUseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testing.Looper;

/** Job 7: my coupons by route; using one reloads the list. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    /**
     * Adds a 3-day VIP coupon of the given type for this user to the server's welfare records,
     * with an id from the shared counter.
     */
    private static void coupon(JsonObject user, int type, String expireTime, boolean used) {
        JsonObject coupon = new JsonObject();
        coupon.addProperty("id", Welfare.state().nextId());
        coupon.addProperty("type", type);
        coupon.addProperty("title", "会员体验券");
        coupon.addProperty("desc", "使用后获得3天会员");
        coupon.addProperty("expireTime", expireTime);
        coupon.addProperty("used", used);
        coupon.addProperty("vipDays", 3);
        Welfare.record(user, "coupons", coupon);
    }

    @Test
    public void listsUnusedCouponsAndUsesOne() {
        JsonObject user = Welfare.signIn(0, "0.00");
        coupon(user, 1, "2099-12-31 23:59:59", false);
        coupon(user, 1, "2099-12-31 23:59:59", false);
        coupon(user, 1, "2020-01-01 00:00:00", false);
        CouponActivity screen = Welfare.open("/mine/page_mine_coupon", p -> p);
        // Lets posted work run so the pager has added its tab fragments before they are searched.
        Looper.advance(100);
        CouponUseFragment tab = (CouponUseFragment) screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CouponUseFragment && f.getArguments().getInt("index") == 0).findFirst().get();
        RecyclerView unused = tab.getMRecyclerView();
        Looper.idleUntil(() -> unused.getAdapter().getItemCount() == 2);
        // Lets the rows lay out, so getChildAt(0) finds a view.
        Looper.advance(100);

        unused.getChildAt(0).findViewById(R.id.coupon_use_rtv).performClick();
        Looper.idleUntil(() -> unused.getAdapter().getItemCount() == 1);
        assertEquals("使用成功", ShadowToast.getTextOfLatestToast());
        // user is the server's own record, so it is read under the state's lock; vip 1 shows the
        // server applied the coupon.
        synchronized (Welfare.state()) {
            assertEquals(1, user.get("vip").getAsInt());
        }
    }
}
