/*
 * A home sub-page named from the page header passed to newInstance; it adds nothing else.
 */
package com.yd.read.ui.fragment;

import com.yd.read.bean.HomePageBean;

/**
 *    desc   : 首页的听书子页面；列表的请求不在代码里
 */
public final class YDListenBookListFragment extends HomeSubPageFragment {

    public static YDListenBookListFragment newInstance(HomePageBean page) {
        return withPage(new YDListenBookListFragment(), page);
    }
}
