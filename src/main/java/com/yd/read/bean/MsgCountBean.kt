/*
 * Four immutable integer counts, compared field by field through data-class equality.
 */
package com.yd.read.bean

import com.yd.lib.base.BaseBean

data class MsgCountBean(val msgCount: Int,
                        val totalCount: Int,
                        val thumbCount: Int,
                        val commentCount: Int):BaseBean()
