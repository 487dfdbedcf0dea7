// Plain stand-in for the ad SDK's destroyable ad (no ad service here).
package com.xwuad.sdk;

public interface IDestroy {
    void destroy();
}
