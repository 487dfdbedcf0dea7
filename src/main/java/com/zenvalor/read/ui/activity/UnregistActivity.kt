/*
 * Runs a two-step flow of fragments with one shared back behaviour. initView pushes
 * UnregistFragment, and showFragment(1) stacks UnregisPhoneFragment on top. Both the on-screen
 * back area and the system back key go through onKeyDown, which pops one step, or closes the
 * activity when only the first step is left.
 */
package com.zenvalor.read.ui.activity

import android.view.KeyEvent
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvalor.lib.base.app.AppActivity
import com.zenvalor.read.R
import com.zenvalor.read.ui.fragment.UnregisPhoneFragment
import com.zenvalor.read.ui.fragment.UnregistFragment

@Route(path = "/model_user_setting/unregistActivity", extras = 43536)
class UnregistActivity:AppActivity() {
    private val backLayoutLazy = lazy { findViewById<RelativeLayout>(R.id.backRL) }
    private val backLayout: RelativeLayout? get() = backLayoutLazy.value

    private val unregistFragment = UnregistFragment()
    private val unregisPhoneFragment = UnregisPhoneFragment()


    private val fragmentManager: FragmentManager = supportFragmentManager
    override fun getLayoutId(): Int {
        return R.layout.unregist_activity
    }

    override fun initView() {
        backLayout?.setOnClickListener {
            onKeyDown(KeyEvent.KEYCODE_BACK, null)
        }
        showFragment(0)
    }

    override fun initData() {

    }

    override fun onBackPressed() {
        onKeyDown(KeyEvent.KEYCODE_BACK, null)

    }
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 在这里处理返回键按下事件
            if (fragmentManager.backStackEntryCount > 1) {
                // The first fragment is itself on the back stack. With a count of 1, back finishes
                // the activity instead of popping to an empty container. After showFragment(1) the
                // count is 2, and back returns to the first step.
                fragmentManager.popBackStack()
            } else {
                finish()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


    /**
     * Indexes other than 0 and 1 do nothing.
     */
    fun showFragment(index:Int){
        when(index){
            0->{
                addFragment(unregistFragment,fragmentManager.beginTransaction(),"unregistFragment")
            }
            1->{
                addFragment(unregisPhoneFragment,fragmentManager.beginTransaction(),"unregisPhoneFragment")
            }
        }

    }


    fun addFragment(fragment: Fragment, transaction: FragmentTransaction, tag: String) {
        // Each fragment instance is kept for the activity's life, and adding an already-added
        // fragment would throw, so a repeat call does nothing.
        if (!fragment.isAdded()) {
            transaction.setCustomAnimations(
                R.anim.slide_in_right,  // Enter animation
                R.anim.slide_in_right,  // Exit animation
                R.anim.slide_out_left,  // Pop enter animation
                R.anim.slide_out_right    // Pop exit animation
            )
            transaction
                .add(R.id.container, fragment, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss()
        }
    }



}
