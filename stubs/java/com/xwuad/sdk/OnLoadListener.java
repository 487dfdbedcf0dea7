// Plain stand-in for the ad SDK's load listener (no ad service here: every load fails).
package com.xwuad.sdk;

public interface OnLoadListener<T> {
    void onLoaded(T ad);

    default void onLoadFailed(int code, String message) {
    }
}
