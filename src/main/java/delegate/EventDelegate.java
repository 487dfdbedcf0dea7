/*
 * Receives every analytics event with the calling context, the event's name and its parameter map.
 */
package delegate;

import android.content.Context;

import java.util.Map;

/**
 * Where EventTracker hands each analytics event.
 */
public interface EventDelegate {
    void track(Context context, String eventName, Map<String, Object> paramsMap);
}
