package com.zenvalor.read.ui.fragment;

import android.os.Bundle;
import android.widget.TextView;

import com.zenvalor.lib.base.app.AppFragment;
import com.zenvalor.read.R;
import com.zenvalor.read.ui.activity.HomeActivity;

/**
 *    desc   : 首页的福利标签页；页面内容不在代码里
 */
public final class WelfareFragment extends AppFragment<HomeActivity> {

    public static WelfareFragment newInstance(boolean isHome) {
        WelfareFragment fragment = new WelfareFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isHome", isHome);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_tab_fragment;
    }

    @Override
    public void initView() {
        TextView titleView = findViewById(R.id.tv_home_tab_title);
        titleView.setText(R.string.home_nav_welfare);
    }

    @Override
    public void initData() {
    }

    @Override
    public String pageName() {
        return "福利页";
    }
}
