/*
 * Describes a request to config/book/getAppRecommendBox carrying a channel type that defaults to
 * 1, and nests DataX, a read-only record of one box entry's fields.
 */
package com.zenvalor.read.http.api

import com.hjq.http.config.IRequestApi

class ConfigHomeRecommentBoxApi : IRequestApi {
    override fun getApi(): String {
        return "config/book/getAppRecommendBox"
    }

    private var channelType = 1
    /**
     * Returns this so the setter can be chained straight onto the constructor call.
     */
    fun setChannelType(channelType: Int): ConfigHomeRecommentBoxApi {
        this.channelType = channelType
        return this
    }



    data class DataX(
        val channel: Int,
        val createTime: String,
        val creator: String,
        val imgUrl: String,
        val name: String,
        val productType: Int,
        val redirectType: Int,
        val redirectUrl: String,
        val status: Int,
        val updateTime: String,
        val updater: String
    )

}
