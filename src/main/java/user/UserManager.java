/*
 * Keeps the user's state in the private user_manager SharedPreferences file. The token and flags
 * are stored as plain values, while the user info and other objects are stored as Gson JSON. Every
 * accessor opens the file through Tracker's Application, so Tracker.init must run first. No field
 * caches anything, so each read reflects the latest write. The login, VIP and ad checks are all
 * worked out from these stored values.
 */
package user;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yd.base.info.UserInfo;

import java.util.ArrayList;
import java.util.List;

import channel.ChannelNames;
import tracking.Tracker;

/**
 * 用户状态（保存在 SharedPreferences）：令牌、用户信息、是否已登录。
 * isNotLoggedIn() 在未登录（游客或已退出）时返回 true，即需要登录。
 */
public class UserManager {

    private static final UserManager instance = new UserManager();

    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER_INFO = "user_info";
    private static final String KEY_SIGNED_IN = "signed_in";
    private static final String KEY_AD_DISABLED = "ad_disabled";
    private static final String KEY_PREFERENCE_TYPE = "preference_type";
    private static final String KEY_PRIVACY_AGREED = "privacy_agreed";
    private static final String KEY_LAST_DATE = "last_date";
    private static final String KEY_RETURN_APP_HOME = "return_app_home";

    private final Gson gson = new Gson();

    public static UserManager getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        // The file is looked up on each call rather than kept, so the instance can be created
        // before the Application is set.
        return Tracker.appContext().getSharedPreferences("user_manager", Context.MODE_PRIVATE);
    }

    // ---------------- 身份 ----------------

    public int getUserId() {
        return getUserInfo().getUserId();
    }

    /** 保存的用户信息；没有时为空信息 */
    public UserInfo getUserInfo() {
        String json = prefs().getString(KEY_USER_INFO, null);
        // The JSON is parsed afresh on every call, so changes to the returned object are not saved
        // until it is passed to setUserInfo.
        return json == null ? new UserInfo() : gson.fromJson(json, UserInfo.class);
    }

    public void setUserInfo(UserInfo info) {
        if (info == null) {
            // Passing null removes the key, after which getUserInfo returns an empty UserInfo
            // rather than null.
            prefs().edit().remove(KEY_USER_INFO).apply();
        } else {
            prefs().edit().putString(KEY_USER_INFO, gson.toJson(info)).apply();
        }
    }

    /** 已登录用户；未登录时为 null */
    public UserInfo currentUser() {
        return isNotLoggedIn() ? null : getUserInfo();
    }

    public UserInfo.UserDetailsVo getUserDetails() {
        UserInfo.UserDetailsVo details = getUserInfo().getUserDetailsVo();
        // Falls back to an empty details object so callers such as getUserDetailsId need no null
        // check.
        return details != null ? details : new UserInfo.UserDetailsVo();
    }

    public int getUserDetailsId() {
        return getUserDetails().getId();
    }

    public int getUserType() {
        UserInfo.UserInfoVo vo = getUserInfo().getUserInfoVo();
        return vo == null ? 0 : vo.getUserType();
    }

    public String getToken() {
        return prefs().getString(KEY_TOKEN, null);
    }

    public void setToken(String token) {
        if (token == null) {
            prefs().edit().remove(KEY_TOKEN).apply();
        } else {
            prefs().edit().putString(KEY_TOKEN, token).apply();
        }
    }

    public String getDeviceId() {
        return ChannelNames.getDeviceId(Tracker.appContext());
    }

    public String getChannel() {
        return ChannelNames.getChannelName();
    }

    /** 阅读偏好，-9 表示未选 */
    public int getPreferenceType() {
        return prefs().getInt(KEY_PREFERENCE_TYPE, -9);
    }

    // ---------------- 登录状态：true 表示未登录 ----------------

    public boolean isNotLoggedIn() {
        // Counting as logged in needs both a non-empty token and the signed_in flag written by
        // setGuest(false); a token with the flag unset still counts as not logged in.
        return TextUtils.isEmpty(getToken()) || !prefs().getBoolean(KEY_SIGNED_IN, false);
    }

    public void setGuest(boolean guest) {
        // The flag is stored inverted, so setGuest(true) writes signed_in as false.
        prefs().edit().putBoolean(KEY_SIGNED_IN, !guest).apply();
    }

    /** 账号注销状态：本地不保存，始终为 false */
    public boolean isAccountCancelled() {
        return false;
    }

    // ---------------- 会员与广告 ----------------

    public boolean isVip() {
        UserInfo.UserDetailsVo details = getUserInfo().getUserDetailsVo();
        // Only a vipLevel of exactly 1 counts; missing details or any other level is not VIP.
        return details != null && details.getVipLevel() == 1;
    }

    /** 是否允许展示广告 */
    public boolean isAdEnabled() {
        // The key records "disabled", so when it is absent ads are allowed.
        return !prefs().getBoolean(KEY_AD_DISABLED, false);
    }

    public void setAdDisabled(boolean disabled) {
        prefs().edit().putBoolean(KEY_AD_DISABLED, disabled).apply();
    }

    public boolean isOpenAd() {
        // Ads show only when they are not disabled and the user is not VIP, e.g. a VIP with ads
        // enabled gets false.
        return isAdEnabled() && !isVip();
    }

    // ---------------- 其他 ----------------

    public boolean isPrivacyAgreed() {
        return prefs().getBoolean(KEY_PRIVACY_AGREED, false);
    }

    public void setLastDate(String date) {
        prefs().edit().putString(KEY_LAST_DATE, date).apply();
    }

    public boolean isReturnAppHome() {
        return prefs().getBoolean(KEY_RETURN_APP_HOME, false);
    }

    public void setReturnAppHome(boolean value) {
        prefs().edit().putBoolean(KEY_RETURN_APP_HOME, value).apply();
    }

    /** 微信注册回调：清空时传 null */
    public void setWetChatRegisterCall(Object callback) {
    }

    public List<String> getSearchHistory() {
        String json = prefs().getString("search_history", null);
        // Reads a JSON list of strings, the form putValue writes when given a list under
        // search_history; an absent key gives a new empty list.
        return json == null ? new ArrayList<>() : gson.fromJson(json, new TypeToken<List<String>>() { }.getType());
    }

    /** 以 JSON 保存一个值；null 删除该键 */
    public void putValue(Object value, String key) {
        if (value == null) {
            prefs().edit().remove(key).apply();
        } else {
            // Every non-null value is written as JSON text, so even a plain string is stored with
            // its quotes.
            prefs().edit().putString(key, gson.toJson(value)).apply();
        }
    }
}
