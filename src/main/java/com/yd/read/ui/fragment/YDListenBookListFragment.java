package com.yd.read.ui.fragment;

import android.os.Bundle;

import com.yd.read.bean.HomePageBean;
import com.yd.read.R;
import com.zenvalor.lib.base.app.AppFragment;
import com.zenvalor.read.ui.activity.HomeActivity;

/**
 *    desc   : 首页的听书子页面；列表的请求不在代码里
 */
public final class YDListenBookListFragment extends AppFragment<HomeActivity> {

    public static YDListenBookListFragment newInstance(HomePageBean page) {
        YDListenBookListFragment fragment = new YDListenBookListFragment();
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
}
