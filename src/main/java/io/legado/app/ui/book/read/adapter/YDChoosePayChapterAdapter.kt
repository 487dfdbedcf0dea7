/*
 * Lists chapters offered for unlocking and lets the user toggle which paid, still-locked chapters
 * to buy. setChoosePos adds or removes a chapter in the shared selection list and redraws the
 * list. convert reads that same list to pick the check icon and the title colour, and it labels
 * each row as free, unlocked or its coupon price. getChooseItems hands the selection to the
 * caller.
 */
package io.legado.app.ui.book.read.adapter

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import io.legado.app.R
import io.legado.app.easyhttp.beans.UnLockChapterBean

class YDChoosePayChapterAdapter :
    BaseQuickAdapter<UnLockChapterBean, BaseViewHolder>(
        R.layout.yd_reader_item_choose_pay_chapter
    ) {

    /**
     * Holds the chapters the user has chosen, in the order they were chosen; membership is decided
     * by UnLockChapterBean's equals.
     */
    private val chooseItemList = ArrayList<UnLockChapterBean>();

    /**
     * Returns the live list itself rather than a copy, so later toggles show up in a list obtained
     * earlier.
     */
    fun getChooseItems(): List<UnLockChapterBean> {
        return chooseItemList;
    }


    fun setChoosePos(pos: Int) {
        val item = getItem(pos);
        // Free chapters (pay 0) and unlocked ones (auth 1) cannot be chosen, so taps on them leave
        // the selection unchanged.
        if (item.pay == 0 || item.auth == 1) return;
        if (chooseItemList.contains(item)) {
            chooseItemList.remove(item);
        } else {
            chooseItemList.add(item);
        }
        // Redraws every row, not only the toggled one.
        notifyDataSetChanged();
    }

    override fun convert(helper: BaseViewHolder, item: UnLockChapterBean) {
        helper.setText(R.id.tvChapterName, item.title)
        //免费 已解锁 书券
        if (item.pay == 0) {
            helper.setText(R.id.tvPayType, "免费")
        } else if (item.auth == 1) {
            helper.setText(R.id.tvPayType, "已解锁")
        } else {
            helper.setText(R.id.tvPayType, "${item.coupons}书券")
        }
        // Rows that cannot be chosen get the none icon and grey text; the rest show yes or no
        // depending on whether they are in the selection.
        if (item.pay == 0 || item.auth == 1) {
            helper.setImageResource(R.id.ivChooseStyle, R.drawable.yd_reader_icon_pay_c_none)
            helper.setTextColor(
                R.id.tvChapterName,
                ContextCompat.getColor(context,R.color.color_999999)
            )
        }
        else{
            if (chooseItemList.contains(item)) {
                helper.setImageResource(R.id.ivChooseStyle, R.drawable.yd_reader_icon_pay_c_yes)
                helper.setTextColor(
                    R.id.tvChapterName,
                    ContextCompat.getColor(context,R.color.color_6B63FF)
                )
            } else {
                helper.setImageResource(R.id.ivChooseStyle, R.drawable.yd_reader_icon_pay_c_no)
                helper.setTextColor(
                    R.id.tvChapterName,
                    ContextCompat.getColor(context,R.color.color_333333)
                )
            }
        }
    }

}
