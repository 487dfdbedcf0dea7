/*
 * Base for home sub-pages: each gets the same layout and empty hooks, and its name comes from the
 * HomePageBean that withPage stores under "page".
 */
package com.yd.read.ui.fragment;

import android.os.Bundle;

import com.yd.read.R;
import com.yd.read.bean.HomePageBean;
import com.zenvalor.lib.base.app.AppFragment;
import com.zenvalor.read.ui.activity.HomeActivity;

/**
 *    desc   : 首页中列表请求不在代码里的子页面：空的页面框，页名取自服务端的页头
 */
abstract class HomeSubPageFragment extends AppFragment<HomeActivity> {

    static <F extends HomeSubPageFragment> F withPage(F fragment, HomePageBean page) {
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
        // Needs arguments from withPage; subclasses made without them override this, as
        // YDBookShortageFragment does.
        return ((HomePageBean) getArguments().getSerializable("page")).name;
    }
}
