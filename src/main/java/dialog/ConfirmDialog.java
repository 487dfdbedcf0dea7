/*
 * Provides a cancel/confirm message dialog whose confirm press goes to a Listener, plus a subclass
 * preset with the unfollow question. Cancel always just dismisses.
 */
package dialog;

import android.content.Context;

import com.zenvalor.lib.base.BaseDialog;
import com.zenvalor.read.R;

import anim.AnimStyles;

/** A question with cancel and confirm; cancel dismisses, confirm goes to the listener. */
public final class ConfirmDialog {

    public interface Listener {
        void onConfirm(BaseDialog dialog);
    }

    public static class ConfirmDialogBuilder extends BaseDialog.Builder<ConfirmDialogBuilder> {

        private Listener listener;

        public ConfirmDialogBuilder(Context context) {
            super(context);
            setContentView(R.layout.base_dialog_message);
            setAnimStyle(AnimStyles.DIALOG);
            // Cancel never reaches the listener.
            setOnClickListener(R.id.tv_ui_cancel, (dialog, view) -> dialog.dismiss());
            setOnClickListener(R.id.tv_ui_confirm, (dialog, view) -> {
                // With a listener set, confirm leaves the dialog open, so the listener must
                // dismiss it; with none, confirm only dismisses.
                if (listener != null) listener.onConfirm(dialog);
                else dialog.dismiss();
            });
        }

        public ConfirmDialogBuilder setContent(CharSequence text) {
            return setText(R.id.tv_ui_message, text);
        }

        public ConfirmDialogBuilder setListener(Listener listener) {
            this.listener = listener;
            return this;
        }
    }

    /** The confirmation asked before unfollowing a user. */
    public static class DialogBuilder extends ConfirmDialogBuilder {

        public DialogBuilder(Context context) {
            super(context);
            // Set in the constructor, so a later setContent call replaces this text.
            setContent(getString(R.string.base_unfollow_confirm));
        }
    }
}
