/*
 * Adds no behaviour of its own: both constructors pass straight to LinearLayout, and the one
 * taking attrs is the one XML inflation uses.
 */
package com.yd.base.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A LinearLayout with rounded corners (the pay dialog's panel); the corners come from its background. */
public class RoundLinearLayout extends LinearLayout {

    public RoundLinearLayout(Context context) {
        super(context);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
