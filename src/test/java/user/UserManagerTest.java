/*
 * Takes one user through the sign-in states against the stub server: a guest sign-in on the first
 * fetch, a login by SMS code, then a logout. The SMS code is read straight from the server's state
 * under its lock. Both repository calls add their answers to one list, so its size tells which
 * answer has arrived.
 */
package user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.yd.base.info.UserInfo;
import com.yd.lib.http.model.http.HttpApi;
import com.zenvalor.lib.http.model.HttpData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import callback.SimpleHttpCallback;
import reader.server.StubServer;
import repository.UserInfoRepository;
import testing.Looper;
import testing.Server;
import tracking.Tracker;

@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {

    /**
     * The manager is a singleton, so the state checked is the app-wide one.
     */
    private final UserManager users = UserManager.getInstance();

    @Test
    public void loginIsRequiredAsGuestUntilSignedInBySmsCodeAndAgainAfterLogout() {
        StubServer server = Server.get();
        assertTrue(users.isNotLoggedIn());

        // No token yet: fetching the user signs in as the device's guest first.
        List<HttpData<UserInfo>> answers = new ArrayList<>();
        UserInfoRepository.fetchUserInfo(answers::add);
        Looper.idleUntil(() -> answers.size() == 1);
        assertEquals(0, answers.get(0).getCode());
        // After the guest answer a token exists, yet the user still counts as not logged in and
        // has no current user.
        assertNotNull(users.getToken());
        assertTrue(users.isNotLoggedIn());
        assertNull(users.currentUser());

        String phone = "13900000123";
        List<Object> sent = new ArrayList<>();
        // Asks for a 4-digit code for the phone; the callback records only successes, so the wait
        // below ends only if sending worked.
        HttpApi.post(ApplicationLifecycle.getInstance()).api("userInfo/ApiSendSms/sendSms")
                .param("userMobile", phone).param("codeLength", 4)
                .request(new SimpleHttpCallback<HttpData<Void>>() {
                    @Override
                    public void onSucceed(HttpData<Void> result) {
                        sent.add(result.getCode());
                    }
                });
        Looper.idleUntil(() -> sent.size() == 1);
        String code;
        synchronized (server.state) {
            code = server.state.object("smsCodes").get(phone).getAsString();
        }
        // Logs in with the code the server recorded for this phone; its answer is the second entry
        // in the list.
        UserInfoRepository.login(Tracker.appContext(), "1", phone, code, "samplechannel", "1", null, answers::add);
        Looper.idleUntil(() -> answers.size() == 2);
        assertEquals(0, answers.get(1).getCode());
        // As the login screen does once the login answered.
        users.setGuest(false);
        assertFalse(users.isNotLoggedIn());
        assertEquals(phone, users.currentUser().getMobile());

        // Clearing with null removes the token and resets the user id to 0.
        UserInfoRepository.clearUserInfo(null);
        assertTrue(users.isNotLoggedIn());
        assertNull(users.getToken());
        assertEquals(0, users.getUserId());
    }
}
