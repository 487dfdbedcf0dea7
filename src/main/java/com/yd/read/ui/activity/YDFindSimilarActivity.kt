/*
 * Shows books similar to the ones on the user's bookshelf. The shelf list is fetched first and,
 * for each book the user picks, a paged list of related books is loaded. loadBookshelf fills
 * bookList and the view pager and then loads the first book. Swiping or tapping a pager page goes
 * through showSimilarBook, which resets page to 1 and reloads. The shared page, bookId, alpha and
 * color fields tie together paging, the action bar title and the header tint.
 */
package com.yd.read.ui.activity

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.yd.base.info.BookBean
import com.yd.base.widget.StatusLayout
import com.zenvalor.lib.base.app.AppActivity
import com.zenvalor.lib.http.model.HttpData
import com.yd.lib.http.model.http.HttpApi
import com.yd.read.R
import com.yd.read.databinding.YdFindSimilarActivityBinding
import com.yd.read.ui.adapter.YDSimilarBookAdapter
import com.yd.read.ui.adapter.YDSimilarViewPagerAdapter
import com.hjq.http.listener.OnHttpListener
import kotlin.math.abs
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import okhttp3.Call
import com.scwang.smart.refresh.layout.api.RefreshLayout
import status.StatusLayoutHost
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import user.UserManager
import utils.blendColor
import helper.RefreshUtil
import utils.isEmpty
import helper.openBookPage

/**
 * Registered under this route path so ARouter can open the screen by path.
 */
@Route(path = "/home/page_book_shelf_similar")
class YDFindSimilarActivity : AppActivity(), StatusLayoutHost, OnRefreshListener {

    /**
     * Returns 0 because the content view is set from the view binding in initView.
     */
    override fun getLayoutId(): Int {
        return 0
    }

    override fun getStatusLayout(): StatusLayout {
        return binding.statusLayout
    }

    private lateinit var binding: YdFindSimilarActivityBinding
    private var viewPagerAdapter: YDSimilarViewPagerAdapter? = null
    private var bookAdapter: YDSimilarBookAdapter? = null
    /**
     * Shelf book whose related list is requested. It stays 0 until the bookshelf response arrives.
     */
    private var bookId = 0
    /**
     * Header scroll fraction from 0 to 1, kept so loadCover can tint the action bar to match the
     * current scroll.
     */
    private var alpha = 0f

    /**
     * Shelf books with shelfType 1, followed by three padding entries. This list backs the view
     * pager.
     */
    private val bookList: MutableList<BookBean> = mutableListOf()
    /**
     * One-based request page. Each request asks for 20 items.
     */
    private var page: Int = 1
    /**
     * Dominant cover colour from Palette. It holds 0 until the first cover has been analysed.
     */
    private var color: Int? = 0

