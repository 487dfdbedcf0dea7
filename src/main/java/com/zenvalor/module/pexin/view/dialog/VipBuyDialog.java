/*
 * Fills the shared offer layout from one VipExpenses plan; confirm hands that same plan to an
 * optional listener and dismisses, close only dismisses, and the setter chains.
 */
package com.zenvalor.module.pexin.view.dialog;

import androidx.activity.ComponentActivity;

import com.yd.module.pexin.bean.VipExpenses;
import com.zenvalor.lib.base.BaseDialog;
import com.zenvalor.read.R;

/** The reading-time VIP offer: the plan's title, price and days; "开通" hands the plan on. */
public class VipBuyDialog extends BaseDialog.Builder<VipBuyDialog> {

    private OnOpenedClickListener onOpenedClickListener;

    public VipBuyDialog(ComponentActivity activity, VipExpenses plan) {
        super(activity);
        setContentView(R.layout.pxin_dialog_offer);
        setText(R.id.tv_offer_title, plan.title);
        // The plan fields are concatenated unformatted: money 18 and days 30 read ¥18 / 30天.
        setText(R.id.tv_offer_desc, "¥" + plan.money + " / " + plan.days + "天");
        setText(R.id.btn_offer_confirm, "开通");
        setOnClickListener(R.id.btn_offer_confirm, (dialog, view) -> {
            // The field is read at click time, so a listener set after construction still counts;
            // with none, confirm just dismisses.
            if (onOpenedClickListener != null) {
                onOpenedClickListener.onOpened(plan);
            }
            // Dismissal follows the callback, so the listener runs while the dialog is still
            // showing.
            dialog.dismiss();
        });
        setOnClickListener(R.id.btn_offer_close, (dialog, view) -> dialog.dismiss());
    }

    public VipBuyDialog setOnOpenedClickListener(OnOpenedClickListener listener) {
        onOpenedClickListener = listener;
        return this;
    }

    public interface OnOpenedClickListener {
        void onOpened(VipExpenses plan);
    }
}
