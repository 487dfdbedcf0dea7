/*
 * Shows yd_fragment_vip_setting and nothing more; its view and data hooks do no work.
 */
package com.yd.read.ui.fragment

import com.yd.read.R
import com.zenvalor.lib.base.app.AppActivity
import com.zenvalor.lib.base.app.AppFragment

/**
 * 会员设置的第一页
 */
class YDFragmentVipSettingOne : AppFragment<AppActivity>() {
    override fun getLayoutId(): Int = R.layout.yd_fragment_vip_setting

    override fun initView() {
    }

    override fun initData() {
    }
}
