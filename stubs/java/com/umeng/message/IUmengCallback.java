// Plain stand-in for Umeng push's enable/disable callback (no push service here).
package com.umeng.message;

public interface IUmengCallback {
    void onSuccess();

    void onFailure(String errCode, String errMsg);
}
