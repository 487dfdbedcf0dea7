/*
 * Confirm callback for ConfirmDialogContract that passes the forum-details activity and the dialog
 * to ForumActions.confirmForumAction.
 */
package ui.forum.dialog;

import androidx.annotation.NonNull;

import com.yd.lib.base.BaseDialog;
import com.yd.read.ui.forum.activity.YDForumDetailsActivity;

import confirm.ConfirmDialogContract;

public final class ForumDetailsConfirmListener implements ConfirmDialogContract.ConfirmCallback {

    public final YDForumDetailsActivity activity;

    public ForumDetailsConfirmListener(YDForumDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm(@NonNull BaseDialog dialog) {
        // No other state is involved, because only the activity is captured.
        YDForumDetailsActivity.ForumActions.confirmForumAction(activity, dialog);
    }

}
