/*
 * Hosts the book-friend square: a tab strip over a view pager of community lists, plus a floating
 * publish button that fans out two sub-buttons over a dimmed mask. initView looks up the views,
 * builds the tabs and wires the click handlers, and initData then collects the two sub-buttons
 * into publishButtons, which the animations iterate. Every open or close runs animateButtons and
 * then startMenuAnimation, and both read expandDirection. toggleButtons flips that field only when
 * the last button's x animator ends, so both calls see the same direction for a given tap.
 * Sub-button taps route to other pages through ARouter and then collapse the menu.
 */
package com.yd.module.square.fragment

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.imageview.ShapeableImageView
import com.yd.base.adapter.FragmentPagerAdapter
import com.yd.base.widget.layout.NestedViewPager
import com.yd.base.widget.view.RoundTextView
import com.zenvalor.lib.base.app.AppActivity
import com.zenvalor.lib.base.app.AppFragment
import com.yd.module.square.R
import display.dpToPx
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import net.lucode.hackware.magicindicator.ViewPagerHelper
import com.alibaba.android.arouter.launcher.ARouter
import analytics.event.StatsReporter
import date.getTodayText
import kotlin.math.cos
import kotlin.math.sin

/**
 * 书友广场容器页面
 */
@Route(path = "/square_/page_book_fm_square")
class YdSquareFragment : AppFragment<AppActivity>() {


    /**
     * setupTabs sets the page order, and tab clicks in TitleAdapter set this pager's currentItem
     * directly.
     */
    private var bookFriendPager: NestedViewPager? = null
    private var pagerAdapter: FragmentPagerAdapter<AppFragment<*>>? = null
    private var publishSubjectView: ShapeableImageView? = null
    private var publishAnswerView: ShapeableImageView? = null
    private var dateView: TextView? = null
    private var timeFrame: FrameLayout? = null
    private var indicator: MagicIndicator? = null
 // 点击后展开/收起子按钮的那个 view
    private var publishImageView: ShapeableImageView? = null
    private var publishView: View? = null
    /**
     * Holds the result of the lack-book route. When it is null, both that page and its "拯救书荒"
     * title are left out, which keeps titles and pages aligned.
     */
    private var lackBookFragment: Fragment? = null
    private var refererPageName = ""
    // 子按钮的控件集合
    private var publishButtons = ArrayList<ShapeableImageView>()

    // 动画距离
    private var distance = 80

    /**
     * Indicates the current expansion direction.
     */
    private var expandDirection = 1

    override fun getLayoutId() = R.layout.square_yd_fragment

    /**
     * Both sub-button views must already be assigned by initView when this runs, or the !! throws.
     * The order they are added here is the index order used for their fan-out angles.
     */
    override fun initData() {
    // 将子按钮控件放置到集合中
        publishButtons.add(publishSubjectView!!)
        publishButtons.add(publishAnswerView!!)
    }

    override fun initView() {
        bookFriendPager = findViewById(R.id.book_friend_viewpager)
        bookFriendPager?.setCanScrollHor(false)
        publishSubjectView = findViewById(R.id.publish_subject)
        publishAnswerView = findViewById(R.id.publish_answer)
        publishImageView = findViewById(R.id.publish_img)
        timeFrame = findViewById(R.id.frame_time)
        dateView = findViewById(R.id.publish_date)
        publishView = findViewById(R.id.publish_view)
        indicator = findViewById(R.id.book_friend_indicator)

        // 点击遮罩收起子按钮
        publishView?.setOnClickListener { onToggleClick(this, it) }
        // 日期
        dateView?.text = getTodayText()

        // Titles are given in page order, and setupTabs drops "拯救书荒" when its page is missing.
        setupTabs(listOf("话题",
            "书友圈",
            "拯救书荒",
            "你问我答"))

        // The main button is the only entry point that can expand the menu, and it also collapses
        // it.
        publishImageView?.setOnClickListener { onPublishImageClick(this, it) }
        // 话题
        publishSubjectView?.setOnClickListener { onPublishSubjectClick(this, it) }
        // 你问我答
        publishAnswerView?.setOnClickListener { onPublishAnswerClick(this, it) }
    }

    override fun pageName(): String {
        return "书架-${getString(R.string.home_square)}"
    }

    /**
     * Spreads the buttons between 120° and 170° from the positive x axis, using Int division for
     * the step. For total 2 this gives 120° and 170°; for total 4 the step is 50/3 = 16, giving
     * 120°, 136°, 152° and 168°. total must be at least 2, because total - 1 is a divisor.
     */
    private fun getButtonAngle(total: Int, index: Int): Float {
        val angle = 120 + 50 / (total - 1) * index
        return Math.toRadians(angle.toDouble()).toFloat()
    }

