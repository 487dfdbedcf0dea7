/*
 * Fakes a medium weight by stroking each glyph's outline as well as filling it, set once in the
 * constructor.
 */
package com.zenvalor.base.widget.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** Text drawn a little heavier than normal, lighter than bold. */
public class MediumBoldTextView extends AppCompatTextView {

    public MediumBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        // Adds 0.8 px of outline around every glyph. Only the (context, attrs) constructor exists,
        // so the view is built from XML.
        getPaint().setStrokeWidth(0.8f);
    }
}
