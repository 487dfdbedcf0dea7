/*
 * A home sub-page made without page arguments, so it returns its own fixed name instead.
 */
package com.yd.read.ui.fragment;

/**
 *    desc   : 首页的拯救书荒子页面；列表的请求不在代码里
 */
public final class YDBookShortageFragment extends HomeSubPageFragment {

    public static YDBookShortageFragment newInstance() {
        return new YDBookShortageFragment();
    }

    @Override
    public String pageName() {
        return "拯救书荒";
    }
}
