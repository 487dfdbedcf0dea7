// Plain stand-in for Umeng push's register callback (no push service here).
package com.umeng.message.api;

public interface UPushRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errMsg);
}
