/*
 * Builds the upgrade prompt from a version name, update notes, a download address and a force
 * flag. Update opens the address in whatever app handles it. When the update is forced, the close
 * button is hidden, back cannot cancel, and the dialog stays open after update.
 */
package dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zenvalor.lib.base.BaseDialog;
import com.zenvalor.read.R;

/**
 *    desc   : 升级对话框：版本名、更新内容，强制更新时不能关闭
 */
public final class UpdateDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private final TextView nameView;
        private final TextView contentView;
        private final TextView closeView;

        private String downloadUrl;
        /**
         * Read at tap time, so setForceUpdate may be called before or after the update button is
         * shown.
         */
        private boolean forceUpdate;

        public Builder(Activity activity) {
            super(activity);
            setContentView(R.layout.dialog_update);
            nameView = findViewById(R.id.tv_update_name);
            contentView = findViewById(R.id.tv_update_content);
            closeView = findViewById(R.id.tv_update_close);
            setOnClickListener(R.id.tv_update_update, (dialog, view) -> download());
            setOnClickListener(R.id.tv_update_close, (dialog, view) -> dismiss());
        }

        public Builder setVersionName(CharSequence name) {
            // The version name is put into the update_title format string.
            nameView.setText(getContext().getString(R.string.update_title, name));
            return this;
        }

        public Builder setUpdateLog(CharSequence text) {
            contentView.setText(text);
            // Empty or null notes hide the notes view.
            contentView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            return this;
        }

        public Builder setForceUpdate(boolean force) {
            forceUpdate = force;
            closeView.setVisibility(force ? View.GONE : View.VISIBLE);
            // A forced update also blocks the back key, so the dialog cannot be left at all.
            setCancelable(!force);
            return this;
        }

        public Builder setDownloadUrl(String url) {
            downloadUrl = url;
            return this;
        }

        private void download() {
            // A forced dialog stays open, so returning to the app shows it again.
            if (!forceUpdate) {
                dismiss();
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
            // NEW_TASK lets the activity start regardless of the context type.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                getContext().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
