/*
 * Static dispatch points for push registration failures and notifications; both bodies are empty,
 * so nothing reaches the callback.
 */
package app.push;

import android.content.Context;

import com.umeng.message.entity.UMessage;

/**
 * 推送回调事件的默认空实现
 */
public final class PushEvents {
    public static void dispatchRegisterFailure(PushCallback callback, String errCode, String errMsg) {}

    public static void dispatchNotification(PushCallback callback, Context context, UMessage message) {}
}
