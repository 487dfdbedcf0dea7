// Plain stand-in for the ad SDK's status listener (no ad service here).
package com.xwuad.sdk;

public interface OnStatusChangedListener {
    void onStatusChanged(Status status);
}
