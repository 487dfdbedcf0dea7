/*
 * Shows the given service phone number in the contact layout; this builder registers no click
 * handlers of its own.
 */
package dialog;

import android.app.Activity;

import com.zenvalor.lib.base.BaseDialog;
import com.zenvalor.read.R;

/**
 * The service telephone number, with a button to call it.
 */
public final class ContactDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        public Builder(Activity activity) {
            super(activity);
            setContentView(R.layout.mine_contact_dialog);
        }

        public Builder setPhone(String phone) {
            return setText(R.id.tv_contact_phone, phone);
        }
    }
}
