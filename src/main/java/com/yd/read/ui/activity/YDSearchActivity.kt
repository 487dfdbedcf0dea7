/*
 * Runs a search screen with a keyword field, a suggestion view and a tabbed result pager. A search
 * can start from the keyboard action, the search button, a picked suggestion or the start
 * fragment's callback. Each one saves the keyword to history, asks the server for the tab list,
 * and then rebuilds the result fragments and the indicator. At startup, recommended words are
 * fetched and a main-looper handler rotates them through the field's hint every five seconds. The
 * visibility of the result layout is the shared flag that back presses and text edits use to tell
 * whether results are showing.
 */
package com.yd.read.ui.activity

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentTransaction

import com.alibaba.android.arouter.facade.annotation.Route
import com.yd.base.adapter.FragmentPagerAdapter
import com.yd.base.widget.layout.NestedViewPager
import com.yd.base.widget.view.CustomIndicator
import com.zenvalor.base.widget.view.ScaleTransitionPagerTitleView
import com.zenvalor.lib.base.app.AppActivity
import com.zenvalor.lib.base.app.AppFragment
import com.zenvalor.lib.http.model.HttpData
import com.yd.lib.http.model.http.HttpApi
import com.yd.read.R
import com.yd.read.bean.YDSearchFuzzyBean
import com.yd.read.bean.YDSearchTabBean
import com.yd.read.ui.fragment.YDSearchBookFragment
import com.yd.read.ui.fragment.YDSearchCircleFragment
import com.yd.read.ui.fragment.YDSearchStartFragment
import com.yd.read.widget.SearchAssociateView

import java.lang.ref.WeakReference

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

import com.hjq.http.listener.OnHttpListener

import user.UserManager

import utils.isEmpty
import utils.ClickUtils

import com.hjq.toast.ToastUtils

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

import net.lucode.hackware.magicindicator.ViewPagerHelper

import display.DisplayUtils

/**
 * des:搜索
 */
@Route(path = "/home/page_search")
class YDSearchActivity : AppActivity(), TextWatcher {
    private val backImage by lazy { findViewById<ImageView>(R.id.back_img) }
    private val deleteImage by lazy { findViewById<ImageView>(R.id.titleSearchDeleteIV) }
    private val searchEditText by lazy { findViewById<EditText>(R.id.titleSearchET) }
    private val searchButton by lazy { findViewById<TextView>(R.id.searchBt) }
    private val associateView by lazy { findViewById<SearchAssociateView>(R.id.input_associate) }
    /**
     * Holds the type of the last picked suggestion until the pager is built; setupPagerAdapter
     * jumps tabs only when it is 7, then resets it to 1.
     */
    private var pendingTabState = 1
    private var hintHandler: HintHandler? = null
    /**
     * Delay in milliseconds between two hint switches, used both for the first schedule and for
     * each reschedule.
     */
    private val hintIntervalMs = 5000
    /**
     * Position of the next hint word to show; the handler advances it and wraps it back to 0.
     */
    private var hintIndex: Int = 0
    /**
     * Empty until loadRecommendHints succeeds; while it is empty the handler does not reschedule,
     * so rotation stops.
     */
    private var hintWords: List<String> = mutableListOf()
    private var userManager: UserManager? = null

    private val viewPager by lazy { findViewById<NestedViewPager>(R.id.view_pager) }
    private val indicator by lazy { findViewById<MagicIndicator>(R.id.indicator) }
    private val resultLayout by lazy { findViewById<LinearLayout>(R.id.searchResultLlt) }

    private var startFragment: YDSearchStartFragment? = null
    private var pagerAdapter: FragmentPagerAdapter<AppFragment<*>>? = null
    private var fragmentTransaction: FragmentTransaction? = null

    /**
     * Last searched keyword; every result fragment created in setupPagerAdapter receives it.
     */
    private var keyword: String = ""
    /**
     * Tabs returned by the server; their count (1 to 3) decides which fragments setupPagerAdapter
     * creates.
     */
    private var tabs: List<YDSearchTabBean> = mutableListOf()

