/*
 * Two routes to the same input layout. The InputDialog subclass wires itself and always dismisses
 * before handing the raw text to OnInputListener. The nested Builder leaves dismissing to
 * OnListener, which also receives the dialog. Both pin the window to the bottom at full width with
 * the bottom animation.
 */
package com.zenvalor.lib.base.dialogs;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.zenvalor.lib.base.BaseDialog;
import com.zenvalor.read.R;

import anim.AnimStyles;

/** A bottom text input with a hint and a send button, which dismisses and hands on the text. */
public class InputDialog extends BaseDialog {

    public interface OnInputListener {
        void onInput(String content);
    }

    private OnInputListener listener;

    public InputDialog(Context context, String hint) {
        super(context);
        setContentView(R.layout.base_dialog_input);
        EditText input = findViewById(R.id.et_ui_input);
        input.setHint(hint);
        findViewById(R.id.ivClose).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_ui_confirm).setOnClickListener(v -> {
            dismiss();
            // Text is passed untrimmed and may be empty; any check is left to the listener.
            if (listener != null) listener.onInput(input.getText().toString());
        });
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(AnimStyles.BOTTOM_ANIM);
            // Asks for the keyboard to be shown when the window takes focus.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    public void setListener(OnInputListener listener) {
        this.listener = listener;
    }

    public interface OnListener {
        void onConfirm(BaseDialog dialog, String content);
    }

    /** The same input as a builder; the listener decides when to dismiss. */
    public static class Builder extends BaseDialog.Builder<Builder> {

        public Builder(Context context) {
            super(context);
            // Must come before setOnClickListener, which looks up ivClose inside this content
            // view.
            setContentView(R.layout.base_dialog_input);
            setGravity(Gravity.BOTTOM);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setAnimStyle(AnimStyles.BOTTOM_ANIM);
            // The close tap calls create(), so it works however the dialog was shown.
            setOnClickListener(R.id.ivClose, (dialog, view) -> dialog.dismiss());
        }

        public Builder setListener(OnListener listener) {
            // Looked up once; the lambda reads the text at tap time. Calling setListener again
            // replaces the confirm click listener.
            EditText input = findViewById(R.id.et_ui_input);
            return setOnClickListener(R.id.tv_ui_confirm, (dialog, view) -> listener.onConfirm(dialog, input.getText().toString()));
        }
    }
}
