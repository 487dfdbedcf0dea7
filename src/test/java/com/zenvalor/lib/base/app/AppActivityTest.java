/*
 * Tests AppActivity through a minimal subclass that uses a StatusLayout as its content and shows
 * the error state from initData. One test checks that a subscribing activity receives EventBus
 * posts and is unregistered once destroyed. The other checks the retry button, the empty state and
 * the hiding of the layout.
 */
package com.zenvalor.lib.base.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.yd.base.widget.StatusLayout;
import com.zenvalor.read.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import status.StatusLayoutHost;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    /**
     * getLayoutId returns 0 and initView sets the content itself. Retry clicks are counted in
     * retries, and posted String events are stored in event.
     */
    public static class Screen extends AppActivity implements StatusLayoutHost {
        StatusLayout status;
        Object event;
        int retries;

        @Override protected int getLayoutId() { return 0; }
        @Override protected void initView() { status = new StatusLayout(this); setContentView(status); }
        @Override protected void initData() { showError(layout -> retries++); }
        @Override public StatusLayout getStatusLayout() { return status; }
        @Subscribe public void onEvent(String message) { event = message; }
    }

    @Test
    public void screenWithSubscriberGetsEventsUntilDestroyed() {
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        EventBus.getDefault().post("reload");
        // EventBus delivers to a default subscriber on the posting thread, so the field is set as
        // soon as post returns.
        assertEquals("reload", controller.get().event);
        controller.destroy();
        assertFalse(EventBus.getDefault().isRegistered(controller.get()));
    }

    @Test
    public void errorStateRetriesAndContentHidesIt() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        assertTrue(screen.status.isShow());
        screen.status.findViewById(R.id.status_retry).performClick();
        assertEquals(1, screen.retries);
        screen.showEmpty();
        // The empty state hides the retry button that the error state showed.
        assertEquals(View.GONE, screen.status.findViewById(R.id.status_retry).getVisibility());
        screen.showComplete();
        assertFalse(screen.status.isShow());
    }
}
