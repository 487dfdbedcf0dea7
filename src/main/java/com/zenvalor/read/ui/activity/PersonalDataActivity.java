/*
 * Personal data screen: initView sets the action bar title, and initData writes the signed-in
 * user's nickname into personalName.
 */
package com.zenvalor.read.ui.activity;

import android.widget.TextView;

import com.zenvalor.base.widget.layout.PageActionBar;
import com.zenvalor.lib.base.app.AppActivity;
import com.zenvalor.read.R;

import user.UserManager;

/**
 * 个人资料：本人的昵称。
 */
public final class PersonalDataActivity extends AppActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.personal_data_activity;
    }

    @Override
    protected void initView() {
        ((PageActionBar) findViewById(R.id.page_action_bar)).setCenterTestView(getString(R.string.books_personal_data));
    }

    @Override
    protected void initData() {
        // With no stored user info, the name view keeps whatever the layout gives it.
        if (UserManager.getInstance().getUserInfo() != null) {
            ((TextView) findViewById(R.id.personalName)).setText(UserManager.getInstance().getUserInfo().getNickName());
        }
    }
}
