/*
 * Singleton that posts numbered events onto the main looper and, when each one fires, hands what
 * and obj to every registered listener in registration order. Listeners live in a copy-on-write
 * list, so registering or unregistering during a dispatch does not disturb the loop already
 * running.
 */
package events;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Delayed events by number on the main thread, handed to every registered listener. */
public final class EventDispatcher {

    private static final EventDispatcher INSTANCE = new EventDispatcher();

    /**
     * Reads the list through getInstance() at delivery time; returning true marks the message
     * handled.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        for (OnEventListener listener : EventDispatcher.getInstance().listeners) {
            listener.onEvent(msg.what, msg.obj);
        }
        return true;
    });
    private final List<OnEventListener> listeners = new CopyOnWriteArrayList<>();

    private EventDispatcher() {
    }

    public static EventDispatcher getInstance() {
        return INSTANCE;
    }

    /** Sends event {@code what} after the delay; unless {@code keep}, an earlier pending one of that number is dropped. */
    public void postDelayed(int what, long delayMillis, boolean keep, Object obj) {
        // removeMessages drops every pending message with this what, whatever its obj. Posting
        // event 5 twice without keep leaves only the second; posting it twice with keep leaves
        // both.
        if (!keep) {
            handler.removeMessages(what);
        }
        handler.sendMessageDelayed(handler.obtainMessage(what, obj), delayMillis);
    }

    /**
     * Removes only pending messages; one already delivered is not affected.
     */
    public void cancel(int what) {
        handler.removeMessages(what);
    }

    public void register(OnEventListener listener) {
        // A listener already present is not added again, so it gets each event once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(OnEventListener listener) {
        listeners.remove(listener);
    }

    public interface OnEventListener {
        void onEvent(int what, Object obj);
    }
}
