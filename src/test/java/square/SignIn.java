/*
 * Has the stub server issue a token for the seeded user under the state lock. It then builds a
 * UserInfo from JSON holding that token and the user id, and hands both the UserInfo and the token
 * to UserManager.
 */
package square;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.yd.base.info.UserInfo;

import reader.server.StubServer;
import testing.Server;
import user.UserManager;

/** Signs the app in as one of the seeded users, with a token the stub server issued. */
final class SignIn {

    private SignIn() {
    }

    static void as(int userId) {
        StubServer server = Server.get();
        String token;
        synchronized (server.state) {
            JsonObject user = server.state.find("users", "userId", userId);
            token = server.state.issueToken(user);
        }
        UserInfo info = new Gson().fromJson("{\"token\":\"" + token + "\",\"userInfoVo\":{\"id\":" + userId + "}}",
                UserInfo.class);
        UserManager.getInstance().setUserInfo(info);
        UserManager.getInstance().setToken(token);
    }
}
