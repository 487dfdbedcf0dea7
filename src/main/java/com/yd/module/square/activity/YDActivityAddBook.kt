/*
 * Lets the user pick books to add to their bookshelf: it lists the shelf's books, or search
 * results for the typed keyword, and toggles a selection on each tap. The selection lives in
 * selectBookAdapter.selectedBooks, and refreshSelectedBooks copies it into the collapsible
 * added-books panel, updates the count and enables the add controls only when it is non-empty.
 * Each text change resets page to 1 and calls loadBookshelf for an empty keyword or searchBooks
 * otherwise, and both requests end by showing the empty, error or list state. The add button saves
 * the selection to BookshelfHolder.bookshelf and finishes with RESULT_OK.
 */
package com.yd.module.square.activity

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yd.base.info.BookBean
import com.yd.base.widget.StatusLayout
import com.yd.base.widget.view.RoundTextView
import com.yd.lib.base.app.AppActivity
import com.yd.lib.http.model.HttpData
import com.yd.lib.http.model.http.HttpApi
import com.yd.module.square.R
import com.yd.module.square.adapter.SquareYDAddedBookListAdapter
import com.yd.module.square.adapter.SquareYDSelectBookAdapter
import com.yd.module.square.bean.SquareYdSearchBean
import okhttp3.Call
import com.hjq.http.listener.OnHttpListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import user.UserManager
import status.StatusLayoutHost
import bookshelf.BookshelfHolder
import anim.DelayHandler
import com.hjq.toast.ToastUtils
import java.util.Locale

@Route(path = "/square_/page_topic_add_book")
class YDActivityAddBook : AppActivity(), StatusLayoutHost, OnRefreshListener {

    /**
     * Its selectedBooks is the one selection list in the screen; the added-books panel only shows
     * a copy set by refreshSelectedBooks.
     */
    var selectBookAdapter: SquareYDSelectBookAdapter? = null
    var addedBookAdapter: SquareYDAddedBookListAdapter? = null

    /**
     * Supplies the StatusLayout that getStatusLayout returns for the StatusLayoutHost calls
     * showLoading, showLayout, showError and showComplete.
     */
    private val statusLayoutHolder by lazy { findViewById<StatusLayout>(R.id.commonStatusLayout) }

    override fun getStatusLayout(): StatusLayout? = statusLayoutHolder
    private val refreshLayoutHolder by lazy { findViewById<SmartRefreshLayout>(R.id.commonRefreshLayout) }
    private val recyclerViewHolder by lazy { findViewById<RecyclerView>(R.id.commonRecycleView) }
    private val addedRecyclerViewHolder by lazy { findViewById<RecyclerView>(R.id.rvAddedBookList) }
    private val searchEditHolder by lazy { findViewById<EditText>(R.id.editSearch) }
    private val deleteIconHolder by lazy { findViewById<ImageView>(R.id.ivDelete) }
    private val addBookLayoutHolder by lazy { findViewById<LinearLayout>(R.id.llAddBook) }
    private val addedBookLayoutHolder by lazy { findViewById<LinearLayout>(R.id.llAddedBook) }
    private val chooseBookNumHolder by lazy { findViewById<TextView>(R.id.tvChooseBookNum) }
    private val addBookButtonHolder by lazy { findViewById<RoundTextView>(R.id.tvAddBook) }
    private val bookShelfTitleHolder by lazy { findViewById<TextView>(R.id.tvBookShelfTitle) }
    private val emptyViewHolder by lazy { findViewById<View>(R.id.viewEmpty) }

    /**
     * Nullable views from the lazy lookups, so each use below goes through ?. and does nothing
     * when the view is missing.
     */
    val chooseBookNumText: TextView? get() = chooseBookNumHolder
    val addBookButton: RoundTextView? get() = addBookButtonHolder
    val bookShelfTitle: TextView? get() = bookShelfTitleHolder
    val addedRecyclerView: RecyclerView? get() = addedRecyclerViewHolder
    val recyclerView: RecyclerView? get() = recyclerViewHolder
    val addedBookLayout: LinearLayout? get() = addedBookLayoutHolder
    val deleteIcon: ImageView? get() = deleteIconHolder
    val addBookLayout: LinearLayout? get() = addBookLayoutHolder
    val refreshLayout: SmartRefreshLayout? get() = refreshLayoutHolder
    val searchEditText: EditText? get() = searchEditHolder
    val emptyView: View? get() = emptyViewHolder

