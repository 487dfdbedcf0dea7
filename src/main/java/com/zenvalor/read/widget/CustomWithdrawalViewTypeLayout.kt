/*
 * Builds all its views in code: a heading, a balance line and a row of equal-width amount cells.
 * setDatas rebuilds the cells and clears the selection. A tap marks its cell through
 * setSelectedPosition and then passes that option to the click callback. The selected index is
 * shared by every cell listener and by setSelectedPosition, which recolors all cells from it.
 */
package com.zenvalor.read.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zenvalor.read.R
import com.zenvalor.read.http.api.WithdrawalCashApi

/**
 * One withdrawal channel: its heading (WeChat for R.id.wxWithdrawal, else Alipay), the balance
 * and one cell per amount on offer; a tapped cell is marked and handed to the click listener.
 */
class CustomWithdrawalViewTypeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val moneyView = TextView(context)
    private val cells = LinearLayout(context)
    private var datas: List<WithdrawalCashApi.VoWithdrawal> = emptyList()
    private var click: ((WithdrawalCashApi.VoWithdrawal) -> Unit)? = null
    private var selected = -1

    init {
        orientation = VERTICAL
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        addView(TextView(context).apply {
            // The id is read in init, after the superclass constructor has applied the XML
            // attributes. A view created in code has no id yet and always gets the second title.
            setText(if (this@CustomWithdrawalViewTypeLayout.id == R.id.wxWithdrawal) R.string.withdrawal_wx_title else R.string.withdrawal_ali_title)
            setTextColor(ContextCompat.getColor(context, R.color.black))
            textSize = 16f
        })
        addView(moneyView)
        addView(cells)
    }

    fun setMoney(money: String?) {
        // A null balance leaves just the balance label followed by the unit.
        moneyView.text = context.getString(R.string.withdrawal_balance) + (money ?: "") + context.getString(R.string.common_yuan)
    }

    fun setDatas(list: List<WithdrawalCashApi.VoWithdrawal>) {
        datas = list
        cells.removeAllViews()
        list.forEachIndexed { index, option ->
            cells.addView(TextView(context).apply {
                text = option.amount + context.getString(R.string.common_yuan)
                gravity = Gravity.CENTER
                setPadding(0, moneyView.paddingTop + 24, 0, 24)
                setOnClickListener {
                    setSelectedPosition(index)
                    click?.invoke(option)
                }
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply { setMargins(8, 16, 8, 0) })
        }
        // Resetting to -1 after the rebuild stops an old index from marking a different amount.
        setSelectedPosition(-1)
    }

    fun setClick(listener: (WithdrawalCashApi.VoWithdrawal) -> Unit) {
        click = listener
    }

    /**
     * -1 or an index past the last cell marks none. Every cell is recolored on each call, so at
     * most one stays highlighted.
     */
    fun setSelectedPosition(position: Int) {
        selected = position
        for (i in 0 until cells.childCount) {
            val cell = cells.getChildAt(i) as TextView
            cell.isSelected = i == selected
            cell.setBackgroundColor(ContextCompat.getColor(context, if (i == selected) R.color.color_6B63FF else R.color.color_F3F3F3))
            cell.setTextColor(ContextCompat.getColor(context, if (i == selected) R.color.white else R.color.black))
        }
    }
}
