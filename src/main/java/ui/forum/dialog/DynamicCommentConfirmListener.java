/*
 * Confirm callback for DialogCallbackContract that binds a dynamic-details activity to one
 * comment. On confirm it hands both, together with the dialog, to
 * YDDynamicDetailsActivity.CommentActions.confirmComment.
 */
package ui.forum.dialog;

import androidx.annotation.NonNull;

import com.yd.lib.base.BaseDialog;
import com.yd.read.ui.forum.activity.YDDynamicDetailsActivity;
import com.yd.read.ui.forum.bean.DyCommentBean;

import confirm.DialogCallbackContract;

public final class DynamicCommentConfirmListener implements DialogCallbackContract.ConfirmCallback {

    public final YDDynamicDetailsActivity activity;
    public final DyCommentBean comment;

    public DynamicCommentConfirmListener(YDDynamicDetailsActivity activity, DyCommentBean comment) {
        this.activity = activity;
        this.comment = comment;
    }

    @Override
    public final void onConfirm(@NonNull BaseDialog dialog) {
        // Does no work of its own; the dialog is passed through unchanged.
        YDDynamicDetailsActivity.CommentActions.confirmComment(activity, comment, dialog);
    }

}
