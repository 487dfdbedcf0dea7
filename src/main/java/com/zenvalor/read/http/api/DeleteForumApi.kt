/*
 * Describes a forum/deleteForum request carrying a forum id and a user id, both 0 until set.
 */
package com.zenvalor.read.http.api

import com.hjq.http.config.IRequestApi

class DeleteForumApi : IRequestApi {
    override fun getApi(): String {
        return "forum/deleteForum"
    }

    private var forumId =0
    private var userId=0
    fun setId(forumId:Int):DeleteForumApi{
        this.forumId=forumId
        return this
    }

    /**
     * The return type is nullable, so a call chained after this one needs ?. or !!.
     */
    fun setUserId(userId:Int):DeleteForumApi?{
        this.userId=userId
        return this
    }
}
