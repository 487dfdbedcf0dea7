/*
 * A single-button notice that the app is up to date, built from its own layout.
 */
package dialog;

import android.app.Activity;

import com.zenvalor.lib.base.BaseDialog;
import com.zenvalor.read.R;

/**
 * Tells the user the app is already the newest version.
 */
public final class NoUpdateDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        public Builder(Activity activity) {
            super(activity);
            setContentView(R.layout.mine_no_update_dialog);
            // Confirm is the only handler, and it just dismisses.
            setOnClickListener(R.id.tv_ui_confirm, (dialog, view) -> dismiss());
        }
    }
}
