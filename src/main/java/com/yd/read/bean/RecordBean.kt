/*
 * Thirteen-field record with a nested DataContent; it has no BaseBean parent.
 */
package com.yd.read.bean

data class RecordBean(
    val contact: String,
    val contentType: Int,
    val id: Int,
    val createTime: String,
    val feedbackContentMap: DataContent,
    val gender: Int,
    val head: String,
    val isVip: Int,
    val productType: Int,
    var readStatus: Int,
    val replyStatus: Int,
    val userId: Int,
    val userName:String

)
