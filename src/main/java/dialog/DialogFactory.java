/*
 * Holds the VIP screen's dialog builders; LoadingDialog lists the titles of the VIP tips, one per
 * line, in a tips layout.
 */
package dialog;

import android.app.Activity;
import android.text.TextUtils;

import com.zenvalor.base.info.ConfigVipBean;
import com.zenvalor.lib.base.BaseDialog;
import com.zenvalor.read.R;

import java.util.List;

/**
 * Dialogs of the VIP screen.
 */
public final class DialogFactory {

    private DialogFactory() {
    }

    /** Lists the VIP privileges it was given. */
    public static final class LoadingDialog extends BaseDialog.Builder<LoadingDialog> {

        public LoadingDialog(Activity activity) {
            super(activity);
            setContentView(R.layout.mine_vip_tips_dialog);
            // Confirm only dismisses; nothing else is told.
            setOnClickListener(R.id.tv_ui_confirm, (dialog, view) -> dismiss());
        }

        public LoadingDialog setVipTips(List<ConfigVipBean.VipTip> tips) {
            StringBuilder text = new StringBuilder();
            if (tips != null) {
                for (ConfigVipBean.VipTip tip : tips) {
                    // The separator goes before every title but the first, so ["A", "B"] becomes
                    // "A\nB".
                    text.append(text.length() == 0 ? "" : "\n").append(tip.getTitle());
                }
            }
            // A null or empty tips list sets empty text.
            return setText(R.id.tv_vip_tips, TextUtils.isEmpty(text) ? "" : text);
        }
    }
}
