/*
 * Defines the shared message dialog used by the topic editor prompts. The builder sets the title,
 * message and button labels either from string resources or from text. Both buttons dismiss first
 * and then call OnListener, so a listener never needs to dismiss.
 */
package dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.zenvalor.lib.base.BaseDialog;
import com.zenvalor.read.R;

import anim.AnimStyles;

/** A message with a confirm and a cancel button; both dismiss the dialog, then tell the listener. */
public final class MessageDialog {

    public interface OnListener {
        void onConfirm(BaseDialog dialog);

        /**
         * Empty by default, so callers implement only onConfirm.
         */
        default void onCancel(BaseDialog dialog) {
        }
    }

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private OnListener listener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.base_dialog_message);
            setAnimStyle(AnimStyles.DIALOG);
            setOnClickListener(R.id.tv_ui_cancel, (dialog, view) -> {
                // Dismissing before the callback means the listener sees a closed dialog and can
                // open another one.
                dialog.dismiss();
                if (listener != null) listener.onCancel(dialog);
            });
            setOnClickListener(R.id.tv_ui_confirm, (dialog, view) -> {
                dialog.dismiss();
                if (listener != null) listener.onConfirm(dialog);
            });
        }

        /**
         * The resource overloads resolve the string and then delegate to the CharSequence
         * versions.
         */
        public Builder setTitle(@StringRes int id) {
            return setTitle(getString(id));
        }

        public Builder setTitle(CharSequence text) {
            TextView title = findViewById(R.id.tv_ui_title);
            title.setText(text);
            // The title is made visible only here, so a dialog without setTitle keeps the layout's
            // own visibility for it.
            title.setVisibility(View.VISIBLE);
            return this;
        }

        public Builder setMessage(@StringRes int id) {
            return setMessage(getString(id));
        }

        public Builder setMessage(CharSequence text) {
            return setText(R.id.tv_ui_message, text);
        }

        public Builder setConfirm(@StringRes int id) {
            return setConfirm(getString(id));
        }

        public Builder setConfirm(CharSequence text) {
            return setText(R.id.tv_ui_confirm, text);
        }

        public Builder setCancel(@StringRes int id) {
            return setCancel(getString(id));
        }

        public Builder setCancel(CharSequence text) {
            return setText(R.id.tv_ui_cancel, text);
        }

        /**
         * Replaces any earlier listener; null is allowed and leaves the buttons dismiss-only.
         */
        public Builder setListener(OnListener listener) {
            this.listener = listener;
            return this;
        }
    }
}
