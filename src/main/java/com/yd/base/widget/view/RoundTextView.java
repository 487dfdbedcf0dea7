/*
 * Replaces any background colour with a GradientDrawable rounded by a radius stored in pixels. The
 * radius comes from XML or from setCornerRadius.
 */
package com.yd.base.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.zenvalor.read.R;

/** A text view whose background colour is drawn with round corners (app:round_radius, else a pill). */
public class RoundTextView extends AppCompatTextView {

    private float radius;

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoundView);
        // Without the attribute, the radius defaults to 999dp, which is large enough to round the
        // short sides fully.
        radius = array.getDimension(R.styleable.RoundView_round_radius, 999 * getResources().getDisplayMetrics().density);
        array.recycle();
    }

    /** The corner radius in dp (YDSearchStartFragment's hot tags set 17). */
    public int getCornerRadius() {
        // Converts back from pixels: 51px at density 3 gives 17.
        return Math.round(radius / getResources().getDisplayMetrics().density);
    }

    public void setCornerRadius(int dp) {
        // Takes effect only at the next setBackgroundColor, because that call is what builds the
        // drawable; set the radius first.
        radius = dp * getResources().getDisplayMetrics().density;
    }

    @Override
    public void setBackgroundColor(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        setBackground(drawable);
    }
}
