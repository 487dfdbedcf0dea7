/*
 * Describes a paged request for a user's posts at forum/myForum, using chainable setters. DataBean
 * is the shape of one returned post.
 */
package com.zenvalor.read.ui.forum.api

import com.hjq.http.config.IRequestApi

/** 用户的帖子 */
class ForumListApi : IRequestApi {
    override fun getApi(): String {
        return "forum/myForum"
    }

    /**
     * page and limit stay 0 unless they are set, and both user ids stay null.
     */
    private var page: Int = 0
    private var limit: Int = 0
    private var userId: String? = null
    private var viewUserId: String? = null

    fun setPage(page: Int): ForumListApi {
        this.page = page
        return this
    }

    fun setLimit(limit: Int): ForumListApi {
        this.limit = limit
        return this
    }

    fun setUserId(userId: String?): ForumListApi {
        this.userId = userId
        return this
    }

    fun setViewUserId(viewUserId: String?): ForumListApi {
        this.viewUserId = viewUserId
        return this
    }

    class DataBean {
        var id: Int = 0
        var title: String? = null
        var content: String? = null
        var createTime: String? = null
        /**
         * Unlike the counters, images may be null, so readers must handle a post that has no list.
         */
        var images: MutableList<String>? = null
        var likeNum: Int = 0
        var replyNum: Int = 0
    }
}
