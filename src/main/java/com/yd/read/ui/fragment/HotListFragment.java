package com.yd.read.ui.fragment;

import android.os.Bundle;

import com.yd.read.bean.HomePageBean;
import com.yd.read.R;
import com.zenvalor.lib.base.app.AppFragment;
import com.zenvalor.read.ui.activity.HomeActivity;

import refresh.Refreshable;

/**
 *    desc   : 首页的阅读子页面；列表的请求不在代码里
 */
public final class HotListFragment extends AppFragment<HomeActivity> implements Refreshable {

    public static HotListFragment newInstance(HomePageBean page) {
        HotListFragment fragment = new HotListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("page", page);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.yd_home_page_fragment;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public String pageName() {
        return ((HomePageBean) getArguments().getSerializable("page")).name;
    }

    @Override
    public void refresh() {
        initData();
    }
}
