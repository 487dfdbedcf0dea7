/*
 * Reads the package name from the application context that Tracker holds.
 */
package appinfo;

import tracking.Tracker;

/**
 * 应用信息
 */
public final class AppInfo {

    private AppInfo() {
    }

    public static String getPackageName() {
        return Tracker.appContext().getPackageName();
    }
}
