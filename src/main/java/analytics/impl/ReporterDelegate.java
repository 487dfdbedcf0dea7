/*
 * Serves as the default EventDelegate that EventTracker installs when none is set; it passes each
 * event unchanged to StatsReporter.sendEvent.
 */
package analytics.impl;

import android.content.Context;

import java.util.Map;

import analytics.event.StatsReporter;

import delegate.EventDelegate;

public class ReporterDelegate implements EventDelegate {

    @Override
    public void track(Context context, String eventName, Map<String, Object> paramsMap) {
        StatsReporter.sendEvent(context, eventName, paramsMap);
    }
}
