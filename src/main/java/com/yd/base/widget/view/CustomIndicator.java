/*
 * Receives tab positions from the navigator. On each scroll callback it moves a rounded rectangle
 * between the current and next tab's edges and redraws it at the bottom of the view.
 */
package com.yd.base.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * A rounded line under the selected tab title that follows the pager. Mode 2 draws it
 * {@code lineWidth} wide, centred; other modes as wide as the title.
 */
public class CustomIndicator extends View implements IPagerIndicator {

    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF line = new RectF();
    private List<PositionData> positions;
    private int mode;
    private float lineWidth;
    private float lineHeight;
    private float yOffset;
    private float roundRadius;

    public CustomIndicator(Context context) {
        super(context);
        // The default line height is 2dp in pixels, for example 6px at density 3.
        lineHeight = 2 * getResources().getDisplayMetrics().density;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public float getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public float getYOffset() {
        return yOffset;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    public float getRoundRadius() {
        return roundRadius;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    /** The line's colour: the first one given. */
    public void setColors(int... colors) {
        // A call with no colours leaves the paint colour unchanged.
        if (colors.length > 0) paint.setColor(colors[0]);
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        // Until this list arrives, scroll callbacks return early and leave the line where it is.
        positions = dataList;
    }

    @Override
    public void onPageSelected(int position) {
        // An offset of 0 puts the line exactly under the selected tab.
        onPageScrolled(position, 0, 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positions == null || positions.isEmpty()) return;
        // Both indexes are clamped to the last tab. On the last page, current and next are
        // therefore the same tab, and the offset moves nothing.
        PositionData current = positions.get(Math.min(position, positions.size() - 1));
        PositionData next = positions.get(Math.min(position + 1, positions.size() - 1));
        // Linear interpolation: edges 100–200 moving toward 300–380 at offset 0.5 give left 200
        // and right 290.
        float left = edge(current, true) + (edge(next, true) - edge(current, true)) * positionOffset;
        float right = edge(current, false) + (edge(next, false) - edge(current, false)) * positionOffset;
        // The bottom edge sits yOffset above the view's bottom, and the top edge sits lineHeight
        // higher. getHeight is 0 before layout.
        line.set(left, getHeight() - lineHeight - yOffset, right, getHeight() - yOffset);
        invalidate();
    }

    private float edge(PositionData data, boolean left) {
        // Centres the line on the tab: a centre of 150 with lineWidth 40 gives edges 130 and 170.
        if (mode == MODE_EXACTLY) return data.horizontalCenter() + (left ? -lineWidth : lineWidth) / 2;
        return left ? data.mLeft : data.mRight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws the last rectangle set. Before any scroll callback the rectangle is empty, so
        // nothing shows.
        canvas.drawRoundRect(line, roundRadius, roundRadius, paint);
    }
}
