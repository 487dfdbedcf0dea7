/*
 * A home tab that passes the sort navigation string to HomeTabFragment as its title and reports a
 * fixed page name.
 */
package com.zenvalor.read.ui.fragment;

import com.zenvalor.read.R;

/**
 *    desc   : 首页的分类标签页；页面内容不在代码里
 */
public final class FindFragment extends HomeTabFragment {

    public FindFragment() {
        super(R.string.home_nav_sort);
    }

    public static FindFragment newInstance() {
        return new FindFragment();
    }

    @Override
    public String pageName() {
        return "分类页";
    }
}
