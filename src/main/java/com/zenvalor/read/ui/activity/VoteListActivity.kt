/*
 * Shows vote lists in a pager with two pages, one VoteListFragment each, under a MagicIndicator
 * tab bar. initView inflates the view binding and builds the pages and tabs in setupTabs. It then
 * opens the second page when channelType is 2. ViewPagerHelper links the pager and the tab bar so
 * that swipes and tab taps move both. updateBackground switches the container between white and
 * transparent.
 */
package com.zenvalor.read.ui.activity

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.yd.base.adapter.FragmentPagerAdapter
import com.zenvalor.base.widget.view.ScaleTransitionPagerTitleView
import com.zenvalor.lib.base.app.AppActivity
import com.zenvalor.lib.base.app.AppFragment
import com.zenvalor.read.R
import com.zenvalor.read.databinding.ActivityVoteListBinding
import com.zenvalor.read.ui.fragment.VoteListFragment
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

@Route(path = "/home/page_vote_list")
class VoteListActivity : AppActivity() {
    var channelType = 1 //1.男生，2.女生
    lateinit var binding: ActivityVoteListBinding
    private var pagerAdapter: FragmentPagerAdapter<AppFragment<*>>? = null
    override fun getLayoutId(): Int {
        // No layout id is given because initView inflates the view binding and sets its root as
        // the content view.
        return 0
    }

    override fun initView() {
        binding = ActivityVoteListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupTabs(listOf("男生","女生"))
        binding.closeButton.setOnClickListener {
            finish()
        }
        // This is read after setupTabs because the pager needs its adapter and pages before
        // setCurrentItem can move to index 1. Any value but 2 leaves page 0 showing.
        channelType = getInt("channelType")
        if (2==channelType){
            binding.viewPager.setCurrentItem(1)
        }
    }

    override fun initData() {

    }

    private fun setupTabs(tabTitles: List<String>) {
        pagerAdapter = FragmentPagerAdapter<AppFragment<*>>(this)

        // Add one fragment per tab
        for (i in tabTitles.indices) {
            // Each fragment gets its tab index: 0 for the first title and 1 for the second,
            // matching channelType 1 and 2.
            val fragment = VoteListFragment.newInstance(i)
            pagerAdapter!!.addFragment(fragment)
        }
        binding.viewPager.adapter = pagerAdapter

        // Set up the MagicIndicator
        val commonNavigator = CommonNavigator(this)
        // Adjust mode spreads the titles across the bar's width instead of letting the bar scroll.
        commonNavigator.setAdjustMode(true)



        val adapter: CommonNavigatorAdapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabTitles.size
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView = ScaleTransitionPagerTitleView(context)
                colorTransitionPagerTitleView.text = tabTitles[index]
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#98845E"))
                colorTransitionPagerTitleView.selectedColor = Color.parseColor("#000000")
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
                // Tapping a title moves the pager straight to that index.
                colorTransitionPagerTitleView.setOnClickListener { binding.viewPager?.currentItem = index }

                return colorTransitionPagerTitleView
            }

            // Returning null draws no indicator line, so only the title view's normal and selected
            // colours mark the current tab.
            override fun getIndicator(context: Context?): IPagerIndicator? {
                return null
            }
        }
        commonNavigator.adapter = adapter
        binding.magicIndicator.navigator = commonNavigator

        // Dividers are drawn only between titles, not at the ends.
        commonNavigator.titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager)
    }




    fun updateBackground(isOpaque:Boolean){
        if (isOpaque){
            binding.container.setBackgroundColor(ContextCompat.getColor(this,R.color.white))
        }else{
            binding.container.setBackgroundColor(ContextCompat.getColor(this,R.color.transparent))
        }
    }
}
