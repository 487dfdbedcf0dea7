/*
 * Describes a request to book/appRecommend/box carrying a box type, which defaults to 1 when
 * setBoxType is never called.
 */
package com.zenvalor.read.http.api

import com.hjq.http.config.IRequestApi

class ConfigHomeBoxApi : IRequestApi {
    override fun getApi(): String {
        return "book/appRecommend/box"
    }

    private var boxType = 1
    fun setBoxType(boxType: Int): ConfigHomeBoxApi {
        this.boxType = boxType
        return this
    }



}
