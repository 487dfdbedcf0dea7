/*
 * A suggestion whose name starts empty and whose type starts at 0; not a BaseBean.
 */
package com.yd.read.bean

/**
 * 搜索联想词; type 7 is a book-friend circle.
 */
class YDSearchFuzzyBean {
    var name: String = ""
    var type = 0
}
