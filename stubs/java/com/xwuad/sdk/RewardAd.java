// Plain stand-in for the ad SDK's RewardAd type (no ad service here: none is ever loaded).
package com.xwuad.sdk;

public interface RewardAd extends IDestroy {
    void show();

    void setOnStatusChangedListener(OnStatusChangedListener listener);
}