    /**
     * View.setOnScrollChangeListener needs API 23, hence the annotation.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun initView() {
        binding = YdFindSimilarActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bookAdapter = YDSimilarBookAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = bookAdapter
        // Pull-down restarts paging at page 1, so the success handler replaces the list instead of
        // appending to it.
        binding.refreshLayout.setOnRefreshListener { page = 1; loadRelatedBooks(bookId) }
        // Load-more is routed through onRefresh, which advances the page before reloading.
        binding.refreshLayout.setOnLoadMoreListener(this::onRefresh)
        bookAdapter?.setOnItemClickListener { adapter, view, position ->
            val item = bookAdapter?.getItem(position) as BookBean
            openBookPage(activity, item.bookId.toString(), "找相似书页面", "")
        }

        // Maps scroll offset to alpha linearly over 600px. For example, scrollY 300 gives 1 -
        // 300/600 = 0.5, and anything past 600 gives 1.
        binding.scrollView.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            alpha = abs(scrollY).toFloat().let { scrollY ->
                if (scrollY > 600f) {
                    1.minus((600f - 600f) / 600f)
                } else {
                    1.minus((600f - scrollY) / 600f)
                }
            }
            // The book title appears in the action bar only once the header has fully scrolled
            // under it.
            if (alpha >= 1f) {
                binding.actionBar.setCenterTestView(binding.titleView.text.toString())
            } else {
                binding.actionBar.setCenterTestView("")
            }
            binding.actionBar.setBackgroundColor(alpha.blendColor(color!!))
        }
        binding.statusLayout.setTopViewMargin(300)
    }

    // 加载封面并设置背景色
    private fun loadCover(url: String) {
        // Decodes the cover as a Bitmap so Palette can read its pixels.
        Glide.with(activity)
            .asBitmap()
            .load(url)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // Palette runs asynchronously. When no dominant swatch is found, color_373737
                    // is used, so color is set before it is read.
                    Palette.from(resource).generate { palette ->
                        // 获取主色调作为背景色
                        color = palette?.getDominantColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.color_373737
                            )
                        )
                        binding.headerLayout.setBackgroundColor(color!!)
                        // Re-tints the action bar with the current alpha so the new colour shows
                        // without waiting for a scroll.
                        binding.actionBar.setBackgroundColor(alpha.blendColor(color!!))
                    }
                }

                override fun onLoadCleared(placeholder: Drawable?) {

                }
            })
    }

    private fun showSimilarBook(position: Int) {
        val book = bookList[position]
        // Entries without a cover or name are skipped entirely, so bookId, page and the list stay
        // on the previous book.
        if (isEmpty(book.cover) || isEmpty(book.bookName)) return
        loadCover(book.cover)
        bookId = book.bookId
        // a newly selected book starts again from the first page
        page = 1
        loadRelatedBooks(bookId)
        binding.titleView.text = "《${book.bookName}》的相似书"
    }

    private fun loadRelatedBooks(bookId: Int) {
        // The loading state is cleared again by showComplete or showLayout in the callbacks.
        showLoading()
        HttpApi.post(this)
            .api("book/manage/relatedBooks")
            .param("page", page)
            .param("limit", 20)
            .param("bookId", bookId)
            .request(object : OnHttpListener<HttpData<MutableList<BookBean>>> {
                override fun onSucceed(data: HttpData<MutableList<BookBean>>?) {
                    // A response with a non-zero code or null data leaves the existing items
                    // untouched.
                    if (data != null && data.code == 0 && data.data != null) {
                        // Page 1 replaces the list, and later pages append to it. An empty page
                        // adds nothing.
                        if (page == 1) bookAdapter?.data?.clear()
                        if (data.data?.isNotEmpty()!! && bookAdapter != null) {
                            bookAdapter?.addData(data.data as Collection<BookBean>)
                        }
                    }
                    // This check runs even after a rejected response, so items that are already
                    // shown stay visible and the empty state appears only when the adapter has
                    // none.
                    if (bookAdapter?.itemCount!! > 0) {
                        showComplete()
                    } else {
                        showLayout(ContextCompat.getDrawable(activity,R.drawable.status_empty_ic),"暂无相似书籍",null)
                    }
                }

                override fun onEnd(call: Call) {
                    call.cancel()
                    RefreshUtil.finish(binding.refreshLayout)
                    // Load-more stays enabled only while every page so far came back full. For
                    // example, page 2 with 40 items keeps it on, while 35 items turns it off.
                    binding.refreshLayout.setEnableLoadMore(bookAdapter?.itemCount!! >= page * 20)
                }

                override fun onFail(e: Exception) {
                    // a failed load-more asks for the same page next time
                    if (page > 1) page--
                    if (bookAdapter?.itemCount!! > 0) {
                        showComplete()
                    } else {
                        showLayout(ContextCompat.getDrawable(activity,R.drawable.status_empty_ic),"暂无相似书籍",null)
                    }
                }
            })
    }

    private fun setupViewPager() {
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageSelected(position: Int) {
                // Each selection schedules its own showSimilarBook call 200ms later, which
                // restarts the related list for that page.
                this@YDFindSimilarActivity.postDelayed({
                    showSimilarBook(position)
                }, 200L)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

                // Forwards the raw scroll offset to the adapter for its page effects.
                viewPagerAdapter?.onPageScrolled(
                    position,
                    positionOffset
                )
            }
        })
        // Tapping a page makes it current, which fires onPageSelected and reloads for that book.
        viewPagerAdapter?.setOnPageClickListener {
            binding.viewPager.currentItem = it
        }
    }

    private fun loadBookshelf() {
        HttpApi.post(this)
            .api("user/bookshelf/list")
            .param("userId", UserManager.getInstance().getUserId())
            .param("rangeFlag", 1)
            .request(object :
                OnHttpListener<HttpData<MutableList<BookBean>>> {
                override fun onSucceed(data: HttpData<MutableList<BookBean>>?) {
                    // Only entries with shelfType 1 are used. If there are none, the empty state
                    // is shown instead.
                    if (data?.data?.any { it.shelfType == 1 } == true) {
                        bookList.addAll(data.data!!.filter { it.shelfType == 1 }
                            .toMutableList())
                        // Set before the padding is added, so it points at the last real shelf
                        // book.
                        binding.viewPager.setLastPosition(bookList.size - 1)
                        bookId = bookList[0].bookId;
                        // One shared instance is appended three times as padding after the real
                        // books.
                        val endBook = BookBean()
                        bookList.add(endBook)
                        bookList.add(endBook)
                        bookList.add(endBook)
                        viewPagerAdapter = YDSimilarViewPagerAdapter(activity, bookList)
                        binding.viewPager.adapter = viewPagerAdapter
                        setupViewPager()
                        // The first book is loaded directly here rather than through the page
                        // listener.
                        loadCover(bookList[0].cover)
                        loadRelatedBooks(bookId)
                        binding.titleView.text = "《${bookList[0].bookName}》的相似书"
                    } else showLayout(ContextCompat.getDrawable(activity,R.drawable.status_empty_ic),"暂无相似书籍",null)
                }

                override fun onFail(e: Exception) {
                    showLayout(ContextCompat.getDrawable(activity,R.drawable.status_empty_ic),"暂无相似书籍",null)
                }

            })
    }

    override fun initData() {
        // Everything else starts from the bookshelf response.
        loadBookshelf()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Pull-up loads the next page; pull-down and showSimilarBook start again at page 1.
        page++
        loadRelatedBooks(bookId)
    }
}
