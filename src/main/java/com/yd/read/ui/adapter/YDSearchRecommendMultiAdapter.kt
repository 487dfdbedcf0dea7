/*
 * Shows the search page's ranking cards, picking a provider for each row from the row's own type.
 * Type 1 rows go to the hot-search tag provider and type 2 rows to the category provider, and both
 * draw the same card layout.
 */
package com.yd.read.ui.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.yd.read.R
import com.yd.read.bean.SearchRecommendBean
import com.yd.read.ui.providers.YDClassifyRankProvider
import com.yd.read.ui.providers.YDHotSearchTagProvider

/**
 * 搜索页榜单: type 1 热搜标签榜, type 2 分类榜.
 */
class YDSearchRecommendMultiAdapter : BaseProviderMultiAdapter<SearchRecommendBean>() {
    init {
        addItemProvider(YDHotSearchTagProvider(TYPE_HOT_TAG, R.layout.yd_search_rank_card))
        addItemProvider(YDClassifyRankProvider(TYPE_CLASSIFY, R.layout.yd_search_rank_card))
    }

    override fun getItemType(data: List<SearchRecommendBean>, position: Int): Int {
        return data[position].type
    }

    companion object {
        const val TYPE_HOT_TAG = 1
        const val TYPE_CLASSIFY = 2
    }
}
