/*
 * A single instance whose onAppResume returns at once; the static onResume only forwards to it, so
 * callers may use either form at any time.
 */
package session;

/**
 * Told when the home screens resume. The session statistics it would keep are not in the tree, so it
 * keeps nothing.
 */
public final class SessionTracker {

    private static final SessionTracker INSTANCE = new SessionTracker();

    private SessionTracker() {
    }

    public static SessionTracker getInstance() {
        return INSTANCE;
    }

    public void onAppResume() {
    }

    public static void onResume() {
        INSTANCE.onAppResume();
    }
}
