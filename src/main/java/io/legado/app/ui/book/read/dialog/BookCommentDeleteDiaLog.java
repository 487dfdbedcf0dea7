/*
 * Confirmation dialog for deleting a book comment. The Builder inflates the confirm layout: Cancel
 * dismisses the dialog, and OK sends the delete for the stored id and reports success to the
 * listener.
 */
package io.legado.app.ui.book.read.dialog;

import android.app.Activity;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.zenvalor.lib.base.BaseDialog;
import com.zenvalor.lib.http.model.HttpData;

import ApiDialogs.CommentRequests;
import callback.SimpleHttpCallback;
import io.legado.app.R;

/**
 * 删除书评的确认框：确定后删除，成功时交给监听（由它关闭）。
 */
public final class BookCommentDeleteDiaLog {

    public interface OnListener {
        void onDeleted(BaseDialog dialog);
    }

    public static class Builder extends BaseDialog.Builder<Builder> {

        private int id;
        private OnListener listener;

        public Builder(Activity activity) {
            super(activity);
            // The views are found and wired in this constructor, so the content view must be set
            // before any findViewById.
            setContentView(R.layout.books_confirm_dialog);
            ((TextView) findViewById(R.id.confirmMessage)).setText(R.string.books_confirm_delete);
            findViewById(R.id.confirmCancel).setOnClickListener(v -> dismiss());
            // id is read when OK is tapped, so setId may be called after construction; the request
            // gets its dialog from create().
            findViewById(R.id.confirmOk).setOnClickListener(v -> CommentRequests.deleteBookComment(create(), id,
                    new SimpleHttpCallback<HttpData<Void>>() {
                        @Override
                        public void onSucceed(HttpData<Void> result) {
                            // A code other than 0 is a server refusal: its message is shown and
                            // the dialog stays open.
                            if (result.getCode() != 0) {
                                ToastUtils.show(result.getMessage());
                            } else if (listener != null) {
                                // On success the listener receives the dialog and has to close it;
                                // with no listener, the builder dismisses the dialog itself.
                                listener.onDeleted(getDialog());
                            } else {
                                dismiss();
                            }
                        }
                    }));
        }

        /** 书评作者、书评 id、书评类型 */
        public Builder setId(int userId, int id, int type) {
            this.id = id;
            return this;
        }

        public Builder setListener(OnListener listener) {
            this.listener = listener;
            return this;
        }
    }
}
