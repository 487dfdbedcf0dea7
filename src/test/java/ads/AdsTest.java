/*
 * Runs the ad module under Robolectric against the shared test server. It covers the strategy
 * loaded at start-up and the dialog it schedules on a bound activity, and canShowAd around the
 * ad-free period, VIP and disabled ads. It also covers the banner and native views on failed
 * loads, and Java serialization of a parsed strategy. ADConfigLoader, ReaderManager and
 * UserManager are shared instances, so state one test leaves behind reaches the next unless it is
 * reset.
 */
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
import com.xwuad.sdk.NativeAd;
import com.xwuad.sdk.OnLoadListener;
import com.zenvalor.module.pexin.ADCode;
import com.zenvalor.module.pexin.bean.AdStrategy;
import com.zenvalor.module.pexin.function.ReaderManager;
import com.zenvalor.module.pexin.loader.ADConfigLoader;
import com.zenvalor.module.pexin.view.BannerAdView;
import com.zenvalor.module.pexin.view.NativeAdView;
import com.zenvalor.read.R;
import com.xwuad.sdk.Status;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Proxy;

import testing.Looper;
import testing.Server;
import user.UserManager;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @BeforeClass
    public static void server() {
        // Runs once, before any test in the class makes a request.
        Server.get();
    }

    @After
    public void noAdFreePeriod() {
        // Clears any ad-free period after each test, since ReaderManager is a shared instance.
        ReaderManager.getInstance().adFreeDuration = 0;
    }

    /** The strategy fetched at start schedules its scenes' dialogs on the bound activity. */
    @Test
    public void strategyFromStartSchedulesTheVipOffer() {
        ADConfigLoader loader = ADConfigLoader.getInstance();
        // An insert interval of 4 is taken as the sign that the start-up strategy has arrived; the
        // reward count is then read from that same strategy.
        Looper.idleUntil(() -> loader.getInsertInterval() == 4);
        assertEquals(10, loader.getRewardCount());
        ComponentActivity reader = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        ReaderManager.getInstance().bindActivity(reader);
        // Moves the clock on one minute so the dialog scheduled on binding comes due; the latest
        // dialog must be showing with the offer title.
        Looper.advance(60_000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("会员体验日卡", ((TextView) dialog.findViewById(R.id.tv_offer_title)).getText().toString());
    }

    @Test
    public void canShowAdHonoursAdsOffVipAndTheAdFreePeriod() {
        ADConfigLoader loader = ADConfigLoader.getInstance();
        assertFalse(loader.canShowAd(true));
        // Ten minutes is 600000 ms, so one minute later the period is still running at the next
        // check.
        ReaderManager.getInstance().startAdFree(10 * 60 * 1000L);
        Looper.advance(60_000);
        assertTrue(loader.canShowAd(true));
        // Ends the period directly, so that only the VIP user set next differs.
        ReaderManager.getInstance().adFreeDuration = 0;
        UserManager.getInstance().setUserInfo(new Gson().fromJson("{\"userDetailsVo\":{\"vipLevel\":1}}", UserInfo.class));
        assertTrue(loader.canShowAd(true));
        // Removing the user drops VIP before ads are turned off for the last check, which passes
        // false.
        UserManager.getInstance().setUserInfo(null);
        UserManager.getInstance().setAdDisabled(true);
        assertTrue(loader.canShowAd(false));
    }

    @Test
    public void bannerLoadsNoAdAndStaysHidden() {
        ComponentActivity host = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        BannerAdView banner = new BannerAdView(host);
        host.setContentView(banner);
        // A one-element array is used because the anonymous listener can only capture effectively
        // final locals; onFailed sets its entry.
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

    /** A failed load's listener may load again from its failure callback; showing the shown ad
     *  again keeps it. */
    @Test
    public void nativeAdRetriesFromItsFailureAndKeepsTheAdShownAgain() throws Exception {
        ComponentActivity host = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        NativeAdView view = new NativeAdView(host);
        int[] failures = {0};
        view.loadAd(ADCode.BANNER_MINE_INFO, new OnLoadListener<NativeAd>() {
            @Override
            public void onLoaded(NativeAd ad) {
            }

            @Override
            public void onLoadFailed(int code, String message) {
                // Loads again from inside the failure callback, but only on the first failure, so
                // exactly two failures arrive.
                if (++failures[0] == 1) view.loadAd(ADCode.BANNER_MINE_INFO, this);
            }
        });
        // This is checked right after loadAd with no idling, so both failures, the nested one
        // included, must be delivered within that call.
        assertEquals(2, failures[0]);

        int[] destroyed = {0};
        // A dynamic proxy implements NativeAd. It counts destroy calls and returns 0 from int
        // methods, since null cannot be unboxed to int, and null from all others.
        NativeAd ad = (NativeAd) Proxy.newProxyInstance(NativeAd.class.getClassLoader(), new Class<?>[]{NativeAd.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("destroy")) destroyed[0]++;
                    return method.getReturnType() == int.class ? 0 : null;
                });
        view.show(ad);
        view.show(ad);
        // Showing the same ad twice must neither destroy it nor replace the view's reference to
        // it.
        assertEquals(0, destroyed[0]);
        assertTrue(view.nativeAd == ad);
    }

    /** A strategy with its data can go into a Bundle or onto disk. */
    @Test
    public void strategyWithDataSerializes() throws Exception {
        AdStrategy strategy = new Gson().fromJson("{\"code\":0,\"data\":{\"adCode\":\"c1\"}}", AdStrategy.class);
        // The test passes only if ObjectOutputStream raises no NotSerializableException, so the
        // strategy and its data object must both be Serializable.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(strategy);
    }
}
