package com.zenvalor.read.ui.fragment;

import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvalor.lib.base.app.AppFragment;
import com.zenvalor.read.R;
import com.zenvalor.read.ui.activity.HomeActivity;

/**
 *    desc   : 首页的书架标签页；页面内容不在代码里
 */
@Route(path = "/home/page_bookshelf")
public final class BookCaseFragment extends AppFragment<HomeActivity> {

    public static BookCaseFragment newInstance() {
        return new BookCaseFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_tab_fragment;
    }

    @Override
    public void initView() {
        TextView titleView = findViewById(R.id.tv_home_tab_title);
        titleView.setText(R.string.home_nav_book);
    }

    @Override
    public void initData() {
    }

    @Override
    public String pageName() {
        return "书架页";
    }
}
