/*
 * A screen opened through an ARouter path that hosts the YDWelfareFragment declared in its layout.
 * It shows whatever text that fragment passes to setT in the centre of its title bar.
 */
package com.yd.read.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.yd.lib.base.app.AppActivity
import com.yd.read.R
import com.yd.read.databinding.YdActivityDefayltNewWebBinding
import com.yd.read.ui.fragment.YDWelfareFragment

@Route(path = "/model_web_comment/default_new_web")
class YDDefaultNewWebActivity : AppActivity() {
    private lateinit var binding: YdActivityDefayltNewWebBinding
    override fun getLayoutId(): Int {
        // No layout id is given here; the content view comes from the binding in initView.
        return 0
    }

    override fun initView() {
        binding= YdActivityDefayltNewWebBinding.inflate(layoutInflater)
        setContentView(binding.root)
        (supportFragmentManager.findFragmentById(R.id.welfarefragment) as YDWelfareFragment).setT {
            binding.titleBar.setCenterTestView(it)
        }
    }

    override fun initData() {
    }
}
