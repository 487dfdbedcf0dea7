/*
 * Base class for home tabs that display only a title. Subclasses pass a string resource id, and
 * initView writes it into the shared tab layout.
 */
package com.zenvalor.read.ui.fragment;

import android.widget.TextView;

import com.zenvalor.lib.base.app.AppFragment;
import com.zenvalor.read.R;
import com.zenvalor.read.ui.activity.HomeActivity;

/**
 *    desc   : 首页底部标签页中内容不在代码里的几页：只有标题
 */
abstract class HomeTabFragment extends AppFragment<HomeActivity> {

    private final int titleId;

    HomeTabFragment(int titleId) {
        this.titleId = titleId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_tab_fragment;
    }

    @Override
    public void initView() {
        TextView titleView = findViewById(R.id.tv_home_tab_title);
        // titleId is a resource id, so setText(int) resolves it to text here.
        titleView.setText(titleId);
    }

    @Override
    public void initData() {
    }
}
