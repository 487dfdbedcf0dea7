/*
 * Request for one user's home-page details: getApi gives the path, and two chained setters fill
 * the user id and the follower user id, both 0 until set.
 */
package com.zenvalor.read.http.api

import com.hjq.http.config.IRequestApi

/** 用户主页信息 */
class UserInfoDetailAPi : IRequestApi {
    override fun getApi(): String {
        return "v2/userInfo/detail"
    }

    private var userId: Int = 0
    private var followerUserId: Int = 0

    fun setUserId(userId: Int): UserInfoDetailAPi {
        this.userId = userId
        return this
    }

    fun setFollowerUserId(followerUserId: Int): UserInfoDetailAPi {
        this.followerUserId = followerUserId
        return this
    }
}
