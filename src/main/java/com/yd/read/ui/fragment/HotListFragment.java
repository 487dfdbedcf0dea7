/*
 * A home sub-page named from its page header through withPage; a refresh request reruns initData.
 */
package com.yd.read.ui.fragment;

import com.yd.read.bean.HomePageBean;

import refresh.Refreshable;

/**
 *    desc   : 首页的阅读子页面；列表的请求不在代码里
 */
public final class HotListFragment extends HomeSubPageFragment implements Refreshable {

    public static HotListFragment newInstance(HomePageBean page) {
        return withPage(new HotListFragment(), page);
    }

    @Override
    public void refresh() {
        initData();
    }
}
