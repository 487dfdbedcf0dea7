/*
 * Selection callback that binds a dynamic-details activity to one comment. It passes the chosen
 * position and item to YDDynamicDetailsActivity.CommentActions.selectCommentOption.
 */
package ui.forum.dialog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yd.lib.base.BaseDialog;
import com.yd.read.ui.forum.activity.YDDynamicDetailsActivity;
import com.yd.read.ui.forum.bean.DyCommentBean;

import menu.SelectDialogContract;

public final class DynamicCommentSelectListener implements SelectDialogContract.SelectCallback {

    public final YDDynamicDetailsActivity activity;
    public final DyCommentBean comment;

    public DynamicCommentSelectListener(YDDynamicDetailsActivity activity, DyCommentBean comment) {
        this.activity = activity;
        this.comment = comment;
    }

    @Override
    public final void onSelected(@NonNull BaseDialog dialog, int position, @Nullable Object item) {
        // The item may be null, as the parameter annotation allows, and is forwarded without a
        // check.
        YDDynamicDetailsActivity.CommentActions.selectCommentOption(activity, comment, dialog, position, item);
    }

}
