/*
 * Keeps the Application in a static field that init must set before other code reads it.
 * appContext and getContext both return that field, which is null until init runs, and the
 * instance itself holds no state.
 */
package tracking;

import android.app.Application;

/**
 * 应用上下文持有者：应用启动时设置
 */
public final class Tracker {

    private static final Tracker INSTANCE = new Tracker();
    private static Application application;

    private Tracker() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static Tracker getInstance() {
        return INSTANCE;
    }

    public static Application appContext() {
        return application;
    }

    public static Application getContext() {
        return application;
    }
}
