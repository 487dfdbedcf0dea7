/*
 * Sets up Umeng analytics and social sharing, and drives third-party login and sharing for a
 * Platform. initUmeng sets platform credentials and file providers before initialising the SDK,
 * then asks for the OAID. The OAID arrives through setOaid into a static field. Login and share
 * first check that the platform's app is installed; if it is not, they report a
 * NameNotFoundException through the optional callback.
 */
package app.push;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.yd.umeng.Platform;

public final class SocialSdk {
    /**
     * Stays null until the SDK's OAID callback has called setOaid.
     */
    public static String oaid;

    /**
     * Configuration must come before UMConfigure.init, and the OAID request comes last, after
     * init.
     */
    public static void initUmeng(Application app, String channel, boolean debug) {
        configureSdk(app, channel, debug);
        UMConfigure.init(app, "YOUR_UMENG_APP_KEY", channel, UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");
        UMConfigure.getOaid(app, SocialSdk::setOaid);
    }

    public static void configureSdk(Application app, String channel, boolean debug) {
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
        // One FileProvider authority is shared by the WeChat, QQ and Weibo configs; for a package
        // "com.example.app" it is "com.example.app.provider".
        String filePath = app.getPackageName() + ".provider";
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        PlatformConfig.setWXFileProvider(filePath);
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setQQFileProvider(filePath);
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET", "http://sns.whalecloud.com");
        PlatformConfig.setSinaFileProvider(filePath);

        // SDK logging follows the debug flag passed to initUmeng.
        UMConfigure.setLogEnabled(debug);
    }

    public static boolean isAppInstalled(Context context, Platform platform) {
        return isPackageInstalled(context, platform.getPackageName());
    }

    /**
     * With no callback, a missing app returns silently. Otherwise the error is reported and the
     * method returns before any SDK call.
     */
    public static void loginPlatform(Activity activity, Platform platform, @Nullable LoginHelper.LoginCallback callback) {
        if (!isAppInstalled(activity, platform)) {
            if (callback == null) return;
            callback.onError(platform, new PackageManager.NameNotFoundException("未安装应用"));
            return;
        }
        try {
            // Any stored authorization is deleted, and the thread then sleeps 200 ms before
            // requesting user info, so this call blocks the thread it runs on.
            UMShareAPI.get(activity).deleteOauth(activity, platform.getThirdParty(), null);
            Thread.sleep(200L);
            UMShareAPI.get(activity).getPlatformInfo(activity, platform.getThirdParty(), new LoginHelper.LoginListenerAdapter(platform.getThirdParty(), callback));
        } catch (Exception e) {
            // Any exception, including an interrupt during the sleep, shows a short toast, goes to
            // the callback if there is one, and is printed. A null message shows as the text
            // "null".
            Toast.makeText(activity, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
            if (callback != null) {
                callback.onError(platform, e);
            }
            e.printStackTrace();
        }
    }

    /**
     * Forwards the activity result to the share API so it can complete a login or share it started
     * from that activity.
     */
    public static void handleActivityResult(Activity activity, int requestCode, int resultCode, @Nullable Intent data) {
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Same install check as loginPlatform. On success, the action is given the platform's media
     * and an adapter wrapping the callback, then shared.
     */
    public static void sharePlatform(Activity activity, Platform platform, ShareAction action, @Nullable ShareCallbacks.ShareCallback callback) {
        if (!isPackageInstalled(activity, platform.getPackageName())) {
            if (callback == null) return;
            callback.onError(platform, new PackageManager.NameNotFoundException("Is not installed"));
            return;
        }
        action
            .setPlatform(platform.getThirdParty())
            .setCallback(new ShareCallbacks.ShareListenerAdapter(platform.getThirdParty(), callback))
            .share();
    }

    public static String getOaid() {
        return oaid;
    }

    public static void setOaid(String id) {
        oaid = id;
    }

    /**
     * Probes with getApplicationInfo using flags 0. Only NameNotFoundException is caught and
     * turned into false; any other exception propagates.
     */
    public static boolean isPackageInstalled(Context context, @NonNull String packageName) {
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }
}