    /**
     * Chooses the enter or exit animations from expandDirection before toggleButtons flips it. The
     * mask fades up to 0.7 alpha when opening and down to 0 when closing.
     */
    private fun startMenuAnimation() {
        // time frame slide animation
        val linearLayoutAnimation: Animation = if (expandDirection == 1) {
            AnimationUtils.loadAnimation(attachActivity, R.anim.enter_bottom_menu)
        }
        else {
            AnimationUtils.loadAnimation(attachActivity, R.anim.exit_bottom_menu)
        }
        timeFrame?.startAnimation(linearLayoutAnimation)

        // add fade animation
        val alphaAnimation = if (expandDirection == 1) AlphaAnimation(0.0f, 0.7f)
        else AlphaAnimation(0.7f, 0.0f)
        // 300 ms matches the button animators' 100 ms delay plus their 200 ms run, so the mask and
        // the buttons finish together.
        alphaAnimation.setDuration(300)
        val expanding = expandDirection == 1
        alphaAnimation.setAnimationListener(object : Animation.AnimationListener{
            override fun onAnimationRepeat(p0: Animation?) {

            }

            override fun onAnimationEnd(p0: Animation?) {
                // This uses the direction from the fade's start: toggleButtons flips expandDirection
                // once the button animations end, also about 300ms after the start.
                if (expanding) {
                    publishView?.visibility = View.VISIBLE
                }
                else {
                    publishView?.visibility = View.GONE
                }
            }

            override fun onAnimationStart(p0: Animation?) {

            }

        })
        publishView?.startAnimation(alphaAnimation)
    }

    /**
     * Moves each button by an 80 dp vector at its angle, outward when expandDirection is 1 and
     * back by the same vector when it is -1. For two buttons expanding, index 0 at 120° moves
     * 80·cos120° = -40 dp in x and -(80·sin120°) ≈ -69 dp in y, so left and up. Index 1 at 170°
     * moves about -79 dp in x and -14 dp in y.
     */
    private fun animateButtons(list: List<ShapeableImageView>) {
        for ((index, item) in list.withIndex()) {

            // 将每个按钮设置为可见
            item.visibility = View.VISIBLE

            // 计算按钮动画的 x 坐标的变化量
            val xOffset = expandDirection * distance.dpToPx().toFloat() *
                    cos(getButtonAngle(list.size, index).toDouble()).toFloat()

            // The sign is negated because screen y grows downward, so a positive sine lifts the
            // button.
            val yOffset = -(expandDirection * distance.dpToPx().toFloat() *
                    sin(getButtonAngle(list.size, index).toDouble()).toFloat())

            // Offsets are added to the current position, so a collapse with the opposite sign
            // undoes the previous expand.
            val x: Float = item.x + xOffset
            val xAnimator = ObjectAnimator.ofFloat(item, "x", item.x, x)
            xAnimator.setDuration(200)
            xAnimator.setStartDelay(100)
            xAnimator.start()

            val yAnimator = ObjectAnimator.ofFloat(item, "y", item.y, item.y + yOffset)
            yAnimator.setDuration(200)
            yAnimator.setStartDelay(100)
            yAnimator.start()
            // 添加动画监听器，在动画结束后执行相应的操作
            xAnimator.addListener(object : Animator.AnimatorListener{
                // The end of any button's x animator re-enables the main button, but only the last
                // index calls toggleButtons, so expandDirection flips once per run. The check uses
                // publishButtons.size, which equals list.size because every caller passes
                // publishButtons.
                override fun onAnimationEnd(p0: Animator?) {
                    publishImageView?.isEnabled = true
                    if (index == publishButtons.size -1) {
                        toggleButtons()
                    }
                }

                override fun onAnimationCancel(p0: Animator?) {

                }

                override fun onAnimationRepeat(p0: Animator?) {

                }

                override fun onAnimationStart(p0: Animator?) {

                }

            })
        }
    }

    /**
     * Reports the click with the tapped button's name, the value held in refererPageName and a
     * fixed page name.
     */
    private fun trackPublishClick(buttonName: String) {
        StatsReporter.dispatch(
                    context,
                    "clk_btn_slyd",
                    StatsReporter.newBuilder()
                        .addParam("button_name", buttonName)
                        .addParam("referer_pageName", refererPageName)
                        .addParam("page_name", "书友广场页")
                        .getParams()
                )
    }

    /**
     * Pages are ordered as two YdAllBookFriendFragment lists (0 and 1), then the optional
     * lack-book page, then list 3. The title list is trimmed the same way, so index i of titles
     * names page i.
     */
    private fun setupTabs(titles: List<String>){
        // 设置适配器
        pagerAdapter = FragmentPagerAdapter(this)
        pagerAdapter!!.addFragment(YdAllBookFriendFragment.newInstance(0))
        pagerAdapter!!.addFragment(YdAllBookFriendFragment.newInstance(1))
        lackBookFragment = ARouter.getInstance().build("/home/page_save_lack_book").navigation() as Fragment?

        if (lackBookFragment != null) {
            // 缺书
            pagerAdapter!!.addFragment(lackBookFragment as AppFragment<*>)
        }
        // 你问我答
        pagerAdapter!!.addFragment(YdAllBookFriendFragment.newInstance(3))

        bookFriendPager?.adapter = pagerAdapter

        val commonNavigator = CommonNavigator(attachActivity)
        commonNavigator.isSkimOver = true
        // titles - "拯救书荒" removes that one entry, so the four titles become three when the route
        // returns no fragment.
        val navigatorAdapter = TitleAdapter(if (lackBookFragment == null) titles - "拯救书荒" else titles, this)
        commonNavigator.adapter = navigatorAdapter

        indicator?.navigator = commonNavigator
        commonNavigator.titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        // Binding forwards pager scrolling and selection to the navigator, which drives
        // ColorChangeListener's select and deselect calls.
        ViewPagerHelper.bind(indicator!!, bookFriendPager!!)
    }

