/*
 * The book-circle tab of the search results: SquareYDAllMultipleAdapter draws the rows, loadData
 * runs the shared search into showPage, and a tap opens the post's detail by id.
 */
package com.yd.read.ui.fragment

import com.yd.lib.http.model.IHttpListener
import com.yd.module.square.adapter.SquareYDAllMultipleAdapter
import com.yd.module.square.bean.SquareYDAllBean
import com.zenvalor.lib.http.model.HttpData
import helper.BookNavigator

/**
 * 搜索结果: 书友圈; a row opens its detail.
 */
class YDSearchCircleFragment : YDSearchResultFragment<SquareYDAllBean>() {
    override val adapter = SquareYDAllMultipleAdapter()

    override fun open(item: SquareYDAllBean) {
        BookNavigator.Router.openDetail(attachActivity, item.id, pageName())
    }

    override fun loadData() {
        search(object : IHttpListener<HttpData<List<SquareYDAllBean>>?> {
            // A null response passes null, so showPage keeps the rows already shown.
            override fun onSucceed(result: HttpData<List<SquareYDAllBean>>?) = showPage(result?.data)
        })
    }

    companion object {
        fun newInstance(tabType: Int, keyword: String) = YDSearchCircleFragment().withSearch(tabType, keyword)
    }
}
