/*
 * Shows a bottom list of share targets on CommonDeleteManageDialog. setShareForms picks the
 * targets and names each row. A tap closes the list and calls share with the form at that row.
 * Copy link puts the content on the clipboard and reports start then success; every other form
 * reports cancel.
 */
package dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import com.zenvalor.lib.base.dialogs.ShareForm;
import com.zenvalor.read.R;
import com.zenvalor.read.ui.dialog.CommonDeleteManageDialog;

import common.ShareFormListener;

/**
 * 分享弹框：每个去处一行。复制链接把内容放进剪贴板即算成功；其余去处要第三方分享，这里没有，
 * 按取消回报。
 */
public final class ShareDialog {

    /**
     * Indexed by ShareForm ordinal, so the order of these names must follow the enum's declaration
     * order.
     */
    private static final String[] NAMES = {"微信", "朋友圈", "QQ", "QQ空间", "复制链接"};

    public static class Builder extends CommonDeleteManageDialog.Builder {

        /**
         * Every form by default, but rows are named only when setShareForms runs, and a tapped row
         * indexes this array.
         */
        private ShareForm[] forms = ShareForm.values();
        private String content = "";
        private ShareFormListener listener;

        public Builder(Context context) {
            super(context);
            setGravity(Gravity.BOTTOM);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            // super is needed because this class's own setListener takes a ShareFormListener
            // instead.
            super.setListener(new CommonDeleteManageDialog.OnListener<String>() {
                @Override
                public void onSelected(com.zenvalor.lib.base.BaseDialog dialog, int position, String data) {
                    dialog.dismiss();
                    // position matches the row order set by setShareForms.
                    share(forms[position]);
                }

                @Override
                public void onCancel(com.zenvalor.lib.base.BaseDialog dialog) {
                    if (listener != null) {
                        // Closing the list is reported with a null form.
                        listener.onCancel(null);
                    }
                }
            });
        }

        private void share(ShareForm form) {
            // With no listener, a tapped target does nothing, not even the copy.
            if (listener == null) {
                return;
            }
            if (form == ShareForm.COPY_LINK) {
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // "share" is only the clip's label; the text is the content set by setContent,
                // empty by default.
                clipboard.setPrimaryClip(ClipData.newPlainText("share", content));
                listener.onStart(form);
                listener.onSucceed(form);
            } else {
                // Non-copy forms are reported as cancelled and nothing is sent.
                listener.onCancel(form);
            }
        }

        public Builder setShareForms(ShareForm... forms) {
            // Holds the given array, so rows and tapped positions line up.
            this.forms = forms;
            String[] names = new String[forms.length];
            for (int i = 0; i < forms.length; i++) {
                // Example: a form with ordinal 0 gets NAMES[0], "微信".
                names[i] = NAMES[forms[i].ordinal()];
            }
            setItems(names);
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setType(int type) {
            return this;
        }

        public Builder setStyle(int style) {
            return this;
        }

        public Builder setSpace(int space) {
            return this;
        }

        public Builder setItemSpace(int space) {
            return this;
        }

        public Builder setListener(ShareFormListener listener) {
            this.listener = listener;
            return this;
        }
    }
}
