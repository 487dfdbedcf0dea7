/*
 * Dialog wrapper that forwards show, cancel and item selection to a DialogHelper. The helper is
 * built from either an Activity or the AppApplication and is given this wrapper.
 */
package ui.dialog;

import android.app.Activity;

import com.yd.read.app.AppApplication;

import panel.BaseDialogWrapper;
import panel.DialogHelper;

public class ActivityDialogHelper extends BaseDialogWrapper {
    public final DialogHelper helper;

    public ActivityDialogHelper(Activity context) {
        helper = new DialogHelper(context, this);
    }

    public ActivityDialogHelper(AppApplication context) {
        helper = new DialogHelper(context, this);
    }

    public void selectItem(int position) {
        // The position is passed to the helper unchanged.
        helper.setSelectedItem(position);
    }

    @Override
    public void cancel() {
        helper.cancel();
    }

    @Override
    public void show() {
        helper.show();
    }
}