    /**
     * Toggles the state of buttons and the time frame view based on the current expansion direction.
     * When expanded, buttons are displayed, and the time frame is visible. When collapsed, buttons are
     * hidden, and the time frame is also hidden.
     */
    private fun toggleButtons() {
        // Runs after the button animators end. A value of -1 means the buttons were just moved
        // back, so they are hidden and the next tap expands. Otherwise they were just fanned out,
        // so they stay shown and the next tap collapses.
        if (expandDirection == -1) {
            // Collapse the buttons
            for (i in publishButtons.indices) {
                publishButtons[i].visibility = View.INVISIBLE
            }
            expandDirection = 1
            timeFrame?.visibility = View.INVISIBLE
        }
        else {
            // Expand the buttons by making them visible
            for (i in publishButtons.indices) {
                publishButtons[i].visibility = View.VISIBLE
            }
            expandDirection = -1
            timeFrame?.visibility = View.VISIBLE
        }
    }


    /**
     * 顶部标签的导航适配器
     */
    private class TitleAdapter(private val titles: List<String>, private val fragment: YdSquareFragment): CommonNavigatorAdapter() {

        override fun getCount(): Int {
            return titles.size
        }

        /**
         * Inflates one custom title per tab. Tapping it sets the pager's current item to the same
         * index, which lines up because titles was trimmed alongside the pages.
         */
        override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
            val commonPagerTitleView = CommonPagerTitleView(context)

            // load custom layout
            val customLayout = LayoutInflater.from(context).inflate(R.layout.square_yd_pager_title_layout, null)
            val titleText = customLayout.findViewById<RoundTextView>(R.id.title)

            titleText.text = titles[index]

            commonPagerTitleView.setContentView(customLayout)
            commonPagerTitleView.onPagerTitleChangeListener = ColorChangeListener(titleText)
            commonPagerTitleView.setOnClickListener {
                // switch to the tapped page
                fragment.bookFriendPager?.currentItem = index
            }
            return commonPagerTitleView
        }

        /**
         * No indicator is drawn, so the selected tab shows only through the color swap below.
         */
        override fun getIndicator(context: Context?): IPagerIndicator? {
            return null
        }

        /**
         * onEnter and onLeave are empty, so colors switch at once on selection instead of blending
         * during a swipe.
         */
        class ColorChangeListener(private val view: RoundTextView) : CommonPagerTitleView.OnPagerTitleChangeListener {
            override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {

            }

            override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {

            }

            override fun onSelected(index: Int, totalCount: Int) {
                view.setBackgroundColor(Color.parseColor("#D7D6FE"))
                view.setTextColor(Color.parseColor("#6B63FF"))

            }

            override fun onDeselected(index: Int, totalCount: Int) {
                view.setBackgroundColor(Color.parseColor("#F7F7F7"))
                view.setTextColor(Color.parseColor("#999999"))
            }

        }
    }

    /**
     * 点击遮罩收起子按钮
     */
    private fun onToggleClick(squareFragment: YdSquareFragment, it: View) {
        // Acts only in the expanded state (-1); a tap on the mask while collapsed does nothing.
        if (expandDirection == -1) {
            animateButtons(publishButtons)
            startMenuAnimation()
        }
    }

    //点击话题按钮
    private fun onPublishSubjectClick(squareFragment: YdSquareFragment, it: View) {
        // Opens the topic editor with a referer extra and slide transitions, records the click,
        // then collapses the menu with the same animation pair used by the other taps.
        ARouter.getInstance().build("/square_/page_topic_editor")
            .withString("referer_pageName", "书友广场")
            .withTransition(R.anim.bs_right_in_activity, R.anim.bs_right_out_activity)
            .navigation(context)

        trackPublishClick(getString(R.string.square_publish_subject))
        // 动画收缩按钮
        animateButtons(publishButtons)
        startMenuAnimation()
    }

    // 点击你问我答按钮
    private fun onPublishAnswerClick(squareFragment: YdSquareFragment, it: View) {
        // Unlike the topic button, this opens the question page without extras or tracking before
        // collapsing.
        ARouter.getInstance().build("/square_/page_book_ask_question").navigation(context)
        animateButtons(publishButtons)
        startMenuAnimation()
    }

    private fun onPublishImageClick(squareFragment: YdSquareFragment, it: View) {
        // Disabling the button ignores taps while the animation runs, so runs cannot overlap; the
        // end of any button's x animator enables it again.
        publishImageView?.isEnabled = false
        animateButtons(publishButtons)
        startMenuAnimation()
    }

    companion object {
        /**
         * Gives the fragment an empty arguments bundle.
         */
        fun newInstance() = YdSquareFragment().apply {
            arguments = Bundle()
        }
    }
}
