/*
 * Every request is tied to the application lifecycle, so it outlives the screen that started it.
 * Each response passes through Forward, and its subclasses update UserManager before calling super
 * to reach the caller. UserManager is the shared state: these methods read the token, user id and
 * device id from it and write the token and user object back. fetchUserInfo may log in as a guest
 * first and then call itself again, and receiveVip ends by calling fetchUserInfo.
 */
package repository;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.yd.base.info.UserInfo;
import com.yd.lib.http.model.IHttpListener;
import com.yd.lib.http.model.http.HttpApi;
import com.zenvalor.lib.http.model.HttpData;

import app.api.ApiPaths;
import channel.ChannelNames;
import okhttp3.Call;
import tracking.Tracker;
import user.UserManager;

/**
 * 用户信息的请求与保存：登录取得令牌，拉取用户信息存入 UserManager，再交给回调
 */
public final class UserInfoRepository {

    /** 游客登录的登录类型 */
    private static final String TYPE_GUEST = "3";

    private UserInfoRepository() {
    }

    /**
     * 登录：type 1 手机验证码，3 游客（key 为设备标识），5 微信（key 为微信授权码）；成功时保存令牌与用户信息
     */
    public static void login(Context context, String type, String phone, String code, String key, String registerType,
                             Integer preferenceType, IHttpListener<HttpData<UserInfo>> listener) {
        // key goes out as channelName and registerType as its own field. Null arguments, such as
        // phone and code for a guest login, are passed to param as given.
        HttpApi.post(ApplicationLifecycle.getInstance()).api(ApiPaths.LOGIN)
                .param("loginType", type)
                .param("userMobile", phone)
                .param("code", code)
                .param("channelName", key)
                .param("registerType", registerType)
                .param("preferenceType", preferenceType)
                .param("deviceId", UserManager.getInstance().getDeviceId())
                .request(new Forward(listener) {
                    @Override
                    public void onSucceed(HttpData<UserInfo> result) {
                        // The token and user are stored only on a success that carries data.
                        // Otherwise UserManager keeps its old state, but the caller still gets the
                        // result.
                        if (result.isSuccess() && result.getData() != null) {
                            UserManager.getInstance().setToken(result.getData().getToken());
                            UserManager.getInstance().setUserInfo(result.getData());
                        }
                        // super runs after saving, so the caller already finds the new token and
                        // user in UserManager.
                        super.onSucceed(result);
                    }
                });
    }

    /**
     * 拉取当前用户信息并保存；还没有令牌时先以游客身份登录
     */
    public static void fetchUserInfo(IHttpListener<HttpData<UserInfo>> listener) {
        if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
            // TYPE_GUEST is sent as both loginType and registerType, with the device id from
            // ChannelNames as key and no phone, code or preference.
            login(Tracker.appContext(), TYPE_GUEST, null, null, ChannelNames.getDeviceId(Tracker.appContext()), TYPE_GUEST, null,
                    result -> {
                        // fetchUserInfo calls itself only once a token is stored, which keeps it
                        // from looping. A guest login that succeeds without returning a token
                        // hands its result to the caller instead of retrying.
                        if (result.isSuccess() && !TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                            fetchUserInfo(listener);
                        } else if (listener != null) {
                            listener.onSucceed(result);
                        }
                    });
            return;
        }
        // With a token present, details are fetched for the userId UserManager holds now. A
        // success with data replaces the stored user and leaves the token as it is.
        HttpApi.post(ApplicationLifecycle.getInstance()).api(ApiPaths.USER_INFO_DETAIL)
                .param("userId", UserManager.getInstance().getUserId())
                .request(new Forward(listener) {
                    @Override
                    public void onSucceed(HttpData<UserInfo> result) {
                        if (result.isSuccess() && result.getData() != null) {
                            UserManager.getInstance().setUserInfo(result.getData());
                        }
                        super.onSucceed(result);
                    }
                });
    }

    /** 清除令牌与用户信息，回到未登录 */
    public static void clearUserInfo(IHttpListener<HttpData<UserInfo>> listener) {
        // The token is cleared, so the next fetchUserInfo starts again with a guest login.
        UserManager.getInstance().setToken(null);
        UserManager.getInstance().setUserInfo(null);
        UserManager.getInstance().setGuest(true);
    }

    /** 延时领取会员，领取后刷新用户信息 */
    public static void receiveVip(String key, long delayMillis) {
        // The request is built only when the delay ends, on the main thread. The Handler is local
        // and nothing removes the callback, so the request is sent even if the caller has gone.
        new Handler(Looper.getMainLooper()).postDelayed(() ->
                HttpApi.post(ApplicationLifecycle.getInstance()).api(ApiPaths.RECEIVE_MEMBER_POP)
                        .param("key", key)
                        .request(new Forward(null) {
                            @Override
                            public void onSucceed(HttpData<UserInfo> result) {
                                // Every success response, whatever its code or data, triggers a
                                // refresh with no caller. Failures are dropped because this
                                // Forward holds null.
                                fetchUserInfo(null);
                            }
                        }), delayMillis);
    }

    /** 把回调转给调用方（可为 null） */
    private static class Forward implements IHttpListener<HttpData<UserInfo>> {

        /**
         * May be null. Each callback checks it, so a Forward built with null only does its
         * subclass's own work.
         */
        private final IHttpListener<HttpData<UserInfo>> listener;

        Forward(IHttpListener<HttpData<UserInfo>> listener) {
            this.listener = listener;
        }

        @Override
        public void onStart(Call call) {
            if (listener != null) {
                listener.onStart(call);
            }
        }

        @Override
        public void onSucceed(HttpData<UserInfo> result) {
            if (listener != null) {
                listener.onSucceed(result);
            }
        }

        @Override
        public void onFail(Exception e) {
            if (listener != null) {
                listener.onFail(e);
            }
        }

        @Override
        public void onEnd(Call call) {
            if (listener != null) {
                listener.onEnd(call);
            }
        }
    }
}
