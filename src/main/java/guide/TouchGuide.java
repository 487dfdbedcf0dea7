/*
 * Keeps at most one guide view at a time. show removes the previous guide, then adds a new view of
 * the given size to the anchor, while dismiss detaches the view and forgets it.
 */
package guide;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The hint over an exposed ad that invites a tap or a swipe: a translucent area of the given size
 * centred on the ad, gone on the next click or close.
 */
public final class TouchGuide {

    private static final TouchGuide INSTANCE = new TouchGuide();
    private View guide;

    private TouchGuide() {
    }

    public static TouchGuide getInstance() {
        return INSTANCE;
    }

    public void show(View anchor, int width, int height, boolean slide) {
        // Runs even when the anchor is not a group, so a show that adds nothing still clears the
        // old guide.
        dismiss();
        if (!(anchor instanceof ViewGroup)) {
            return;
        }
        guide = new View(anchor.getContext());
        // Both colours carry alpha 0x33, which makes the area translucent; slide and tap get
        // different tints.
        guide.setBackgroundColor(slide ? 0x33007AFF : 0x33FFFFFF);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.gravity = android.view.Gravity.CENTER;
        ((ViewGroup) anchor).addView(guide, params);
    }

    public void dismiss() {
        if (guide != null && guide.getParent() instanceof ViewGroup) {
            ((ViewGroup) guide.getParent()).removeView(guide);
        }
        // Cleared even when the view had no parent, so a second dismiss does nothing.
        guide = null;
    }
}
