/*
 * Immutable id and three strings; unlike its neighbours, it has no BaseBean parent.
 */
package com.yd.read.bean

data class RecommendDetail(
    val bussinessId: Int,
    val bussinessName: String,
    val cover: String,
    val rankShow: String
)
