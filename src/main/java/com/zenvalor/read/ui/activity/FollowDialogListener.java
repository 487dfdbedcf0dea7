/*
 * Dialog listener that keeps the comments activity and, on confirm, passes it and the dialog to
 * the static InteractiveCommentsActivity.handleFollowDialogFor, which does the work.
 */
package com.zenvalor.read.ui.activity;

import com.zenvalor.lib.base.BaseDialog;

import dialog.ConfirmDialog;

/**
 * 取消关注的确认：确定后交给主页切换关注。
 */
public final class FollowDialogListener implements ConfirmDialog.Listener {

    private final InteractiveCommentsActivity activity;

    public FollowDialogListener(InteractiveCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(BaseDialog dialog) {
        InteractiveCommentsActivity.handleFollowDialogFor(activity, dialog);
    }
}
