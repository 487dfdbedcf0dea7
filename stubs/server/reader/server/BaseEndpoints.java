// Part of the stub server (see StubServer): the endpoints of the base area's jobs: sign-in (guest,
// SMS code) and the SMS code itself (made at random and written to the server's log). A user's info
// (v2/userInfo/detail, in BookEndpoints) starts from userInfo here.
package reader.server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;

final class BaseEndpoints {

    private static final SecureRandom RANDOM = new SecureRandom();

    private BaseEndpoints() {
    }

    static void register(StubServer server) {
        server.on("userInfo/ApiSendSms/sendSms", BaseEndpoints::sendSms);
        server.on("userLogin/login", BaseEndpoints::login);
    }

    private static Object sendSms(Call call) throws Refusal {
        String mobile = call.param("userMobile", "");
        if (!mobile.matches("1\\d{10}")) {
            throw new Refusal("手机号格式不正确");
        }
        StringBuilder code = new StringBuilder();
        for (int i = Math.max(4, call.intParam("codeLength", 4)); i > 0; i--) {
            code.append(RANDOM.nextInt(10));
        }
        call.state.object("smsCodes").addProperty(mobile, code.toString());
        StubServer.LOG.info("SMS code for " + mobile + ": " + code);
        return null;
    }

    /** loginType 3: guest of the device named by channelName; 1: by mobile and SMS code. */
    private static Object login(Call call) throws Refusal {
        State state = call.state;
        String type = call.param("loginType", "");
        JsonObject user;
        if ("3".equals(type)) {
            String device = call.param("channelName", call.param("deviceId", ""));
            if (device.isEmpty()) {
                throw new Refusal("缺少设备标识");
            }
            user = null;
            for (JsonObject u : state.where("users", u -> u.has("guest") && u.get("guest").getAsBoolean())) {
                user = device.equals(u.get("deviceId").getAsString()) ? u : user;
            }
            if (user == null) {
                user = newUser(state, "", device);
            }
        } else if ("1".equals(type)) {
            String mobile = call.param("userMobile", "");
            JsonObject codes = state.object("smsCodes");
            if (!codes.has(mobile) || !codes.get(mobile).getAsString().equals(call.param("code", ""))) {
                throw new Refusal("验证码错误");
            }
            codes.remove(mobile);
            user = state.find("users", "mobile", mobile);
            if (user == null) {
                user = newUser(state, mobile, null);
            } else if (user.has("cancelled") && user.get("cancelled").getAsBoolean()) {
                throw new Refusal("该手机号已注销");
            }
        } else {
            throw new Refusal("暂不支持该登录方式");
        }
        JsonObject info = userInfo(user);
        info.addProperty("token", state.issueToken(user));
        return info;
    }

    private static JsonObject newUser(State state, String mobile, String device) {
        int id = state.nextId();
        JsonObject user = new JsonObject();
        user.addProperty("userId", id);
        user.addProperty("nickName", (device != null ? "游客" : "书友") + id);
        user.addProperty("mobile", mobile);
        user.addProperty("head", "");
        user.addProperty("userType", 1);
        user.addProperty("vip", 0);
        user.addProperty("vipEndTime", "");
        user.addProperty("gold", 0);
        user.addProperty("money", "0.00");
        user.addProperty("token", "");
        if (device != null) {
            user.addProperty("guest", true);
            user.addProperty("deviceId", device);
        }
        state.array("users").add(user);
        return user;
    }

    /** The user in the shape the app reads: account, details and earnings. */
    static JsonObject userInfo(JsonObject user) {
        JsonObject account = new JsonObject();
        account.add("id", user.get("userId"));
        account.add("userName", user.get("nickName"));
        account.add("mobile", user.get("mobile"));
        account.add("userType", user.get("userType"));
        JsonObject details = new JsonObject();
        details.add("id", user.get("userId"));
        details.add("head", user.get("head"));
        details.add("nickName", user.get("nickName"));
        details.add("vipLevel", user.get("vip"));
        details.add("validityTime", user.get("vipEndTime"));
        JsonObject earnings = new JsonObject();
        earnings.add("money", user.get("money"));
        earnings.addProperty("myGold", user.get("gold").getAsString());
        JsonObject info = new JsonObject();
        info.add("userInfoVo", account);
        info.add("userDetailsVo", details);
        info.add("recommendUser", earnings);
        return info;
    }
}
