/*
 * Request for one page of a user's replies or likes. All four Ints stay 0 unless set, and the
 * setters return this. Data holds the list and Item holds one entry.
 */
package com.zenvalor.read.http.api

import com.hjq.http.config.IRequestApi

/** 收到的回复（0）或获赞（1） */
class QueryUserCommentListApi : IRequestApi {
    override fun getApi(): String {
        return "message/queryUserCommentedOrLikeList"
    }

    private var userId: Int = 0
    private var page: Int = 0
    private var queryType: Int = 0
    private var limit: Int = 0

    fun setUserId(userId: Int): QueryUserCommentListApi {
        this.userId = userId
        return this
    }

    fun setPage(page: Int): QueryUserCommentListApi {
        this.page = page
        return this
    }

    fun setQueryType(queryType: Int): QueryUserCommentListApi {
        this.queryType = queryType
        return this
    }

    fun setLimit(limit: Int): QueryUserCommentListApi {
        this.limit = limit
        return this
    }

    class Data {
        var list: MutableList<Item>? = null
    }

    class Item {
        var id: Int = 0
        /**
         * Starts as an empty string and is never null, unlike the nullable text fields below, so
         * Kotlin callers can read it without a null check.
         */
        var type: String = ""
        var targetId: Int = 0
        var userId: Int = 0
        var readStatus: Int = 0
        var nickName: String? = null
        var head: String? = null
        var content: String? = null
        var createTime: String? = null
    }
}
