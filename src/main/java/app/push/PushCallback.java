package app.push;

import android.content.Context;

import com.umeng.message.entity.UMessage;

/**
 * 统一的推送回调接口
 * <p>
 * 提供所有推送事件的统一处理入口。
 */
public interface PushCallback {
    /**
     * 建立推送注册成功回调
     * @param deviceToken 设备标识
     */
    void onRegisterSuccess(String deviceToken);

    /**
     * 建立推送注册失败回调
     * @param errCode 错误码
     * @param errMsg 错误信息
     */
    void onRegisterFailure(String errCode, String errMsg);

    /**
     * 点击通知回调
     * @param context 上下文
     * @param message 通知消息
     */
    void onNotificationClick(Context context, UMessage message);

    /**
     * 通知到达回调
     * @param context 上下文
     * @param message 通知消息
     */
    void onNotificationArrived(Context context, UMessage message);

    /**
     * 自定义消息接收回调
     * @param context 上下文
     * @param message 通知消息
     */
    void onCustomMessage(Context context, UMessage message);
}
