// Plain stand-in for the ad SDK's InterstitialAd type (no ad service here: none is ever loaded).
package com.xwuad.sdk;

public interface InterstitialAd extends IDestroy {
    void show();

    void setOnStatusChangedListener(OnStatusChangedListener listener);
}
