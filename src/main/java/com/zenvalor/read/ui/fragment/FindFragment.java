package com.zenvalor.read.ui.fragment;

import android.widget.TextView;

import com.zenvalor.lib.base.app.AppFragment;
import com.zenvalor.read.R;
import com.zenvalor.read.ui.activity.HomeActivity;

/**
 *    desc   : 首页的分类标签页；页面内容不在代码里
 */
public final class FindFragment extends AppFragment<HomeActivity> {

    public static FindFragment newInstance() {
        return new FindFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_tab_fragment;
    }

    @Override
    public void initView() {
        TextView titleView = findViewById(R.id.tv_home_tab_title);
        titleView.setText(R.string.home_nav_sort);
    }

    @Override
    public void initData() {
    }

    @Override
    public String pageName() {
        return "分类页";
    }
}
