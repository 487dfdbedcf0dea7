/*
 * Hands every row's binding to a lambda from the caller, so one generic adapter serves many lists.
 * Both setters write the same converter field, so the last one called wins; with none set, convert
 * leaves the inflated row untouched.
 */
package com.yd.read.ui.adapter

import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * A list of one row layout; each screen binds the rows through its converter.
 */
class YDWelfareQuickAdapter<T>(@LayoutRes layoutResId: Int) : BaseQuickAdapter<T, BaseViewHolder>(layoutResId) {

    var converter: ((BaseViewHolder, T) -> Unit)? = null

    fun setItemConverter(converter: (BaseViewHolder, T) -> Unit) {
        this.converter = converter
    }

    fun setOnConvertListener(converter: (BaseViewHolder, T) -> Unit) {
        this.converter = converter
    }

    override fun convert(holder: BaseViewHolder, item: T) {
        converter?.invoke(holder, item)
    }
}
