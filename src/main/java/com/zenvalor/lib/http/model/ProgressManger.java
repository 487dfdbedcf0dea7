/*
 * A single static loading dialog. show builds a non-cancelable one over the given Activity unless
 * one is already visible; dismiss closes it and clears the reference.
 */
package com.zenvalor.lib.http.model;

import android.app.Activity;

import com.zenvalor.lib.base.BaseDialog;
import com.zenvalor.read.R;

/** The one "loading" dialog shown while a request runs. */
public final class ProgressManger {

    private static BaseDialog dialog;

    private ProgressManger() {
    }

    public static void show(Activity activity) {
        if (activity == null || activity.isFinishing()) return;
        // A second show while the dialog is visible is ignored, so overlapping requests still
        // leave one dialog.
        if (dialog != null && dialog.isShowing()) return;
        dialog = new BaseDialog.Builder<>(activity).setContentView(R.layout.base_dialog_progress)
                .setCancelable(false).setCanceledOnTouchOutside(false).show();
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        // Cleared even when not showing, so the next show builds a fresh dialog.
        dialog = null;
    }
}
