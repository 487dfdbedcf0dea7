/*
 * Request for one page of a user's interactions. userId and viewUserId are separate Ints,
 * interactionType is stored as given, and page and limit do the paging; all of them stay 0 unless
 * set, and each setter returns this.
 */
package com.zenvalor.read.http.api

import com.hjq.http.config.IRequestApi

/** 用户互动数量与列表 */
class InteractionCommentListAPi : IRequestApi {
    override fun getApi(): String {
        return "talk/interactionList"
    }

    private var userId: Int = 0
    private var viewUserId: Int = 0
    private var interactionType: Int = 0
    private var page: Int = 0
    private var limit: Int = 0

    fun setUserId(userId: Int): InteractionCommentListAPi {
        this.userId = userId
        return this
    }

    fun setViewUserId(viewUserId: Int): InteractionCommentListAPi {
        this.viewUserId = viewUserId
        return this
    }

    fun setInteractionType(interactionType: Int): InteractionCommentListAPi {
        this.interactionType = interactionType
        return this
    }

    fun setPage(page: Int): InteractionCommentListAPi {
        this.page = page
        return this
    }

    fun setLimit(limit: Int): InteractionCommentListAPi {
        this.limit = limit
        return this
    }
}
