/*
 * The channel name comes from AppConfig. getDeviceId prefers ANDROID_ID and otherwise falls back
 * on a random id kept in the private device preferences, so the same id returns on every launch
 * until the app's data is cleared.
 */
package channel;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

import app.config.AppConfig;

/**
 * 渠道名与设备标识
 */
public final class ChannelNames {

    private ChannelNames() {
    }

    public static String getChannel(Context context) {
        return getChannelName();
    }

    public static String getChannelName() {
        return AppConfig.channel;
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** 不读取 IMEI：返回空串 */
    public static String getImei(Context context) {
        return "";
    }

    /** 不读取 MAC：返回空串 */
    public static String getMac(Context context) {
        return "";
    }

    /** 设备标识：ANDROID_ID，取不到时用首次生成并保存的随机标识 */
    public static String getDeviceId(Context context) {
        String androidId = getAndroidId(context);
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        SharedPreferences prefs = context.getSharedPreferences("device", Context.MODE_PRIVATE);
        String id = prefs.getString("device_id", null);
        if (id == null) {
            // A UUID without its dashes is 32 hex characters; it is made once and reused on every
            // later call.
            id = UUID.randomUUID().toString().replace("-", "");
            // apply writes in the background, but the in-memory preferences already hold the value
            // for the next call.
            prefs.edit().putString("device_id", id).apply();
        }
        return id;
    }
}
