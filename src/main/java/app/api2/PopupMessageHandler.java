/*
 * Shows a hot-push book dialog after a delay, through one process-wide instance. scheduleMessage
 * posts a message to a handler bound to the main looper. When MSG_SHOW_HOT_PUSH arrives, the
 * handler looks up the top activity through ActivityTracker and shows YDHotPushBookDialog with
 * fixed parameters, unless that activity's class is blocked or is not an AppCompatActivity.
 * Handling that message calls release, which nulls the handler. The handler is only created in the
 * constructor, so after that every scheduleMessage and removeMessage call on the singleton does
 * nothing.
 */
package app.api2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.yd.read.ui.dialog.YDHotPushBookDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lifecycle.ActivityTracker;
import logging.Logger;

/**
 * 延时弹出热推书籍弹窗
 */
public class PopupMessageHandler {
    /**
     * Entries are compared with getSimpleName() of the top activity, so they must be bare class
     * names without a package.
     */
    public List<String> blockedPages = new ArrayList<>();
    public static final int MSG_SHOW_HOT_PUSH = 0x1000;
    public Handler handler;

    public PopupMessageHandler() {
        // The main looper makes handleMessage run on the UI thread, where the dialog is built and
        // shown.
        this.handler = new MessageHandler(Looper.getMainLooper());
        Logger.d("MyHandler实例化");
    }
    /**
     * The JVM initializes INSTANCE on the first getInstance call, when the holder class is loaded.
     */
    public static class SingletonHolder {
        public static final PopupMessageHandler INSTANCE = new PopupMessageHandler();

        public static PopupMessageHandler getInstance() {
            return INSTANCE;
        }
    }

    public static PopupMessageHandler getInstance() {
        return SingletonHolder.getInstance();
    }

    // 内部Handler类
    public class MessageHandler extends Handler {
        public MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // 获取当前Activity
            Activity activity = ActivityTracker.getInstance().getTopActivity();
            // 获取活动名称
            String safeActivityName = "";
            if (activity != null) {
                safeActivityName = activity.getClass().getSimpleName();
            }

            // 处理消息类型
            if (msg.what == MSG_SHOW_HOT_PUSH) {
                // 不在屏蔽页面时才弹出
                if (!blockedPages.contains(safeActivityName)) {
                    // 类型检查
                    if (activity instanceof AppCompatActivity) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("page_name", "首页");
                        map.put("full_id", 6);
                        map.put("full_type", "dialog_120S_recommend_books");
                        new YDHotPushBookDialog.Builder(activity).show(map);
                    }
                }

                // 释放Handler
                release();
            }
        }
    }

    // 添加屏蔽页面
    public PopupMessageHandler addBlockedPage(String pageName) {
        // Duplicates are skipped. Returning this lets calls chain, such as
        // addBlockedPage(a).addBlockedPage(b).scheduleMessage(...).
        if (!blockedPages.contains(pageName)) {
            blockedPages.add(pageName);
        }
        return this;
    }

    // 释放资源
    public void release() {
        if (handler != null) {
            // A null token removes every pending message and callback on this handler.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    // 公共方法：发送延迟消息
    public PopupMessageHandler scheduleMessage(int messageId, int delayMillis) {
        // Once the handler has been released this is a silent no-op.
        if (handler != null) {
            handler.sendEmptyMessageDelayed(messageId, delayMillis);
        }
        return this;
    }

    // 公共方法：取消消息
    public void removeMessage(int messageId) {
        if (handler != null && handler.hasMessages(messageId)) {
            handler.removeMessages(messageId);
        }
    }

    // 获取屏蔽页面列表
    public static List getBlockedPages(PopupMessageHandler outer) {
        // Returns the instance's own list object, so changes made by the caller change which pages
        // are blocked.
        return outer.blockedPages;
    }

}
