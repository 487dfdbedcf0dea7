/*
 * Carries one File, which stays null until setImage is called; the setter returns this for
 * chaining.
 */
package com.zenvalor.read.http.api

import com.hjq.http.config.IRequestApi
import java.io.File

/**
 * Uploads one picture; the answer is its address.
 */
class UpdateImageApi : IRequestApi {
    override fun getApi(): String {
        return "common/upload/uploadImg"
    }
    private var image: File? = null
    fun setImage(image: File?): UpdateImageApi {
        this.image = image
        return this
    }
}
