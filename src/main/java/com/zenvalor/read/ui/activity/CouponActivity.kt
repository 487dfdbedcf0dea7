/*
 * Two-tab coupon screen: a ViewPager holds two CouponUseFragment pages, created with 0 and 1, and
 * a MagicIndicator whose CommonNavigator draws the titles. ViewPagerHelper.bind makes the titles
 * follow pager scrolls, and a tap on a title sets the pager's current item. The titles array and
 * the fragment order must stay in step, because index i of one is page i of the other.
 */
package com.zenvalor.read.ui.activity

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.yd.base.adapter.FragmentPagerAdapter
import com.zenvalor.lib.base.app.AppActivity
import com.zenvalor.lib.base.app.AppFragment
import com.zenvalor.read.R
import com.zenvalor.read.databinding.MineGoldTitleLayoutBinding
import com.zenvalor.read.ui.fragment.CouponUseFragment
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

/**
 * 我的卡券: the unused coupons and the history, one CouponUseFragment a tab.
 */
@Route(path = "/mine/page_mine_coupon")
class CouponActivity : AppActivity() {

    override fun getLayoutId(): Int = R.layout.coupon_activity

    override fun initView() {
        findViewById<View>(R.id.coupon_back).setOnClickListener { finish() }
        val viewPager = findViewById<ViewPager>(R.id.coupon_view_pager)
        val indicator = findViewById<MagicIndicator>(R.id.coupon_indicator)
        // The titles are in pager order, and getCount reads their size, so a new tab needs both a
        // title here and a fragment below.
        val titles = arrayOf(getString(R.string.coupon_tab_unused), getString(R.string.coupon_tab_history))
        viewPager.adapter = FragmentPagerAdapter<AppFragment<*>>(this).apply {
            addFragment(CouponUseFragment.newInstance(0))
            addFragment(CouponUseFragment.newInstance(1))
        }
        indicator.navigator = CommonNavigator(this).apply {
            // Adjust mode shares the width between the two titles instead of letting them scroll.
            setAdjustMode(true)
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int = titles.size

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    // Each title inflates its own binding, and the listener below captures it, so
                    // each callback recolors its own TextView.
                    val title = MineGoldTitleLayoutBinding.inflate(LayoutInflater.from(context))
                    title.title.text = titles[index]
                    return CommonPagerTitleView(context).apply {
                        setContentView(title.root)
                        onPagerTitleChangeListener = object : CommonPagerTitleView.OnPagerTitleChangeListener {
                            // The selected title gets the accent color and a deselected one turns
                            // grey; onEnter and onLeave are empty, so the color changes at once
                            // instead of fading during a swipe.
                            override fun onSelected(index: Int, totalCount: Int) {
                                title.title.setTextColor(ContextCompat.getColor(context, R.color.color_6B63FF))
                            }

                            override fun onDeselected(index: Int, totalCount: Int) {
                                title.title.setTextColor(ContextCompat.getColor(context, R.color.color_999999))
                            }

                            override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
                            }

                            override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
                            }
                        }
                        // index is the title's position, which is also its page in the pager.
                        setOnClickListener { viewPager.currentItem = index }
                    }
                }

                // A null indicator draws no underline; only the title color marks the current tab.
                override fun getIndicator(context: Context): IPagerIndicator? = null
            }
        }
        // bind passes the pager's scroll and page-change events to the indicator; without it,
        // swiping the pager would not move the title highlight.
        ViewPagerHelper.bind(indicator, viewPager)
    }

    override fun initData() {
    }
}
