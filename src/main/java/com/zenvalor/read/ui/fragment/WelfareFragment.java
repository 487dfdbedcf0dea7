/*
 * A home tab that shows only the welfare navigation title.
 */
package com.zenvalor.read.ui.fragment;

import android.os.Bundle;

import com.zenvalor.read.R;

/**
 *    desc   : 首页的福利标签页；页面内容不在代码里
 */
public final class WelfareFragment extends HomeTabFragment {

    public WelfareFragment() {
        super(R.string.home_nav_welfare);
    }

    public static WelfareFragment newInstance(boolean isHome) {
        WelfareFragment fragment = new WelfareFragment();
        Bundle bundle = new Bundle();
        // The flag travels in the arguments bundle under the key isHome.
        bundle.putBoolean("isHome", isHome);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String pageName() {
        return "福利页";
    }
}
