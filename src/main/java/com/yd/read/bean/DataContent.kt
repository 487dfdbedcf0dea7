/*
 * Text and an image list, both null until set.
 */
package com.yd.read.bean

import com.yd.lib.base.BaseBean

/**
 * The content of one feedback message: its text and the images sent with it.
 */
class DataContent : BaseBean() {
    var content: String? = null
    var imgList: List<String>? = null
}
