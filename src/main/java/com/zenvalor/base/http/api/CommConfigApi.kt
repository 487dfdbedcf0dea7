/*
 * Asks config/configMap for the configuration type set by setConfigType. Its Data shape holds two
 * text lists, female and male, which start empty rather than null.
 */
package com.zenvalor.base.http.api

import com.hjq.http.config.IRequestApi

/**
 * A shared configuration by type, e.g. "head_default": the default head pictures.
 */
class CommConfigApi : IRequestApi {
    override fun getApi(): String {
        return "config/configMap"
    }
    private var configType: String? = null
    fun setConfigType(configType: String?): CommConfigApi {
        this.configType = configType
        return this
    }

    class Data {
        var female: List<String> = emptyList()
        var male: List<String> = emptyList()
    }
}
