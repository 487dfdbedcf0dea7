/*
 * Clicks each entry of the Mine tab's common-function grid and reads which activity the click
 * started, first as a guest and then signed in. Coupons and the achievement centre are gated: a
 * guest gets the login screen and a signed-in user gets the real screen. The same grid instance is
 * kept across the sign-in, so the gate must be read from the current user at click time, not when
 * the grid was built.
 */
package mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.yd.module.login.YdLoginActivity;
import com.zenvalor.read.R;
import com.zenvalor.read.ui.activity.AboutActivity;
import com.zenvalor.read.ui.activity.BrowserActivity;
import com.zenvalor.read.ui.activity.CouponActivity;
import com.zenvalor.read.ui.activity.FeedBackActivity;
import com.zenvalor.read.ui.activity.FindBookActivity;
import com.zenvalor.read.ui.activity.PersonalitySkinActivity;
import com.zenvalor.read.widget.MineCommonFunction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MineCommonFunctionTest {

    /** The screen the entry opens, or "" where its route has no screen. */
    private static String opens(MineCommonFunction grid, int entry) {
        grid.findViewById(entry).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return started == null ? "" : started.getComponent().getClassName();
    }

    @Test
    public void eachEntryOpensItsScreenAndTheGatedOnesAskAGuestToSignIn() {
        MineTesting.signOut();
        MineCommonFunction grid = MineTesting.mineTab().commonFunction;
        assertEquals(YdLoginActivity.class.getName(), opens(grid, R.id.mine_my_coupon));
        assertEquals(YdLoginActivity.class.getName(), opens(grid, R.id.mine_achievement_center));
        assertEquals(AboutActivity.class.getName(), opens(grid, R.id.mine_about_us));
        assertEquals(FeedBackActivity.class.getName(), opens(grid, R.id.mine_feedback));
        assertEquals(FindBookActivity.class.getName(), opens(grid, R.id.mine_find_book));
        assertEquals(PersonalitySkinActivity.class.getName(), opens(grid, R.id.mine_skin));
        assertEquals(BrowserActivity.class.getName(), opens(grid, R.id.mine_be_wirter));
        // The download-manager entry starts no activity here, so the helper returns the empty
        // marker.
        assertEquals("", opens(grid, R.id.mine_down_manager));

        // Only the session changes from here on; the grid built for the guest is clicked again.
        MineTesting.signIn(1001);
        assertEquals(CouponActivity.class.getName(), opens(grid, R.id.mine_my_coupon));
        assertEquals(BrowserActivity.class.getName(), opens(grid, R.id.mine_achievement_center));
    }
}
