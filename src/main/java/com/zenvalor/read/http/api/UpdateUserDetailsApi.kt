/*
 * userDetailsId is an Int that stays 0 unless set and head is a nullable String; both are set
 * through setters that return this so the calls chain.
 */
package com.zenvalor.read.http.api

import com.hjq.http.config.IRequestApi

/**
 * Saves the user's head picture.
 */
class UpdateUserDetailsApi : IRequestApi {
    override fun getApi(): String {
        return "userDetailsInfo/UserDetails/updateUserDetails"
    }
    private var userDetailsId: Int = 0
    private var head: String? = null
    fun setUserDetailsId(userDetailsId: Int): UpdateUserDetailsApi {
        this.userDetailsId = userDetailsId
        return this
    }
    fun setHead(head: String?): UpdateUserDetailsApi {
        this.head = head
        return this
    }
}
