/*
 * Tracks open activities through the Application's lifecycle callbacks, so this instance must be
 * registered with the Application before its list and current activity fill. Creation appends to
 * the list, and both creation and resume set the current activity. Destruction removes the
 * activity and falls back to another, while clear and reset finish activities taken from the list.
 */
package manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/** The app's open activities, fed by the Application's lifecycle callbacks. */
public final class AppSession implements Application.ActivityLifecycleCallbacks {

    private static final AppSession INSTANCE = new AppSession();
    /**
     * Kept in creation order; index 0 is the earliest-created activity still open.
     */
    private final List<Activity> activities = new ArrayList<>();
    /**
     * Null until the first activity is created.
     */
    private Activity current;

    private AppSession() {
    }

    public static AppSession getInstance() {
        return INSTANCE;
    }

    /** The activity resumed last, while it is open. */
    public Activity getCurrentActivity() {
        return current;
    }

    /** Finishes every open activity. */
    public void clear() {
        // Walks a copy, so removals made while the loop runs cannot disturb it.
        for (Activity activity : new ArrayList<>(activities)) activity.finish();
    }

    /** Finishes every activity above the first one (the home screen). */
    public void reset() {
        // Counts down to index 1 and spares index 0: with three activities open it finishes
        // indices 2 and 1.
        for (int i = activities.size() - 1; i > 0; i--) activities.get(i).finish();
    }

    /** Nothing is held to restore; the activities are tracked as they come. */
    public void restore() {
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
        current = activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        current = activity;
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        activities.remove(activity);
        // If the destroyed activity was current, the newest remaining one by creation takes over,
        // or null once none remain. With A and B open and B current, destroying B makes A current.
        if (current == activity) current = activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * Only creation, resume and destruction change the state; the other callbacks do nothing.
     */
    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }
}
