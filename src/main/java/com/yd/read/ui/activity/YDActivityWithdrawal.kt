/*
 * Shows the user's gold and cash balance above a two-page pager for withdrawing and exchanging,
 * with a tab strip that also picks which record screen opens. initPager builds the pager, the tab
 * titles and their selection callbacks, and ties the tab strip to the pager so taps and swipes
 * stay in step. The balance comes from the user held by UserManager: refreshBalance formats it
 * into money and myGold, and loadData refetches the user and redraws through onUserInfoLoaded.
 */
package com.yd.read.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.yd.base.adapter.FragmentPagerAdapter
import com.zenvalor.base.utils.SystemUtil
import com.zenvalor.lib.base.app.AppActivity
import com.zenvalor.lib.base.app.AppFragment
import com.zenvalor.lib.http.model.HttpData
import com.yd.read.R
import com.yd.read.databinding.YdActivityWithdrawalBinding
import com.zenvalor.read.ui.fragment.FragmentUserGold
import com.zenvalor.read.ui.fragment.FragmentUserGoldConversion
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import user.UserManager
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import repository.UserInfoRepository

@Route(path = "/mine/page_mine_withdrawal", extras = 43536)
class YDActivityWithdrawal : AppActivity() {

    private lateinit var viewBinding: YdActivityWithdrawalBinding
    /**
     * Tab currently selected, 0 for withdrawal and 1 for exchange; onRecordClick reads it to pick
     * the record screen.
     */
    private var selectedIndex = 0
    private var commonNavigator: CommonNavigator? = null
    private var pagerAdapter: FragmentPagerAdapter<AppFragment<*>>? = null
    private var titleAdapter: CommonNavigatorAdapter? = null
    /**
     * Holds only the title view built most recently, since getTitleView overwrites it for each
     * index.
     */
    private var titleView: CommonPagerTitleView? = null
    /**
     * Formatted balance strings; they stay empty until a user with recommendUser is present, and
     * keep their last values when it later is not.
     */
    private var money = ""
    private var myGold = ""

    /**
     * Its size is the tab count reported to the navigator and must match the two fragments added
     * in initPager, in the same order.
     */
    private val titles = arrayOf("提现", "兑换")


    override fun initData() {
        initPager()
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        viewBinding = YdActivityWithdrawalBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        // Fills money before initPager runs. The string is passed to
        // FragmentUserGold.newInstance as it stands at that call, so a later refreshBalance does
        // not change what that fragment received.
        refreshBalance()
        viewBinding.backView.setOnClickListener { onCloseClick(it) }
    }


    private fun initPager() {
        // Page 0 is the withdrawal fragment, built with the money string as it is now, and page 1
        // the exchange fragment.
        pagerAdapter = FragmentPagerAdapter<AppFragment<*>>(this).apply {
            //金币收益
            addFragment(FragmentUserGold.newInstance(money))
            addFragment(FragmentUserGoldConversion.newInstance())
        }

        with(viewBinding) {
            viewPager.adapter = pagerAdapter
            magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"))
        }

        commonNavigator = CommonNavigator(this).apply {
            // Adjust mode spreads the titles evenly across the indicator's width instead of
            // letting them scroll.
            setAdjustMode(true)
        }

        titleAdapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                return titles.size
            }

            // Called once per index; each call inflates a fresh title layout, and the listener and
            // click handler close over that index and its textView.
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                titleView = CommonPagerTitleView(context)
                val view =
                    LayoutInflater.from(context).inflate(R.layout.mine_gold_title_layout, null)
                val textView = view.findViewById<TextView>(R.id.title)
                textView.text = titles[index]

                titleView?.apply {
                    setContentView(view)
                    onPagerTitleChangeListener = object :
                        CommonPagerTitleView.OnPagerTitleChangeListener {
                        override fun onSelected(index: Int, totalCount: Int) {
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    activity,
                                    R.color.color_6B63FF
                                )
                            )
                            // Selection is the only place selectedIndex and the record label
                            // change, so tab taps and swipes both update them here.
                            selectedIndex = index
                            if (index == 0) {
                                viewBinding.tvRecord
                                    .setText(getString(R.string.mine_withdrawal_record))
                            } else {
                                viewBinding.tvRecord
                                    .setText(getString(R.string.mine_exchange_record))
                            }

                        }

