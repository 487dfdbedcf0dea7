package com.zenvalor.read.http.api

import request.BaseApi

class ConfigHomeBoxApi : BaseApi {
    override fun getApi(): String {
        return "book/appRecommend/box"
    }

    /**
     * Defaults to 1 when setBoxType is never called.
     */
    private var boxType = 1
    fun setBoxType(boxType: Int): ConfigHomeBoxApi {
        this.boxType = boxType
        return this
    }



}
