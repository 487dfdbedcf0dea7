/*
 * Wires the Umeng push SDK into the app. initPush initialises the SDK, installs the message and
 * click handlers, requests registration and then registers the vendor channels. Registration
 * results, message arrivals and custom-action clicks go on to an optional PushCallback. Every
 * method works through the PushAgent instance obtained from the passed context. enablePush and
 * disablePush toggle delivery without reporting the outcome to callers.
 */
package app.push;

import android.app.Notification;
import android.content.Context;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.entity.UMessage;

import org.android.agoo.honor.HonorRegister;
import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

public class PushManager {
    public static final String TAG = "UmengPush";

    /**
     * Steps run in a fixed order: SDK init, resource package name, handlers, registration, then
     * vendor channels. The callback may be null, and every forward checks for it.
     */
    public static void initPush(Context context, PushCallback callback, String channel) {
        UMConfigure.init(context, "YOUR_UMENG_APP_KEY", channel, UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");
        // Tells the agent to resolve its resources under the application's own package name.
        PushAgent.getInstance(context).setResourcePackageName(context.getApplicationContext().getPackageName());
        // Handlers are attached to the agent before register is called.
        setupHandlers(context, callback);

        PushAgent.getInstance(context).register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                // The token is only forwarded; nothing in this class stores it, and
                // PushTokenHolder is not updated here.
                new StringBuilder().append("onSuccess: ").append(deviceToken);
                if (callback != null) {
                    callback.onRegisterSuccess(deviceToken);
                }
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                if (callback != null) {
                    callback.onRegisterFailure(errCode, errMsg);
                }
            }
        });

        // 注册厂商通道
        registerVendorChannels(context);
    }

    /**
     * Sets up the push agent with its app key and message secret and pre-initialises the SDK for
     * the channel, without the full init that initPush performs.
     */
    public static void preInitPush(Context context, String channel) {
        PushAgent.setup(context, "YOUR_UMENG_APP_KEY", "YOUR_UMENG_MESSAGE_SECRET");
        UMConfigure.preInit(context, "YOUR_UMENG_APP_KEY", channel);
    }

    /**
     * Registers the device-vendor push channels one after another. Three registrars also take an
     * id and key pair, and the other three take only a context, one of them the application
     * context.
     */
    public static void registerVendorChannels(Context context) {
        MiPushRegistar.register(context, "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");
        HuaWeiRegister.register(context.getApplicationContext());
        MeizuRegister.register(context, "YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY");
        OppoRegister.register(context, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET");
        VivoRegister.register(context);
        HonorRegister.register(context);
    }

    public static void setupHandlers(Context context, PushCallback callback) {
        PushAgent.getInstance(context).setDisplayNotificationNumber(0);
        // Both message overrides call super first, so the SDK's default handling runs before the
        // optional callback hears of the message. msg.getRaw() must be non-null for the trailing
        // text to be built.
        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            @Override
            public void dealWithCustomMessage(Context context, UMessage msg) {
                super.dealWithCustomMessage(context, msg);
                if (callback != null) {
                    callback.onCustomMessage(context, msg);
                }
                new StringBuilder().append("custom receiver:").append(msg.getRaw().toString());
            }

            @Override
            public void dealWithNotificationMessage(Context context, UMessage msg) {
                super.dealWithNotificationMessage(context, msg);
                if (callback != null) {
                    callback.onNotificationArrived(context, msg);
                }
                new StringBuilder().append("notification receiver:").append(msg.getRaw().toString());
            }

            // Returns the SDK's default notification unchanged.
            @Override
            public Notification getNotification(Context context, UMessage msg) {
                return super.getNotification(context, msg);
            }
        };
        PushAgent.getInstance(context).setMessageHandler(messageHandler);

        // Only dealWithCustomAction forwards to the callback, and only after the default action
        // has run. Launching the app, opening an activity and dismissing the notification run just
        // the default behaviour.
        UmengNotificationClickHandler handler = new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                super.dealWithCustomAction(context, msg);
                new StringBuilder().append("click customNotification: ").append(msg.getRaw().toString());
                if (callback != null) {
                    callback.onNotificationClick(context, msg);
                }
            }

            @Override
            public void launchApp(Context context, UMessage msg) {
                super.launchApp(context, msg);
                new StringBuilder().append("click launchApp: ").append(msg.getRaw().toString());
            }

            @Override
            public void openActivity(Context context, UMessage msg) {
                super.openActivity(context, msg);
                new StringBuilder().append("click openActivity: ").append(msg.getRaw().toString());
            }

            @Override
            public void dismissNotification(Context context, UMessage msg) {
                super.dismissNotification(context, msg);
                new StringBuilder().append("click dismissNotification: ").append(msg.getRaw().toString());
            }
        };
        PushAgent.getInstance(context).setNotificationClickHandler(handler);
    }

    /**
     * Disables push through the agent. Neither branch of the callback passes the result on, so the
     * outcome stays inside this method.
     */
    public static void disablePush(Context context) {
        PushAgent.getInstance(context).disable(new IUmengCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(String s, String s1) {
                new StringBuilder().append("onSuccess: ").append(s).append(" == ").append(s1);
            }
        });
    }

    /**
     * Re-enables push, with the same callback handling as disablePush.
     */
    public static void enablePush(Context context) {
        PushAgent.getInstance(context).enable(new IUmengCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(String s, String s1) {
                new StringBuilder().append("onSuccess: ").append(s).append(" == ").append(s1);
            }
        });
    }
}