    /**
     * Page 1 means the next bookshelf answer replaces the list; a higher page appends to it. Every
     * text change sets it back to 1.
     */
    var page = 1
    /**
     * Sent as the bookshelf request's limit, so one page holds up to 100 books.
     */
    val pageSize = 100
    /**
     * Mirrors the search field. Empty selects bookshelf mode, anything else selects search mode,
     * both here and in onRefresh.
     */
    var keyword = ""

    override fun getLayoutId(): Int = R.layout.square_yd_add_book

    override fun initData() {
        searchEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Runs on every edit, so each keystroke starts a new request. Clearing the field,
            // including through the delete icon, reloads the bookshelf and shows its title again.
            override fun afterTextChanged(p0: Editable?) {
                keyword = p0.toString()
                showLoading()
                page = 1
                if (keyword.isEmpty()) {
                    loadBookshelf()
                    deleteIcon?.visibility = View.GONE
                    bookShelfTitle?.visibility = View.VISIBLE
                } else {
                    deleteIcon?.visibility = View.VISIBLE
                    bookShelfTitle?.visibility = View.GONE
                    searchBooks()
                }
            }

        })

        loadBookshelf()
    }

    override fun initView() {
        showLoading()

        refreshLayout?.setEnableRefresh(false)
        refreshLayout?.setEnableLoadMore(false)
        selectBookAdapter = SquareYDSelectBookAdapter()
        recyclerView?.layoutManager = LinearLayoutManager(this)
        recyclerView?.adapter = selectBookAdapter
        addedBookAdapter = SquareYDAddedBookListAdapter()
        addedRecyclerView?.adapter = addedBookAdapter
        addedBookAdapter?.addChildClickViewIds(R.id.ivBookDelete)
        // Removing a book in the added panel removes it from the shared selection, then rebuilds
        // the panel and the count. When that leaves nothing selected, the panel and its overlay
        // close. The full list is redrawn because it reads the same selectedBooks.
        addedBookAdapter?.setOnItemChildClickListener { _, view, position ->
            val id = view.id
            if (id == R.id.ivBookDelete) {
                selectBookAdapter?.selectedBooks?.remove(addedBookAdapter?.getItem(position) as BookBean)
                refreshSelectedBooks()
                if (selectBookAdapter?.selectedBooks?.size == 0) {
                    DelayHandler.get().hideView(addedBookLayout, 100)
                    emptyView?.visibility = View.GONE
                }
                selectBookAdapter?.notifyDataSetChanged()
            }
        }
        refreshSelectedBooks()
        // This listener needs BookshelfHolder.bookshelf with its books and maxBookNum set, because
        // the !! calls throw otherwise.
        selectBookAdapter!!.setOnItemClickListener { _, _, position ->
            val item = selectBookAdapter?.getItem(position) as BookBean?
            item?.let {
                // A book already on the shelf is refused with a toast before any toggling, so it
                // can never enter the selection.
                if (BookshelfHolder.bookshelf?.books?.contains(item)==true) {
                    ToastUtils.show(getString(R.string.square_added_this_book))
                    return@setOnItemClickListener
                }
                if (selectBookAdapter?.selectedBooks?.contains(it)==true) { // 取消选择
                    selectBookAdapter?.selectedBooks?.remove(item)
                } else {    // 选择
                    // Shelf books plus selected books must stay below maxBookNum before one more
                    // is added. With 8 on the shelf, 2 selected and a max of 10, numTotal is 10,
                    // so the tap is refused. With 1 selected, numTotal is 9 and the book is added,
                    // reaching 10.
                    val numTotal = BookshelfHolder.bookshelf?.books?.size!! + selectBookAdapter?.selectedBooks?.size!!
                    if (numTotal>=BookshelfHolder.bookshelf?.maxBookNum!!) {
                        val msg = String.format(Locale.getDefault(), getString(R.string.str_add_books_max), BookshelfHolder.bookshelf?.maxBookNum!!)
                        ToastUtils.show(msg)
                        return@setOnItemClickListener
                    }
                    selectBookAdapter?.selectedBooks?.add(item)
                }
                selectBookAdapter?.notifyDataSetChanged()
                refreshSelectedBooks()
            }
        }
        // The button is enabled only while something is selected, because refreshSelectedBooks
        // sets that. The caller learns of the change through RESULT_OK.
        addBookButton?.setOnClickListener {
            BookshelfHolder.bookshelf?.saveBooks(selectBookAdapter?.selectedBooks!!)
            setResult(Activity.RESULT_OK)
            finish()
        }
        // Toggles the added-books panel with a 100 ms delayed show or hide. emptyView is shown and
        // hidden together with the panel as an overlay.
        addBookLayout?.setOnClickListener {
            if (addedBookLayout?.visibility == View.VISIBLE) {
                DelayHandler.get().hideView(addedBookLayout, 100)
                emptyView?.visibility = View.GONE
            } else {
                emptyView?.visibility = View.VISIBLE
                DelayHandler.get().showView(addedBookLayout, 100)
            }
        }
        // Tapping the overlay closes the panel the same way the toggle does.
        emptyView?.setOnClickListener {
            DelayHandler.get().hideView(addedBookLayout, 100)
            emptyView?.visibility = View.GONE
        }
        deleteIcon?.setOnClickListener {
            searchEditText?.setText("")
        }
    }

    /**
     * The keyword is captured here so that onSucceed can tell whether the field has changed since
     * this request was sent.
     */
    fun searchBooks() {
        val searchWord = keyword
        HttpApi.post(this).api("search/bookList")
            .param("keyWord", keyword)
            .request(object : OnHttpListener<HttpData<SquareYdSearchBean>> {
                var failed = false

                // Search results always replace the list; they are never appended. An answer for a
                // keyword the field no longer holds is dropped.
                override fun onSucceed(listData: HttpData<SquareYdSearchBean>) {
                    if (searchWord != keyword) return
                    val rows: List<BookBean> = listData.data.rows
                    selectBookAdapter?.setList(rows)
                }

                override fun onEnd(call: Call) {
                    // Runs after success or failure and, unless onFail has chosen, chooses between
                    // the empty state and the list.
                    if (failed) return
                    if (selectBookAdapter?.itemCount == 0) {
                        showLayout(ContextCompat.getDrawable(getActivity(), R.drawable.status_empty_ic), "未找到相关书籍~", null)
                    } else {
                        showComplete()
                    }
                }

                // On failure the error state appears only if the list is empty; otherwise the
                // previous rows stay visible.
                override fun onFail(e: Exception) {
                    failed = true
                    if (selectBookAdapter?.itemCount == 0) {
                        showError(null)
                    } else {
                        showComplete()
                    }
                }
            })
    }

    /**
     * 刷新已选择书籍
     */
    fun refreshSelectedBooks() {
        // The panel, the count text, both enabled flags and the dimmed alpha of 0.2 all follow the
        // size of selectedBooks. A null or empty list is shown as a count of 0.
        val list = selectBookAdapter?.selectedBooks
        addedBookAdapter?.setList(list)
        if (list != null && list.size > 0) {
            chooseBookNumText?.text = String.format(getString(R.string.case_book_num), list.size)
            addBookLayout?.isEnabled = true
            addBookButton?.isEnabled = true
            addBookLayout?.alpha = 1.0f
        } else {
            chooseBookNumText?.text = String.format(getString(R.string.case_book_num), 0)
            addBookLayout?.isEnabled = false
            addBookButton?.isEnabled = false
            addBookLayout?.alpha = 0.2f
        }
    }

    /**
     * Advances the page and reloads the current mode. Only loadBookshelf sends page, so a
     * bookshelf answer for page 2 or above is appended, while searchBooks still replaces the list.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        page++
        if (keyword.isEmpty()) {
            loadBookshelf()
        } else {
            searchBooks()
        }
    }

    /**
     * 加载书架列表
     */
    fun loadBookshelf() {
        // Requests one page of the current user's shelf, using the page and pageSize fields as
        // they are when the call is made.
        HttpApi.get(this).api("user/bookshelf/list")
            .param("userId", UserManager.getInstance().userId.toString())
            .param("page", page)
            .param("limit", pageSize)
            .request(object : OnHttpListener<HttpData<MutableList<BookBean>>> {
                var failed = false

                override fun onSucceed(listData: HttpData<MutableList<BookBean>>) {
                    // Page 1 clears the list before the answer is appended, so a new load does not
                    // mix with the old rows.
                    if (page == 1) {
                        selectBookAdapter?.setList(null)
                    }
                    selectBookAdapter?.addData(listData.data!!)
                }

                override fun onEnd(call: Call) {
                    // onFail has already chosen the error state or the list.
                    if (failed) return
                    // A successful but empty answer shows the empty-shelf state instead of a blank
                    // list.
                    if (selectBookAdapter?.itemCount == 0) {
                        showLayout(ContextCompat.getDrawable(getActivity(), R.drawable.status_empty_ic), getString(R.string.square_str_bookcase), null)
                    } else {
                        showComplete()
                    }
                }

                // As in searchBooks, the failed flag keeps onEnd from replacing the state chosen
                // here.
                override fun onFail(e: Exception) {
                    failed = true
                    if (selectBookAdapter?.itemCount == 0) {
                        showError(null)
                    } else {
                        showComplete()
                    }
                }

            })
    }
}
