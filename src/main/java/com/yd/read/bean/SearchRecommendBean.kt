/*
 * Immutable group of RecommendDetail entries labelled by a type, a title and a sort value.
 */
package com.yd.read.bean

import com.yd.lib.base.BaseBean

data class SearchRecommendBean(
    val type: Int,
    val title: String,
    val sort: Int,
    val details: List<RecommendDetail>):BaseBean()
