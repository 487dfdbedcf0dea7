/*
 * A tag with an id; name defaults to empty and isSelected starts false.
 */
package com.yd.module.square.bean

import com.yd.lib.base.BaseBean

/**
 * 话题标签
 */
class TagsBean : BaseBean() {
    var id = 0
    var name: String = ""
    var isSelected = false
}
