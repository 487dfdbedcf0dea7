package io.legado.app.easyhttp.beans

/** A chapter offered for unlocking: pay 0 is free, auth 1 already unlocked, coupons its price. */
data class UnLockChapterBean(var title: String = "", var pay: Int = 0, var auth: Int = 0, var coupons: Int = 0)
