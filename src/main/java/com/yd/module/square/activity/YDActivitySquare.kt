/*
 * A routed activity that sets its layout and, in initView, puts a new YdSquareFragment into
 * square_container with replace, so the container holds only that fragment.
 */
package com.yd.module.square.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.yd.module.square.R
import com.yd.module.square.fragment.YdSquareFragment
import com.zenvalor.lib.base.app.AppActivity

/**
 * 书友广场: the page the Home square card's "更多" and the Mine banner open; it shows
 * YdSquareFragment.
 */
@Route(path = "/square_/page_square_ac")
class YDActivitySquare : AppActivity() {

    override fun getLayoutId(): Int {
        return R.layout.square_yd_activity
    }

    override fun initView() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.square_container, YdSquareFragment.newInstance())
            .commit()
    }

    override fun initData() {
    }
}
