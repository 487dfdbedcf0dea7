/*
 * Gives any screen that exposes a StatusLayout default methods for each state. Every method
 * fetches the layout again and does nothing when it is null. Loading, empty and error all pass
 * through showLayout, which resets progress, icon, hint and retry listener each time, so nothing
 * from an earlier state remains.
 */
package status;

import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.yd.base.widget.StatusLayout;
import com.zenvalor.read.R;

/** A screen with a StatusLayout: loading, empty, error and content states. */
public interface StatusLayoutHost {

    StatusLayout getStatusLayout();

    default void showLoading() {
        StatusLayout layout = getStatusLayout();
        if (layout == null) return;
        // Loading shows only the loading text, with no icon and no retry action.
        showLayout(null, layout.getContext().getString(R.string.status_layout_loading), null);
        // This must come after showLayout, which always turns progress off.
        layout.setProgress(true);
    }

    default void showComplete() {
        StatusLayout layout = getStatusLayout();
        // Complete only hides the layout. Icon and hint stay set until the next show replaces
        // them.
        if (layout != null) layout.hide();
    }

    default void showEmpty() {
        showEmpty(R.drawable.status_empty_ic, R.string.status_layout_no_data, null);
    }

    default void showEmpty(@DrawableRes int drawableId, @StringRes int stringId, StatusLayout.OnRetryListener listener) {
        StatusLayout layout = getStatusLayout();
        if (layout == null) return;
        showLayout(ContextCompat.getDrawable(layout.getContext(), drawableId), layout.getContext().getString(stringId), listener);
    }

    default void showError(StatusLayout.OnRetryListener listener) {
        // Error is empty with a different icon and text, plus the retry listener passed in.
        showEmpty(R.drawable.status_error_ic, R.string.status_layout_error, listener);
    }

    default void showLayout(Drawable drawable, CharSequence hint, StatusLayout.OnRetryListener listener) {
        StatusLayout layout = getStatusLayout();
        if (layout == null) return;
        layout.show();
        layout.setProgress(false);
        layout.setIcon(drawable);
        layout.setHint(hint);
        layout.setOnRetryListener(listener);
    }
}
