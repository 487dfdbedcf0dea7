/*
 * Shows the first, informational step of closing an account. Its only action is the unregist
 * button, which asks the host UnregistActivity to show the fragment at index 1.
 */
package com.zenvalor.read.ui.fragment

import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.yd.base.widget.view.RoundTextView
import com.zenvalor.lib.base.app.AppFragment
import com.zenvalor.read.R
import com.zenvalor.read.ui.activity.UnregistActivity

import aop.SingleClick

@Route(path = "/model_user_setting/unregis")
class UnregistFragment : AppFragment<UnregistActivity>() {
    val unregistButton: RoundTextView?  by lazy { findViewById(R.id.unregist) }

    override fun getLayoutId(): Int {
        return R.layout.unregis_fragment
    }

    override fun initView() {
        setOnClickListener(R.id.unregist)
    }

    override fun initData() {

    }

    @SingleClick
    override fun onClick(view: View) {
        // Clicks are registered by id in initView but matched here by comparing the view with the
        // lazily found button, so both must refer to the same view.
        if (view == unregistButton) {
            attachActivity.showFragment(1)
        }
    }

    override fun pageName(): String {
        return getString(R.string.p_name_zxzh_tips)
    }
}
