/*
 * onMeasure and onLayout walk the children with the same wrap rule: a child starts a new line when
 * it is the first or would pass the content width. onMeasure counts lines to size the view and set
 * overFlow, adding only lines within the cap to width and height. onLayout places every child,
 * including those past the cap, and makes those invisible so they keep a slot but are not drawn.
 * Children must carry MarginLayoutParams, which the generate methods supply.
 */
package com.yd.base.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right, wrapping into new lines. While limited it shows at most
 * {@link #LIMIT_LINES} lines, and {@link #isOverFlow()} tells whether more would have followed.
 */
public class FlowLayout extends ViewGroup {

    static final int LIMIT_LINES = 2;

    private boolean limit;
    private boolean overFlow;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isLimit() {
        return limit;
    }

    public void setLimit(boolean limit) {
        this.limit = limit;
        requestLayout();
    }

    public boolean isOverFlow() {
        return overFlow;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an UNSPECIFIED width the spec's size means nothing, so the width is unbounded and
        // no child ever wraps.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            maxWidth = Integer.MAX_VALUE;
        }
        int lines = 0;
        int x = 0;
        int lineHeight = 0;
        int height = 0;
        int width = 0;
        int cap = limit ? LIMIT_LINES : Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // lines == 0 opens the first line for the first child. A line's height is added only
            // when the line closes, and only within the cap: with cap 2 and three lines, the third
            // line's height is never added.
            if (lines == 0 || x + w > maxWidth) {
                if (lines > 0 && lines <= cap) {
                    height += lineHeight;
                }
                lines++;
                x = 0;
                lineHeight = 0;
            }
            x += w;
            if (lines <= cap) {
                width = Math.max(width, x);
            }
            lineHeight = Math.max(lineHeight, h);
        }
        // Closes the last open line; with no children lineHeight is 0, so nothing is added.
        if (lines <= cap) {
            height += lineHeight;
        }
        // With limit on and children wrapping into 3 lines, 3 > 2 makes overFlow true, and the
        // height covers only two lines.
        overFlow = lines > cap;
        // resolveSize takes the exact size for an EXACTLY spec and caps the wanted size at the
        // spec's size for AT_MOST.
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Repeats the measure walk with the same wrap test, so each child lands on the line
        // counted for it there.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int lines = 0;
        int x = 0;
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (lines == 0 || x + w > maxWidth) {
                lines++;
                y += lineHeight;
                x = 0;
                lineHeight = 0;
            }
            // Children past the cap still get laid out but are INVISIBLE. Setting limit back to
            // false shows them again on the next layout.
            boolean shown = !(limit && lines > LIMIT_LINES);
            child.setVisibility(shown ? VISIBLE : INVISIBLE);
            int left = getPaddingLeft() + x + lp.leftMargin;
            child.layout(left, y + lp.topMargin, left + child.getMeasuredWidth(), y + lp.topMargin + child.getMeasuredHeight());
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // addView replaces params that fail this check with generateLayoutParams(LayoutParams), so
        // the MarginLayoutParams casts in measure and layout always succeed.
        return p instanceof MarginLayoutParams;
    }
}
