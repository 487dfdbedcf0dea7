/*
 * Immutable id plus three strings; data-class equality and copy cover all four fields.
 */
package com.yd.read.bean

import com.yd.lib.base.BaseBean

data class MinMoneyBean(val id: Int,val title:String, val productMoney: String,val spuTitle: String):BaseBean()