                        override fun onDeselected(index: Int, totalCount: Int) {
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    activity,
                                    R.color.color_999999
                                )
                            )
                        }

                        override fun onEnter(
                            index: Int,
                            totalCount: Int,
                            enterPercent: Float,
                            leftToRight: Boolean
                        ) {
                        }

                        override fun onLeave(
                            index: Int,
                            totalCount: Int,
                            leavePercent: Float,
                            leftToRight: Boolean
                        ) {
                        }
                    }

                    setOnClickListener {
                        // Setting the pager page, rather than the indicator, lets the pager
                        // binding drive onSelected and onDeselected for both titles.
                        viewBinding.viewPager.currentItem = index
                    }
                }
                return titleView!!
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                // Returning null draws no indicator line; selection shows by text colour alone.
                return null
            }
        }
        commonNavigator?.adapter = titleAdapter
        viewBinding.magicIndicator.navigator = commonNavigator

        // Read after the navigator is set on magicIndicator, which is when CommonNavigator builds
        // this container; dividers go only between titles.
        val titleContainer: LinearLayout = commonNavigator!!.titleContainer
        titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        // Forwards the pager's scrolling and page selection to the indicator, so swipes fire the
        // title callbacks.
        ViewPagerHelper.bind(viewBinding.magicIndicator, viewBinding.viewPager)

        viewBinding.tvRecord.setOnClickListener { onRecordClick(it) }
    }

    private fun onRecordClick(view: View) {
        // For example, after the exchange tab is selected, selectedIndex is 1 and the exchange
        // record screen opens; any value other than 0 goes there.
        if (selectedIndex == 0) {
            startActivity(Intent(this@YDActivityWithdrawal, YDActivityWithdrawalRecord::class.java))
        } else {
            startActivity(Intent(this@YDActivityWithdrawal, YDActivityExchangeRecord::class.java))
        }
    }

    private fun loadData() {
        // The fetched user info is stored before the callback, which redraws the balance.
        UserInfoRepository.fetchUserInfo { data -> onUserInfoLoaded(data) }
    }

    /** FragmentUserGold calls this after a withdrawal, to reload the balance. */
    fun refreshData() = loadData()

    /** FragmentUserGoldConversion calls this after an exchange, to reload the balance. */
    fun onConversionSucceed() = loadData()

    /**
     * data is not read; the balance comes from the user UserManager holds now.
     */
    fun onUserInfoLoaded(data: HttpData<*>) {
        refreshBalance()
    }

    private fun refreshBalance() {
        // Both the user info and its recommendUser must be non-null before money and myGold are
        // read.
        if (UserManager.getInstance().getUserInfo() != null && UserManager.getInstance()
                .getUserInfo().recommendUser != null) {
            money = SystemUtil.formatNumber(
                UserManager.getInstance().getUserInfo().recommendUser.money,
                false
            )
            myGold = SystemUtil.formatNumber(
                UserManager.getInstance().getUserInfo().recommendUser.myGold,
                false
            )
        }
        viewBinding.tvGold.text = myGold
        // With no user loaded, money is still empty and the label shows only the common_yuan text.
        viewBinding.tvMoney.text = money + getString(R.string.common_yuan)
    }

    override fun getLayoutId(): Int {
        return R.layout.yd_activity_withdrawal
    }


    private fun onCloseClick(view: View) {
       this.finish()
    }

    companion object {
        /**
         * Static entry, callable from Java, that forwards to onUserInfoLoaded on the given
         * activity and so redraws its balance.
         */
        @JvmStatic
        fun handleData(withdrawal: YDActivityWithdrawal, data: HttpData<*>) {
            withdrawal.onUserInfoLoaded(data)
        }
    }

}
