/*
 * Describes a like request sent to the dynamic/fabulous path. Each setter stores one field and
 * returns the same object, so the calls can be chained in any order.
 */
package com.zenvalor.read.ui.forum.api

import com.hjq.http.config.IRequestApi

/** 动态点赞 */
class DyanmicCommentLikeApi : IRequestApi {
    override fun getApi(): String {
        return "dynamic/fabulous"
    }

    /**
     * All four fields stay 0 until their setter is called.
     */
    private var userId: Int = 0
    private var id: Int = 0
    private var giveALikeType: Int = 0
    private var giveALikeSource: Int = 0

    fun setUserId(userId: Int): DyanmicCommentLikeApi {
        this.userId = userId
        return this
    }

    fun setId(id: Int): DyanmicCommentLikeApi {
        this.id = id
        return this
    }

    fun setGiveALikeType(giveALikeType: Int): DyanmicCommentLikeApi {
        this.giveALikeType = giveALikeType
        return this
    }

    fun setGiveALikeSource(giveALikeSource: Int): DyanmicCommentLikeApi {
        this.giveALikeSource = giveALikeSource
        return this
    }
}
