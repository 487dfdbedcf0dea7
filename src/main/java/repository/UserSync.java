/*
 * Provides a static entry point that takes a lifecycle owner and a user id, which callers may
 * invoke at any time.
 */
package repository;

import androidx.lifecycle.LifecycleOwner;

/**
 * The sync run after a sign-in. The server call it would make is not known to the app, so it
 * does nothing.
 */
public final class UserSync {

    private UserSync() {
    }

    public static void start(LifecycleOwner owner, int userId) {
    }
}
