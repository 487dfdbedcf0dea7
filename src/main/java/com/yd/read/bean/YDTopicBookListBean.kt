/*
 * list starts as an empty ArrayList instead of null.
 */
package com.yd.read.bean

import com.yd.base.info.BookBean
import com.yd.lib.base.BaseBean

/**
 * 专题书单的一页书籍
 */
class YDTopicBookListBean : BaseBean() {
    var list: List<BookBean> = ArrayList()
}
