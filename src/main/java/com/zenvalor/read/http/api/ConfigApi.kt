/*
 * configType is an Int that stays 0 unless set, userId is a nullable String, and both setters
 * return this for chaining.
 */
package com.zenvalor.read.http.api

import com.hjq.http.config.IRequestApi

/**
 * System settings of one type for the user.
 */
class ConfigApi : IRequestApi {
    override fun getApi(): String {
        return "sysConfig/getSysConfigList"
    }
    private var configType: Int = 0
    private var userId: String? = null
    fun setConfigType(configType: Int): ConfigApi {
        this.configType = configType
        return this
    }
    fun setUserId(userId: String?): ConfigApi {
        this.userId = userId
        return this
    }
}
