/*
 * A home tab that shows only a title taken from the bookshelf navigation string. It is reachable
 * through its route path as well as through newInstance.
 */
package com.zenvalor.read.ui.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvalor.read.R;

/**
 *    desc   : 首页的书架标签页；页面内容不在代码里
 */
@Route(path = "/home/page_bookshelf")
public final class BookCaseFragment extends HomeTabFragment {

    public BookCaseFragment() {
        super(R.string.home_nav_book);
    }

    public static BookCaseFragment newInstance() {
        return new BookCaseFragment();
    }

    @Override
    public String pageName() {
        return "书架页";
    }
}
