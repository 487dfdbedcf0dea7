/*
 * The books tab of the search results: YDSimilarBookAdapter draws the rows, loadData runs the
 * shared search into showPage, and a tap opens the book by id with this page's name as source.
 */
package com.yd.read.ui.fragment

import com.yd.base.info.BookBean
import com.yd.lib.http.model.IHttpListener
import com.yd.read.ui.adapter.YDSimilarBookAdapter
import com.zenvalor.lib.http.model.HttpData
import helper.BookNavigator

/**
 * 搜索结果: 书籍; a row opens its book.
 */
class YDSearchBookFragment : YDSearchResultFragment<BookBean>() {
    override val adapter = YDSimilarBookAdapter()

    override fun open(item: BookBean) {
        BookNavigator.openBook(attachActivity, item.bookId.toString(), pageName(), "")
    }

    override fun loadData() {
        search(object : IHttpListener<HttpData<List<BookBean>>?> {
            // A null response passes null on, leaving the rows as they were.
            override fun onSucceed(result: HttpData<List<BookBean>>?) = showPage(result?.data)
        })
    }

    companion object {
        fun newInstance(tabType: Int, keyword: String) = YDSearchBookFragment().withSearch(tabType, keyword)
    }
}
