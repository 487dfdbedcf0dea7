/*
 * Confirms a report, then posts the report type, reporter and target to the server. The confirm
 * button sends the request, and the answer closes the dialog with a toast. setReport must be
 * called before confirm, or all three values go out as 0.
 */
package dialog;

import android.content.Context;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.yd.lib.http.model.http.HttpApi;
import com.zenvalor.lib.base.BaseDialog;
import com.zenvalor.lib.http.model.HttpData;
import com.zenvalor.read.R;

import callback.SimpleHttpCallback;

/**
 * 确认举报：确定后提交举报（类型、举报人、被举报的评论），提示结果并关闭。
 */
public final class ReportSubmitDialog {

    public static class Builder extends BaseDialog.Builder<Builder> {

        /**
         * These three values default to 0 until setReport is called.
         */
        private int type;
        private int userId;
        private int targetId;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.books_confirm_dialog);
            ((TextView) findViewById(R.id.confirmMessage)).setText("确定举报这条内容吗？");
            ((TextView) findViewById(R.id.confirmOk)).setText(R.string.common_report);
            // Cancel only closes; nothing is sent.
            findViewById(R.id.confirmCancel).setOnClickListener(v -> dismiss());
            findViewById(R.id.confirmOk).setOnClickListener(v -> submit());
        }

        public Builder setReport(int type, int userId, int targetId) {
            this.type = type;
            this.userId = userId;
            this.targetId = targetId;
            return this;
        }

        private void submit() {
            // Bound to the built dialog and sent with exactly the three values from setReport.
            HttpApi.post(create()).api("v2/common/report").param("type", type).param("userId", userId)
                    .param("targetId", targetId).request(new SimpleHttpCallback<HttpData<Void>>() {
                        @Override
                        public void onSucceed(HttpData<Void> result) {
                            // Code 0 shows the fixed success text; any other code shows the
                            // server's message. The dialog closes in both cases.
                            ToastUtils.show(result.getCode() == 0 ? "举报成功" : result.getMessage());
                            dismiss();
                        }
                    });
        }
    }
}
