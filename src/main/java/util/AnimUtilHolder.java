/*
 * Slides a view up from one view-height below its place and back down, using the view's
 * ViewPropertyAnimator; the single shared instance holds no state.
 */
package util;

import android.view.View;

/** Slides a bottom panel up into view and down out of it. */
public final class AnimUtilHolder {

    private static final AnimUtilHolder INSTANCE = new AnimUtilHolder();

    private AnimUtilHolder() {
    }

    public static AnimUtilHolder getInstance() {
        return INSTANCE;
    }

    /** Ends VISIBLE. */
    public void show(View view, long duration) {
        if (view == null) return;
        // Cancelling first stops a running hide before its end action can set the view GONE after
        // it has been shown again.
        view.animate().cancel();
        view.setVisibility(View.VISIBLE);
        // The view starts one height lower; a view not yet laid out has height 0 and so appears
        // without sliding.
        view.setTranslationY(view.getHeight());
        view.animate().translationY(0).setDuration(duration).setListener(null).start();
    }

    /** Ends GONE. */
    public void hide(View view, long duration) {
        if (view == null) return;
        view.animate().cancel();
        view.animate().translationY(view.getHeight()).setDuration(duration)
                .withEndAction(() -> {
                    view.setVisibility(View.GONE);
                    // Resets the offset so that a later show or layout starts from the normal
                    // position.
                    view.setTranslationY(0);
                }).start();
    }
}
