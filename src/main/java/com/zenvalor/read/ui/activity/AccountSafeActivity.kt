/*
 * Account security screen whose one wired row, sb_setting_unregist, leads to the unregister page
 * through ARouter with a right-slide transition, or shows a toast if the account is already
 * cancelled.
 */
package com.zenvalor.read.ui.activity

import android.view.View
import aop.SingleClick
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvalor.base.widget.layout.SettingBar
import com.zenvalor.lib.base.app.AppActivity
import com.zenvalor.read.R
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.toast.ToastUtils
import user.UserManager

@Route(path = "/model_user_setting/accountSafeActivity", extras = 43536)
class AccountSafeActivity : AppActivity() {

    override fun getLayoutId(): Int {
        return R.layout.account_safe_activity;
    }

    private val settingBar by lazy {
        findViewById<SettingBar>(R.id.sb_setting_unregist)
    }

    override fun initData() {}

    override fun initView() {

        // Only this row id is registered, so onClick has just this one case to handle.
        setOnClickListener(R.id.sb_setting_unregist)
    }

    @SingleClick
    override fun onClick(view: View) {
        when (view.id) {
            R.id.sb_setting_unregist -> {
                // An account already marked cancelled gets a toast and stays on this screen; only
                // active accounts are routed to the unregister activity.
                if (UserManager.getInstance().isAccountCancelled()) {
                    ToastUtils.show(getString(R.string.mine_account_cancelled))
                } else {
                    ARouter.getInstance().build("/model_user_setting/unregistActivity")
                        .withTransition(R.anim.bs_right_in_activity, R.anim.bs_right_out_activity)
                        .navigation(this@AccountSafeActivity)
                }
            }
        }
    }

}
