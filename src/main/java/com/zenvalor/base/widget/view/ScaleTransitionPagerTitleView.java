/*
 * Tab title for a MagicIndicator navigator. onSelected and onDeselected snap the colour and scale,
 * while onLeave and onEnter interpolate the scale linearly between MIN_SCALE and 1 as the page
 * scrolls. The two colours are plain fields that default to 0, so they must be set before the
 * navigator calls these callbacks.
 */
package com.zenvalor.base.widget.view;

import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/** A tab title: the selected one in its colour at full size, the others in the normal colour, smaller. */
public class ScaleTransitionPagerTitleView extends AppCompatTextView implements IPagerTitleView {

    private static final float MIN_SCALE = 0.75f;
    private int normalColor;
    private int selectedColor;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // Converts 10 dp of horizontal padding to pixels, e.g. 10 × 3.0 density = 30 px; the cast
        // truncates any fraction.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setMaxLines(1);
    }

    public int getNormalColor() {
        return normalColor;
    }

    public void setNormalColor(int color) {
        normalColor = color;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
        setScale(1f);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
        setScale(MIN_SCALE);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // Shrinks from 1 toward MIN_SCALE as the tab leaves: leavePercent 0.5 gives 1 + (0.75 − 1)
        // × 0.5 = 0.875.
        setScale(1f + (MIN_SCALE - 1f) * leavePercent);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // Mirrors onLeave: enterPercent 0.5 gives 0.75 + 0.25 × 0.5 = 0.875, and 1 gives full
        // size. Only select and deselect change the colour; scrolling changes just the scale.
        setScale(MIN_SCALE + (1f - MIN_SCALE) * enterPercent);
    }

    private void setScale(float scale) {
        setScaleX(scale);
        setScaleY(scale);
    }
}
