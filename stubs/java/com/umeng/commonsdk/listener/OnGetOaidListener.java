// Plain stand-in for Umeng's OAID listener (no Umeng service here).
package com.umeng.commonsdk.listener;

public interface OnGetOaidListener {
    void onGetOaid(String oaid);
}
