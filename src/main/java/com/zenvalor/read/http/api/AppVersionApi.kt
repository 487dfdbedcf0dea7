/*
 * Request for the app's version list, carrying the package name the caller sets.
 */
package com.zenvalor.read.http.api

import com.hjq.http.config.IRequestApi

/**
 * The newest version of the app, by package name.
 */
class AppVersionApi : IRequestApi {
    override fun getApi(): String {
        return "app/appVersion/list"
    }
    private var packageName: String? = null
    /**
     * Returns the same object so calls can chain; a null name is stored as null.
     */
    fun setPackageName(packageName: String?): AppVersionApi {
        this.packageName = packageName
        return this
    }
}
