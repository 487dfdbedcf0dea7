package com.yd.read.ui.fragment;

import com.yd.read.R;
import com.zenvalor.lib.base.app.AppFragment;
import com.zenvalor.read.ui.activity.HomeActivity;

/**
 *    desc   : 首页的拯救书荒子页面；列表的请求不在代码里
 */
public final class YDBookShortageFragment extends AppFragment<HomeActivity> {

    public static YDBookShortageFragment newInstance() {
        YDBookShortageFragment fragment = new YDBookShortageFragment();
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
        return "拯救书荒";
    }
}
