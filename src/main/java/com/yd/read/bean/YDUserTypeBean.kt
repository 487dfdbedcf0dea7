/*
 * Immutable data holder for a user type with VIP image, key, title and message.
 */
package com.yd.read.bean

import com.yd.lib.base.BaseBean

data class YDUserTypeBean(
	val type: Int,
	val vipImgUrl: String,
	val vipKey: String,
	val vipTitle: String,
	val vipMsg: String
) : BaseBean()
