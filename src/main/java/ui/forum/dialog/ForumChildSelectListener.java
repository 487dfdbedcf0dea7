/*
 * Selection callback that binds a forum-details activity to one ForumChild. The chosen position
 * and item go to YDForumDetailsActivity.ForumActions.selectChildOption.
 */
package ui.forum.dialog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yd.lib.base.BaseDialog;
import com.yd.read.ui.forum.activity.YDForumDetailsActivity;
import com.yd.read.ui.forum.bean.ForumChild;

import menu.SelectDialogContract;

public final class ForumChildSelectListener implements SelectDialogContract.SelectCallback {

    public final YDForumDetailsActivity activity;
    public final ForumChild child;

    public ForumChildSelectListener(YDForumDetailsActivity activity, ForumChild child) {
        this.activity = activity;
        this.child = child;
    }

    @Override
    public final void onSelected(@NonNull BaseDialog dialog, int position, @Nullable Object item) {
        // The item may be null and is forwarded unchecked, along with the dialog.
        YDForumDetailsActivity.ForumActions.selectChildOption(activity, child, dialog, position, item);
    }

}
