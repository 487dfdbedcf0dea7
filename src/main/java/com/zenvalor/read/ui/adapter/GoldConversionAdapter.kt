/*
 * Binds gold exchange rows and sends exchange-button taps to the one listener set through
 * setOnViewClickListener.
 */
package com.zenvalor.read.ui.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenvalor.read.R
import com.zenvalor.read.bean.GoldConversionBean

/**
 * Gold exchange rows: item, price and the exchange button, whose taps go to the view listener.
 */
class GoldConversionAdapter : BaseQuickAdapter<GoldConversionBean, BaseViewHolder>(R.layout.item_gold_conversion) {

    private var onViewClick: ((View, Int) -> Unit)? = null

    fun setOnViewClickListener(listener: (View, Int) -> Unit) {
        onViewClick = listener
    }

    override fun convert(holder: BaseViewHolder, item: GoldConversionBean) {
        holder.setText(R.id.tv_conversion_title, item.title)
        // The cost is productMoney followed by the gold unit string, so 100 shows as 100 then the
        // unit.
        holder.setText(R.id.tv_conversion_cost, item.productMoney.toString() + context.getString(R.string.welfare_gold_unit))
        holder.getView<View>(R.id.tv_conversion).setOnClickListener {
            // adapterPosition is read at tap time, so it follows moves made since binding, and it
            // can be NO_POSITION (-1) once the row is gone. With no listener set, a tap does
            // nothing.
            onViewClick?.invoke(it, holder.adapterPosition)
        }
    }
}
