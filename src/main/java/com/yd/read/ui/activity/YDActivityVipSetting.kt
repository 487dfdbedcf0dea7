/*
 * Hosts settings fragments in one container: initView inflates the binding, wires the title bar's
 * back button and calls switchTab(0), which adds the first fragment with slide animations and sets
 * its title. The title bar button and the system back key both end in onKeyDown, which pops the
 * fragment stack when it holds more than one entry and finishes the activity otherwise.
 */
package com.yd.read.ui.activity

import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvalor.lib.base.app.AppActivity
import com.yd.read.R
import com.yd.read.databinding.YdActivityVipSettingBinding
import com.yd.read.ui.fragment.YDFragmentVipSettingOne
import com.yd.read.ui.fragment.YDFragmentVipSettingTwo

/**
 *    desc   :  个人设置
 */
@Route(path = "/model_user_setting/vip_setting")
class YDActivityVipSetting : AppActivity(){

    /**
     * Set in initView; switchTab and onKeyDown read its title bar, so neither may run before
     * initView.
     */
    lateinit var viewBinding: YdActivityVipSettingBinding

    private val fragmentOneTag = "vipSettingOne"
    private val fragmentTwoTag = "vipSettingTwo"

    /**
     * Each fragment is created once, with the activity, so isAdded in addFragment checks the same
     * object on every switchTab call and a repeated switch adds nothing.
     */
    private val fragmentOne = YDFragmentVipSettingOne()
    private val fragmentTwo = YDFragmentVipSettingTwo()
    private val fragmentManager: FragmentManager = supportFragmentManager

    fun onBackClick(view: View) {
        onKeyDown(KeyEvent.KEYCODE_BACK, null)
    }

    private fun addFragment(fragment: Fragment, transaction: FragmentTransaction, tag: String) {
        if (!fragment.isAdded) {
            // Animations are set before add because a transaction applies them only to operations
            // added after the call.
            transaction.setCustomAnimations(
                R.anim.slide_in_right, R.anim.slide_in_right,
                R.anim.slide_out_left, R.anim.slide_out_right
            )
            transaction.add(R.id.container, fragment, tag).commitAllowingStateLoss()
            transaction.addToBackStack(tag)
        }
    }

    private fun switchTab(id: Int) {
        // Only ids 0 and 1 map to a fragment and title; any other id changes nothing.
        when (id) {
            0 -> {
                val transaction = fragmentManager.beginTransaction()
                addFragment(fragmentOne, transaction, fragmentOneTag)
                viewBinding.titleBar.setCenterTestView(getString(R.string.mine_member_set))
            }

            1 -> {
                val transaction = fragmentManager.beginTransaction()
                with(transaction) {
                    addFragment(fragmentTwo, this, fragmentTwoTag)
                    viewBinding.titleBar.setCenterTestView(getString(R.string.setting))
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return 0
    }

    override fun initView() {
        viewBinding = YdActivityVipSettingBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        viewBinding.titleBar.setOnChildClickListener(R.id.backRL) { onBackClick(it) }
        switchTab(0)
    }

    override fun initData() {
    }

    override fun onBackPressed() {
        onKeyDown(KeyEvent.KEYCODE_BACK, null)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With more than one entry, popping goes back a step and the title reverts to the
            // first fragment's text, the same one switchTab(0) sets; otherwise back closes the
            // screen.
            if (fragmentManager.backStackEntryCount > 1) {
                viewBinding.titleBar.setCenterTestView(getString(R.string.mine_member_set))
                fragmentManager.popBackStack() // 回退到上一个 Fragment
            } else {
                finish() // 退出当前 Activity
            }
            // Returning true consumes every back key so the default handling never also runs;
            // other keys go to super.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