    companion object {
        private val MSG_SWITCH_HINT = 7

        // Message code that HintHandler reacts to; it ignores any other code.
        @JvmStatic
        val messageWhat: Int
            get() = MSG_SWITCH_HINT
    }

    override fun getLayoutId(): Int {
        return R.layout.yd_search_new_activity
    }

    override fun initView() {
        // May be null if the layout has no such fragment; in that case the search and
        // clear-history callbacks below are never wired.
        startFragment =
            supportFragmentManager.findFragmentById(R.id.startFragment) as YDSearchStartFragment?
        fragmentTransaction = supportFragmentManager.beginTransaction()
        hintHandler = HintHandler(this)

        searchEditText!!.addTextChangedListener(this)
        // The search and unspecified IME actions submit and return true to consume the event; any
        // other action returns false so the system handles it.
        searchEditText!!.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH,
                EditorInfo.IME_ACTION_UNSPECIFIED -> {
                    submitSearch()
                    return@setOnEditorActionListener true
                }

                else -> {}
            }
            false
        }
        associateView?.setOnAssociateListener(object : SearchAssociateView.OnAssociateListener {
            override fun onAssociateSelected(bean: YDSearchFuzzyBean) {
                with(bean) {
                    val name = bean.name
                    // Stored before searching so that the asynchronous tab load later sees this
                    // suggestion's type.
                    pendingTabState = bean.type

                    // 填充输入框
                    with(searchEditText!!) {
                        // setText fires onTextChanged, which hides results and shows suggestions
                        // again, so performSearch and hideAssociateView must run after it to close
                        // them.
                        setText(name)
                        setSelection(searchEditText!!.text.length)
                        performSearch(name)
                    }
                    hideAssociateView()
                    hideKeyboard(searchEditText)
                }
            }
        })
        searchEditText!!.requestFocus()

        backImage?.setOnClickListener { onBackPressed() }
        // Setting empty text also fires onTextChanged, which hides the delete icon.
        deleteImage?.setOnClickListener {
            hideAssociateView()
            hideResultLayout()
            hideKeyboard(searchEditText)
            searchEditText?.setText("")
        }
        searchButton?.setOnClickListener {
            // Taps that arrive within 800 ms of the previous one on this button are dropped.
            if (ClickUtils.isFastDoubleClick(R.id.searchBt, 800L)) {
                return@setOnClickListener
            }
            submitSearch()
        }
        if (startFragment != null) {
            startFragment?.setSearchCallback(object : YDSearchStartFragment.SearchCallback {
                // As with a suggestion pick, setText reopens suggestions through the watcher, and
                // performSearch then hides them.
                override fun onSearch(keyword: String) {
                    // sync EditText with the picked keyword, then search
                    searchEditText?.setText(keyword)
                    searchEditText?.setSelection(keyword.length)
                    hideKeyboard(searchEditText)
                    performSearch(keyword)
                }

                override fun onClearHistory() {
                    hideKeyboard(searchEditText)
                }

            })
        }
    }

    override fun initData() {
        userManager = UserManager.getInstance()
        loadRecommendHints()
    }

    /**
     * Holds the activity only weakly, so delayed messages still queued do not keep a finished
     * activity alive; it runs on the main looper because it touches views.
     */
    class HintHandler(activity: YDSearchActivity) : Handler(Looper.getMainLooper()) {
        private val activityRef = WeakReference(activity)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val activity = activityRef.get() ?: return

            when (msg.what) {
                messageWhat -> {
                    if (activity.hintWords.isNotEmpty()) {
                        // Example with three words: after loadRecommendHints shows word 0, the
                        // ticks show words 0, 1 and 2. The next tick finds index 3, resets it to 0
                        // and leaves the hint unchanged, so one full cycle takes four ticks.
                        if (activity.hintIndex < activity.hintWords.size) {
                            activity.searchEditText?.hint = activity.hintWords[activity.hintIndex]
                            activity.hintIndex++
                        } else {
                            activity.hintIndex = 0
                        }
                        // Reschedules itself, so the loop ends only when the word list is empty or
                        // onDestroy clears the queue.
                        activity.hintHandler?.sendEmptyMessageDelayed(messageWhat, activity.hintIntervalMs.toLong())
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        hideResultLayout()
        associateView?.release()
        searchEditText!!.removeTextChangedListener(this)
        // Clearing the queue and nulling the field breaks the self-rescheduling chain, because the
        // handler reschedules through this field.
        hintHandler?.removeCallbacksAndMessages(null)
        hintHandler = null
    }

    /**
     * [TextWatcher]
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Any edit hides the result layout. Non-empty text shows the delete icon and asks the
        // suggestion view for matches, and empty text hides both.
        val content = s.toString()
        hideResultLayout()

        if (!TextUtils.isEmpty(content)) {
            deleteImage?.visibility = View.VISIBLE
            associateView?.visibility = View.VISIBLE
            associateView?.associate(content)
        } else {
            hideAssociateView()
            deleteImage?.visibility = View.GONE
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(s: Editable?) {}

    /**
     * Builds a new adapter on every search. Tab 0 is always a book fragment and tabs 1 and 2 are
     * circle fragments; a tab count outside 1 to 3 adds no fragments, while the indicator still
     * counts tabs.size.
     */
    fun setupPagerAdapter() {
        pagerAdapter = FragmentPagerAdapter(this)
        when (tabs.size) {
            1 -> {
                pagerAdapter!!.addFragment(YDSearchBookFragment.newInstance(tabs[0].tabType, keyword))
            }

            2 -> {
                pagerAdapter!!.addFragment(YDSearchBookFragment.newInstance(tabs[0].tabType, keyword))
                pagerAdapter!!.addFragment(
                    YDSearchCircleFragment.newInstance(
                        tabs[1].tabType, keyword
                    )
                )
            }

            3 -> {
                pagerAdapter!!.addFragment(YDSearchBookFragment.newInstance(tabs[0].tabType, keyword))
                pagerAdapter!!.addFragment(
                    YDSearchCircleFragment.newInstance(
                        tabs[1].tabType, keyword
                    )
                )
                pagerAdapter!!.addFragment(
                    YDSearchCircleFragment.newInstance(
                        tabs[2].tabType, keyword
                    )
                )
            }
        }
        viewPager?.adapter = pagerAdapter
        indicator?.setBackgroundColor(Color.parseColor("#ffffff"))
        val commonNavigator = CommonNavigator(getContext())
        // The navigator adapter reads tabs when the indicator asks, so it reflects the list
        // assigned just before this call.
        commonNavigator.adapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                return tabs.size
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                val indicator = CustomIndicator(context)
                indicator.mode = 2
                indicator.lineWidth = DisplayUtils.dp(context, 16.0)
                indicator.lineHeight = DisplayUtils.dp(context, 2.0)
                indicator.yOffset = DisplayUtils.dp(context, 1.0)
                indicator.roundRadius = DisplayUtils.dp(context, 1.5)
                indicator.setColors(ContextCompat.getColor(getActivity()!!, R.color.color_636BFF))
                return indicator
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val simplePagerTitleView = ScaleTransitionPagerTitleView(context)
                //设置文字
                simplePagerTitleView.text = tabs[index].tabName
                //设置文字颜色
                simplePagerTitleView.normalColor = Color.parseColor("#999999")
                simplePagerTitleView.selectedColor = Color.parseColor("#333333")
                simplePagerTitleView.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP, 18F
                )
                //设置事件监听
                simplePagerTitleView.setOnClickListener { viewPager?.currentItem = index }
                return simplePagerTitleView
            }
        }
        indicator?.navigator = commonNavigator
        commonNavigator.titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        // Binds the indicator to the pager so that it follows page scrolls and selection.
        ViewPagerHelper.bind(indicator!!, viewPager!!)
        // 联想词类型为 7 时定位到类型为 2 的 Tab
        if (tabs.isNotEmpty() && pendingTabState == 7) {
            // indexOf matches only if YDSearchTabBean equality treats a tab of type 2 as equal to
            // this probe; when it returns -1, the first tab is shown instead.
            val index = tabs.indexOf(YDSearchTabBean().apply {
                setTabType(2)
            })
            viewPager?.currentItem = if (index != -1) index else 0
            // Reset so that later searches not started from a type-7 suggestion open on the
            // default tab.
            pendingTabState = 1
        }
    }


    /**
     * The tab request is asynchronous, so the pager is rebuilt later in its callback, while
     * history saving and the start fragment's history refresh happen right away.
     */
    fun performSearch(keyword: String) {
        this.keyword = keyword
        loadSearchTabs()
        hideAssociateView()
        saveSearchHistory(keyword)
        startFragment?.setupHistory()
    }

    fun hideResultLayout() {
        resultLayout?.visibility = View.GONE
    }

    /**
     * Keeps history newest first with a limit of 20. A keyword that is already stored is moved to
     * the front. With 20 stored and a new keyword, the item at index 19 is dropped and the new one
     * is inserted at 0, which leaves 20.
     */
    fun saveSearchHistory(keyword: String) {
        if (isEmpty(keyword)) {
            return
        }
        // A missing stored history starts from an empty list.
        val searchHistory = userManager!!.getSearchHistory() ?: mutableListOf()

        if (searchHistory.contains(keyword)) {
            // 如果已存在，先删除旧的
            searchHistory.remove(keyword)
        } else if (searchHistory.size >= 20) {
            // 如果达到上限，删除最老的
            searchHistory.removeAt(19)
        }

        searchHistory.add(0,keyword)
        userManager!!.putValue(searchHistory, "search_history")
    }

    /**
     * Results appear only when the response code is 0 and the data is non-null. Any other response
     * just hides suggestions, and a request failure also shows a network-error toast.
     */
    fun loadSearchTabs() {
        HttpApi.post(this).url("search/v2/searchTabList").request(object : OnHttpListener<HttpData<List<YDSearchTabBean>>?> {
            override fun onSucceed(data: HttpData<List<YDSearchTabBean>>?) {
                if (data?.code == 0 && data.data != null) {
                    resultLayout?.visibility = View.VISIBLE
                    tabs = data.data!!
                    setupPagerAdapter()
                } else {
                    hideAssociateView()
                }
            }

            override fun onFail(e: Exception?) {
                hideAssociateView()
                ToastUtils.show(R.string.http_network_error)
            }
        })
    }

    /**
     * An empty field falls back to the current hint, usually the rotating recommended word, and
     * searches with it. If the hint is empty too, only a prompt toast is shown.
     */
    fun submitSearch() {
        hideKeyboard(searchEditText)
        if (TextUtils.isEmpty(searchEditText!!.text)) {
            if (!TextUtils.isEmpty(searchEditText!!.hint)) {
                val hint = searchEditText!!.hint.toString()
                // Putting the hint into the field fires the text watcher, the same as typing it
                // would.
                searchEditText!!.setText(hint)
                performSearch(hint)
            } else {
                ToastUtils.show(getString(R.string.search_enter_content))
            }
        } else {
            performSearch(searchEditText!!.text.toString())
        }
    }

    /**
     * Null data returns early and leaves the word list empty, so rotation never starts. On success
     * the first word is shown at once and the first rotation tick is scheduled one interval later.
     */
    fun loadRecommendHints() {
        HttpApi.get(this)
            .url("config/book/recommend")
            .request(object : OnHttpListener<HttpData<List<String>>?> {
                override fun onSucceed(data: HttpData<List<String>>?) {
                    hintWords = data?.data ?: return
                    if (hintWords.isNotEmpty()) {
                        searchEditText?.hint = hintWords[0]
                        hintHandler?.sendEmptyMessageDelayed(messageWhat, hintIntervalMs.toLong())
                    }
                }

                // A failure leaves the field's original hint in place and starts no rotation.
                override fun onFail(e: Exception) {
                }

            })
    }

    override fun onBackPressed() {
        // While results are showing, the first back press clears the search and stays on the
        // screen; only the next press leaves.
        if (resultLayout?.visibility == View.VISIBLE) {
            hideResultLayout()
            hideAssociateView()
            searchEditText?.setText("")
            return
        }
        super.onBackPressed()
    }

    /**
     * Besides hiding the view, hide() is also called on the suggestion view.
     */
    fun hideAssociateView() {
        associateView?.visibility = View.GONE
        associateView?.hide()
    }
}
