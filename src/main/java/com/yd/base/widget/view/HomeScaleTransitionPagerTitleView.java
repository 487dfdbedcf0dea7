/*
 * Title view for a pager tab strip. The navigator calls onSelected or onDeselected as the page
 * changes, and the view switches colour, weight and size between a selected look and a normal
 * look.
 */
package com.yd.base.widget.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 *    desc   : 首页频道标题：选中时加粗放大并换成选中色
 */
public class HomeScaleTransitionPagerTitleView extends AppCompatTextView implements IPagerTitleView {

    private int selectedColor;
    private int normalColor;

    public HomeScaleTransitionPagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // Converts 10dp of side padding to pixels, truncated to an int.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        setPadding(padding, 0, padding, 0);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        setMaxLines(1);
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // Both colours are 0, which is fully transparent, until their setters run, so set them
        // before the first selection callback.
        setTextColor(selectedColor);
        setTypeface(Typeface.DEFAULT_BOLD);
        // The selected size is 18sp, against 15sp in the constructor and in onDeselected, so the
        // two states differ in size as well as weight.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
        setTypeface(Typeface.DEFAULT);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
    }
}
