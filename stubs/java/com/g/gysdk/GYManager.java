// Plain stand-in for the one-click sign-in SDK (no carrier sign-in service here): its pre-login
// is never valid, so the app always signs in by SMS.
package com.g.gysdk;

public final class GYManager {

    private static final GYManager INSTANCE = new GYManager();

    private GYManager() {
    }

    public static GYManager getInstance() {
        return INSTANCE;
    }

    public boolean isPreLoginResultValid() {
        return false;
    }
}
