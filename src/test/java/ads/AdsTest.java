package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import com.google.gson.Gson;
import com.yd.base.info.UserInfo;
import com.zenvalor.module.pexin.ADCode;
import com.zenvalor.module.pexin.function.ReaderManager;
import com.zenvalor.module.pexin.loader.ADConfigLoader;
import com.zenvalor.module.pexin.view.BannerAdView;
import com.zenvalor.read.R;
import com.xwuad.sdk.Status;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testing.Looper;
import testing.Server;
import user.UserManager;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @BeforeClass
    public static void server() {
        Server.get();
    }

    @After
    public void noAdFreePeriod() {
        ReaderManager.getInstance().adFreeDuration = 0;
    }

    /** The strategy fetched at start schedules its scenes' dialogs on the bound activity. */
    @Test
    public void strategyFromStartSchedulesTheVipOffer() {
        ADConfigLoader loader = ADConfigLoader.getInstance();
        Looper.idleUntil(() -> loader.getInsertInterval() == 4);
        assertEquals(10, loader.getRewardCount());
        ComponentActivity reader = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        ReaderManager.getInstance().bindActivity(reader);
        Looper.advance(60_000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("会员体验日卡", ((TextView) dialog.findViewById(R.id.tv_offer_title)).getText().toString());
    }

    @Test
    public void canShowAdHonoursAdsOffVipAndTheAdFreePeriod() {
        ADConfigLoader loader = ADConfigLoader.getInstance();
        assertFalse(loader.canShowAd(true));
        ReaderManager.getInstance().startAdFree(10 * 60 * 1000L);
        Looper.advance(60_000);
        assertTrue(loader.canShowAd(true));
        ReaderManager.getInstance().adFreeDuration = 0;
        UserManager.getInstance().setUserInfo(new Gson().fromJson("{\"userDetailsVo\":{\"vipLevel\":1}}", UserInfo.class));
        assertTrue(loader.canShowAd(true));
        UserManager.getInstance().setUserInfo(null);
        UserManager.getInstance().setAdDisabled(true);
        assertTrue(loader.canShowAd(false));
    }

    @Test
    public void bannerLoadsNoAdAndStaysHidden() {
        ComponentActivity host = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        BannerAdView banner = new BannerAdView(host);
        host.setContentView(banner);
        boolean[] failed = {false};
        banner.setOnBannerStatusListener(new BannerAdView.BannerStatusListener() {
            @Override
            public void statusChange(Status status) {
            }

            @Override
            public void onCloseClick() {
            }

            @Override
            public void onClose() {
            }

            @Override
            public void onLoaded() {
            }

            @Override
            public void onFailed() {
                failed[0] = true;
            }
        });
        banner.loadAd(ADCode.BANNER_MINE_INFO);
        Looper.idleUntil(() -> failed[0]);
        assertEquals(View.GONE, banner.getVisibility());
        banner.close();
    }
}
