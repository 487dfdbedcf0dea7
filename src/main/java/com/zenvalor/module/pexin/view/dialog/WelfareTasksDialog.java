/*
 * Shows a fixed 福利任务 title and 领取 button on the shared offer layout; confirm calls an optional
 * listener then dismisses, close only dismisses.
 */
package com.zenvalor.module.pexin.view.dialog;

import androidx.activity.ComponentActivity;

import com.zenvalor.lib.base.BaseDialog;
import com.zenvalor.read.R;

/** The reading-time welfare task offer; "领取" tells the listener. */
public class WelfareTasksDialog extends BaseDialog.Builder<WelfareTasksDialog> {

    private OnWelfareTasksReceiveListener listener;

    public WelfareTasksDialog(ComponentActivity activity) {
        super(activity);
        setContentView(R.layout.pxin_dialog_offer);
        setText(R.id.tv_offer_title, "福利任务");
        setText(R.id.btn_offer_confirm, "领取");
        setOnClickListener(R.id.btn_offer_confirm, (dialog, view) -> {
            // Read at click time, so setting the listener after the constructor still takes
            // effect; with none set, confirm just closes.
            if (listener != null) {
                listener.onReceive();
            }
            dialog.dismiss();
        });
        setOnClickListener(R.id.btn_offer_close, (dialog, view) -> dialog.dismiss());
    }

    public WelfareTasksDialog setOnWelfareTasksReceiveListener(OnWelfareTasksReceiveListener listener) {
        // Returns the builder so this setter chains with the other builder calls.
        this.listener = listener;
        return this;
    }

    public interface OnWelfareTasksReceiveListener {
        void onReceive();
    }
}
