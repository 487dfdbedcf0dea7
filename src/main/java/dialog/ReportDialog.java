/*
 * Reports a report-reason menu built on CommonDeleteManageDialog. Showing the dialog also asks the
 * server for the reasons, which become the menu items.
 */
package dialog;

import android.content.Context;

import com.zenvalor.lib.http.model.HttpData;
import com.yd.lib.http.model.http.HttpApi;
import com.zenvalor.read.ui.dialog.CommonDeleteManageDialog;

import java.util.List;

import callback.SimpleHttpCallback;

/**
 * 举报理由菜单：理由从服务端读取，点选交给监听。
 */
public final class ReportDialog {

    /**
     * Adds nothing of its own; it only names the base selection listener for report menus.
     */
    public interface Listener<T> extends CommonDeleteManageDialog.OnListener<T> {
    }

    public static class Builder extends CommonDeleteManageDialog.Builder {

        public Builder(Context context) {
            super(context);
        }

        @Override
        public com.zenvalor.lib.base.BaseDialog show() {
            // The request is bound to the built dialog, and the items arrive after show() has
            // returned, so the menu fills in once the reply comes.
            HttpApi.post(create()).api("v2/common/reportOption").request(new SimpleHttpCallback<HttpData<List<String>>>() {
                @Override
                public void onSucceed(HttpData<List<String>> result) {
                    // A reply with no data keeps whatever items were there before.
                    if (result.getData() != null) {
                        setItems(result.getData());
                    }
                }
            });
            return super.show();
        }
    }
}
