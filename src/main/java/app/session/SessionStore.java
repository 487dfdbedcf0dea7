/*
 * Static entry points that pass session reads, clearing and the enabled check straight to the
 * SessionStorage base class, and wrap each loaded SessionConfig in a UserManager through
 * UserManager.copyOf.
 */
package app.session;

import android.content.Context;

import sessioncore.SessionStorage;

public class SessionStore extends SessionStorage {

    public static String readSessionId(Context context) {
        return SessionStorage.readSessionId(context);
    }

    public static void clearSession(Context context) {
        SessionStorage.clearSession(context);
    }

    public static String readUserName(Context context) {
        return SessionStorage.readUserName(context);
    }

    public static String readAccountId(Context context) {
        return SessionStorage.readAccountId(context);
    }

    /**
     * Synchronized on the SessionStore class, so it excludes only loadUserSync, not callers that
     * reach SessionStorage directly.
     */
    public static synchronized String readAuthToken(Context context) {
        return SessionStorage.readAuthToken(context);
    }

    public static String readRefreshToken(Context context) {
        return SessionStorage.readRefreshToken(context);
    }

    public static UserManager loadUser(Context context) {
        // A null config from SessionStorage yields null here, since copyOf passes null through.
        return UserManager.copyOf(SessionStorage.loadConfig(context));
    }

    /**
     * Any exception from SessionStorage.isEnabled reaches the caller unchanged.
     */
    public static boolean isEnabled(Context context) throws Exception {
        return SessionStorage.isEnabled(context);
    }

    public static synchronized UserManager loadUserSync(Context context) {
        return UserManager.copyOf(SessionStorage.loadConfigSync(context));
    }

    public static UserManager loadDefaultUser(Context context) {
        return UserManager.copyOf(SessionStorage.loadDefaultConfig(context));
    }
}
