package com.yd.base.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.zenvalor.read.R;

/** A text view whose background colour is drawn with round corners (app:round_radius, else a pill). */
public class RoundTextView extends AppCompatTextView {

    private final float radius;

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoundView);
        radius = array.getDimension(R.styleable.RoundView_round_radius, 999 * getResources().getDisplayMetrics().density);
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
