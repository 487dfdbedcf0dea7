/*
 * Skin screen that reuses the home tab layout and only sets its title view to the skin title;
 * initData is empty, so nothing is loaded.
 */
package com.zenvalor.read.ui.activity;

import android.widget.TextView;

import com.zenvalor.lib.base.app.AppActivity;
import com.zenvalor.read.R;

/**
 *    desc   : 个性皮肤，由个人中心打开；皮肤的内容不在代码里
 */
public final class PersonalitySkinActivity extends AppActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.home_tab_fragment;
    }

    @Override
    protected void initView() {
        TextView titleView = findViewById(R.id.tv_home_tab_title);
        titleView.setText(R.string.mine_skin_title);
    }

    @Override
    protected void initData() {
    }
}
