/*
 * Holds one process-wide tracker that forwards each event to a replaceable EventDelegate.
 * getInstance builds the instance lazily, using double-checked locking on the volatile field. If
 * escalation has not set a delegate before the first track call, track installs a ReporterDelegate
 * and then forwards the call to whichever delegate is set.
 */
package analytics.core;

import android.content.Context;

import java.util.Map;

import analytics.impl.ReporterDelegate;

import delegate.EventDelegate;

public class EventTracker {

    public EventDelegate delegate;

    public volatile static EventTracker instance;

    public static EventTracker getInstance() {
        if (instance == null) {
            synchronized (EventTracker.class) {
                if (instance == null) {
                    instance = new EventTracker();
                }
            }
        }
        return instance;
    }

    public EventDelegate getDelegate() {
        return delegate;
    }

    public void track(Context context, String eventName, Map<String, Object> paramsMap) {
        // Falls back to the default reporter when no delegate was set
        if (delegate == null) {
            delegate = new ReporterDelegate();
        }
        delegate.track(context, eventName, paramsMap);
    }

    public void escalation(EventDelegate delegate) {
        this.delegate = delegate;
    }
}
