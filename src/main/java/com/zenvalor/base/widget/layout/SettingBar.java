/*
 * Inflates the row layout and fills both texts from XML once in the constructor; afterwards only
 * the right value changes, through setRightText, which returns the bar so calls can chain.
 */
package com.zenvalor.base.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenvalor.read.R;

/** A settings row: a label on the left, a value and an arrow on the right (app:bar_leftText, app:bar_rightText). */
public class SettingBar extends FrameLayout {

    private final TextView rightView;

    public SettingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_setting_bar, this, true);
        rightView = findViewById(R.id.bar_right_text);
        // A missing attribute reads as null, which TextView shows as empty text.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SettingBar);
        ((TextView) findViewById(R.id.bar_left_text)).setText(array.getString(R.styleable.SettingBar_bar_leftText));
        rightView.setText(array.getString(R.styleable.SettingBar_bar_rightText));
        array.recycle();
    }

    public SettingBar setRightText(CharSequence text) {
        rightView.setText(text);
        return this;
    }
}
