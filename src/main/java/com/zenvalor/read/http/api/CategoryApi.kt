/*
 * Holds VoNodeRank, whose @JvmField properties appear to Java as plain public fields.
 */
package com.zenvalor.read.http.api

/** 分类节点 */
class CategoryApi {

    class VoNodeRank {
        @JvmField
        var channelType: Int = 0
        @JvmField
        var name: String? = null
    }
}
