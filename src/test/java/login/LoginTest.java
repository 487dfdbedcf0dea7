/*
 * Robolectric tests of the sign-in module, opened through ARouter routes against the shared stub
 * server. They cover SMS-code sign-in, refusals for a missing agreement, a short number and a
 * wrong code, agreement links, social login and share when the platform app is missing, caching of
 * a tapped push, the one-click screen falling back to SMS, and fetching a guest token. open()
 * navigates the route, captures the started intent and builds the activity from it, so the route's
 * extras reach the screen.
 */
package login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.zenvalor.lib.base.BaseInitializer;
import com.umeng.socialize.ShareAction;
import com.yd.umeng.Platform;
import com.yd.module.login.YdLoginActivity;
import com.zenvalor.module.login.GyLoginActivity;
import com.zenvalor.read.R;
import com.zenvalor.read.ui.activity.BrowserActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.push.ShareCallbacks;
import config.AppConfig;
import app.push.SocialSdk;
import pushcache.PushCache;
import reader.server.StubServer;
import repository.UserInfoRepository;
import testing.Looper;
import testing.Server;
import user.UserManager;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Eleven digits; the server keeps the code it sends under this number in its smsCodes object.
     */
    private static final String PHONE = "13800138000";
    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        server = Server.get();
        app = RuntimeEnvironment.getApplication();
    }

    /** The sign-in route opens its screen with the extras; an unknown route answers null. */
    private YdLoginActivity open() {
        // Every test calls open, so every test also checks that an unknown route navigates to
        // null.
        assertNull(ARouter.getInstance().build("/no/such/page").navigation(app));
        // Only the presence of the receiveVip extra is asserted, not its value.
        ARouter.getInstance().build("/model_login/Login").withBoolean("receiveVip", false).navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(YdLoginActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.hasExtra("receiveVip"));
        // Building from the captured intent keeps the extras; setup() takes the activity through
        // create, start and resume.
        return Robolectric.buildActivity(YdLoginActivity.class, intent).setup().get();
    }

    /**
     * Sets the number and taps the code button; checks and the request happen on the tap.
     */
    private void askCode(YdLoginActivity activity, String phone) {
        activity.phoneInput.setText(phone);
        activity.codeButton.performClick();
    }

    @Test
    public void signsInWithTheSmsCode() {
        YdLoginActivity activity = open();
        // The agreement box is ticked first; without it the code request is refused, as the next
        // test shows.
        activity.agreeCheck.performClick();
        askCode(activity, PHONE);
        Looper.idleUntil(() -> activity.codeLayout.getVisibility() == View.VISIBLE);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // The hint masks the middle four digits: 13800138000 becomes 138****8000.
        assertEquals("验证码已发送至 138****8000", activity.phoneHint.getText().toString());
        // The code is read back from the server state because the test cannot know it in advance.
        String code = server.state.object("smsCodes").get(PHONE).getAsString();
        ((EditText) activity.codeInput.findViewById(R.id.et_code)).setText(code);
        // Typing the code alone triggers the sign-in; the test waits until the screen finishes.
        Looper.idleUntil(activity::isFinishing);
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("login_success", false));
        assertFalse(UserManager.getInstance().isNotLoggedIn());
    }

    @Test
    public void refusesWithoutAgreementAShortNumberAndAWrongCode() {
        YdLoginActivity activity = open();
        askCode(activity, PHONE);
        assertEquals(app.getString(R.string.str_choose_agreement), ShadowToast.getTextOfLatestToast());
        activity.agreeCheck.performClick();
        // Seven and eight digits are both tried, but only the latest toast is read, so the
        // assertion covers the eight-digit refusal.
        askCode(activity, "1380013");
        askCode(activity, "13800138");
        assertEquals(app.getString(R.string.common_phone_input_error), ShadowToast.getTextOfLatestToast());
        askCode(activity, PHONE);
        Looper.idleUntil(() -> activity.codeLayout.getVisibility() == View.VISIBLE);
        String code = server.state.object("smsCodes").get(PHONE).getAsString();
        // Chooses a code that always differs from the real one: 1111 if the real code is 0000,
        // otherwise 0000.
        String wrong = code.equals("0000") ? "1111" : "0000";
        ((EditText) activity.codeInput.findViewById(R.id.et_code)).setText(wrong);
        Looper.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After a wrong code the screen stays open and the user is still signed out.
        assertFalse(activity.isFinishing());
        assertTrue(UserManager.getInstance().isNotLoggedIn());
    }

    /** The agreement links open the common web page, BrowserActivity, on their addresses. */
    @Test
    public void agreementLinksOpenTheCommonWebPage() {
        YdLoginActivity activity = open();
        // Spans come in text order, so the first must be the user agreement and the second the
        // privacy agreement to match addresses[i].
        ClickableSpan[] links = ((Spanned) activity.agreementText.getText())
                .getSpans(0, activity.agreementText.length(), ClickableSpan.class);
        int[] addresses = {R.string.str_user_agreement, R.string.str_privacy_agreement};
        for (int i = 0; i < addresses.length; i++) {
            links[i].onClick(activity.agreementText);
            Intent page = shadowOf(activity).getNextStartedActivity();
            assertEquals(BrowserActivity.class.getName(), page.getComponent().getClassName());
            BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, page).setup().get();
            // The WebView is taken as the first child of the content view.
            WebView web = (WebView) ((ViewGroup) browser.findViewById(android.R.id.content)).getChildAt(0);
            // The expected address is AppConfig.url applied to the string resource for that link.
            assertEquals(AppConfig.url(app.getString(addresses[i])), shadowOf(web).getLastLoadedUrl());
        }
    }

    @Test
    public void weChatIsNotInstalled() {
        YdLoginActivity activity = open();
        // Agreeing first lets the tap reach the install check instead of the agreement refusal.
        activity.agreeCheck.performClick();
        activity.wechatButton.performClick();
        assertEquals(app.getString(R.string.str_no_install_wx), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareReportsThePlatformNotInstalled() {
        YdLoginActivity activity = open();
        // A one-element array lets the anonymous callback store the error; only onError records
        // anything.
        Throwable[] error = {null};
        SocialSdk.sharePlatform(activity, Platform.WECHAT, new ShareAction(activity), new ShareCallbacks.ShareCallback() {
            @Override
            public void onStart(Platform platform) {
            }

            @Override
            public void onResult(Platform platform) {
            }

            @Override
            public void onCancel(Platform platform) {
            }

            @Override
            public void onError(Platform platform, Throwable throwable) {
                error[0] = throwable;
            }
        });
        // instanceof is false for null, so this also fails if onError never runs.
        assertTrue(error[0] instanceof PackageManager.NameNotFoundException);
    }

    @Test
    public void tappedPushIsKeptForTheHomeScreen() throws Exception {
        // BaseInitializer.init() runs before the push agent's click handler is fetched.
        BaseInitializer.init();
        String raw = "{\"body\":{\"activity\":\"/model_login/Login\",\"custom\":\"{}\"}}";
        PushAgent.getInstance(app).getNotificationClickHandler().dealWithCustomAction(app, new UMessage(new JSONObject(raw)));
        // Re-parsing and printing the raw payload gives the same formatting as the cached string,
        // so key order and spacing cannot cause a mismatch.
        assertEquals(new JSONObject(raw).toString(), PushCache.getInstance().getPending());
    }

    @Test
    public void oneClickFallsBackToSms() {
        ARouter.getInstance().build("/model_login/Login_gy").navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        GyLoginActivity gy = Robolectric.buildActivity(GyLoginActivity.class, intent).setup().get();
        // Once set up, the one-click screen has already started the SMS screen and is finishing.
        assertEquals(YdLoginActivity.class.getName(), shadowOf(gy).getNextStartedActivity().getComponent().getClassName());
        assertTrue(gy.isFinishing());
    }

    @Test
    public void guestGetsATokenFromTheServer() {
        // A one-element array lets the lambda report success to the wait below.
        boolean[] done = {false};
        UserInfoRepository.fetchUserInfo(result -> done[0] = result.isSuccess());
        Looper.idleUntil(() -> done[0]);
        // The token is non-empty yet the user still counts as not logged in: a guest token is not
        // a sign-in.
        assertFalse(UserManager.getInstance().getToken().isEmpty());
        assertTrue(UserManager.getInstance().isNotLoggedIn());
    }
}
