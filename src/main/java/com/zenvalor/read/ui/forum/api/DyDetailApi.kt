/*
 * Holds the fields of a dynamic post's detail: author, time, content, like state, comment count
 * and images.
 */
package com.zenvalor.read.ui.forum.api

/** 动态详情 */
class DyDetailApi {

    class Data {
        var id: Int = 0
        var userId: Int = 0
        var headUrl: String? = null
        var createTime: String? = null
        var userName: String? = null
        var crown: Int = 0
        var vip: Int = 0
        var conversionBg: Boolean = false
        var content: String? = null
        var isFollowed: Boolean = false
        var likeNum: Int = 0
        var likeState: Int = 0
        var commentNum: Int = 0
        /**
         * Starts as an empty list, so readers can iterate it without a null check.
         */
        var images: MutableList<String> = ArrayList()
    }
}
