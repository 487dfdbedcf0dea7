/*
 * Polls a condition while draining the main looper, so that answers posted from OkHttp's threads
 * run on the test thread. Every wait fails with an assertion after 30 seconds. The request-aware
 * waits read the running and queued call counts from the app's shared OkHttp dispatcher, while
 * advance moves the paused looper's clock forward.
 */
package testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;

import com.hjq.http.EasyConfig;

import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;

/**
 * Runs the main looper until a condition holds: requests run on OkHttp's threads and answer on
 * the main looper.
 */
public final class Looper {

    private Looper() {
    }

    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        // Each round runs everything due on the main looper, then sleeps 10 ms so network threads
        // can post answers.
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set and returns even though the condition may not hold.
                Thread.currentThread().interrupt();
                return;
            }
        }
        // One last idle runs whatever the answer that met the condition posted after itself.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until no request is in flight and every answer has run. */
    public static void idleUntilAnswered() {
        Dispatcher calls = EasyConfig.getInstance().getClient().dispatcher();
        // A call that has finished but whose answer is still queued keeps the wait going, because
        // the looper must also be idle.
        idleUntil(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0
                && shadowOf(android.os.Looper.getMainLooper()).isIdle());
    }

    /** Waits until no request is in flight, leaving their answers queued on the main looper. */
    public static void awaitCalls() {
        Dispatcher calls = EasyConfig.getInstance().getClient().dispatcher();
        long end = System.currentTimeMillis() + 30_000;
        while (calls.runningCallsCount() + calls.queuedCallsCount() > 0) {
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Lets the main looper's clock run on by this much, running what falls due. */
    public static void advance(long millis) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
        SystemClock.uptimeMillis();
    }
}
