/*
 * Wraps a BaseDialog.Builder rather than subclassing it. The constructor builds a full-width
 * bottom dialog from the layout and wires the send button; show() displays it.
 */
package com.zenvalor.lib.base.dialogs;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zenvalor.lib.base.BaseDialog;
import com.zenvalor.read.R;

/**
 * 写书评的底部输入框：发送非空内容后关闭并交给监听。
 */
public class BookCommentInputDialog {

    public interface Listener {
        void onInput(String content);
    }

    private final BaseDialog.Builder<?> builder;
    private Listener listener;

    public BookCommentInputDialog(Activity activity, String hint, int channelType) {
        builder = new BaseDialog.Builder<>(activity)
                .setContentView(R.layout.books_input_dialog)
                .setGravity(Gravity.BOTTOM)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        EditText input = builder.findViewById(R.id.commentInput);
        input.setHint(hint);
        // Set directly on the view rather than through Builder.setOnClickListener, so a tap does
        // not call create().
        builder.findViewById(R.id.commentSend).setOnClickListener(v -> {
            String content = input.getText().toString().trim();
            // Whitespace-only text is empty after trim, so the dialog stays open and nothing is
            // sent.
            if (TextUtils.isEmpty(content)) {
                return;
            }
            // Dismisses before the listener runs, so anything the listener opens appears after
            // this dialog has closed.
            builder.dismiss();
            if (listener != null) {
                listener.onInput(content);
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void show() {
        builder.show();
    }
}
