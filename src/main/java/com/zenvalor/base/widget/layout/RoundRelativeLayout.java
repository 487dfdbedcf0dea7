/*
 * Keeps a corner radius read once from XML and applies it whenever a background colour is set,
 * replacing the background with a new rounded GradientDrawable each time.
 */
package com.zenvalor.base.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.zenvalor.read.R;

/** A RelativeLayout whose background colour is drawn with round corners (app:round_radius). */
public class RoundRelativeLayout extends RelativeLayout {

    private final float radius;

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoundView);
        // Without the attribute the radius is 8 dp in pixels, e.g. 24 px on a density-3 screen.
        radius = array.getDimension(R.styleable.RoundView_round_radius, 8 * getResources().getDisplayMetrics().density);
        array.recycle();
    }

    @Override
    public void setBackgroundColor(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        setBackground(drawable);
    }
}
