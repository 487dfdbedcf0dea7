/*
 * A plain AppCompatTextView under its own name: both constructors only pass through to the parent,
 * so icons come solely from the standard drawableTop-style attributes.
 */
package com.zenvalor.base.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 *    desc   : 带图标的文字（图标由 drawableTop 等属性给出）
 */
public class DrawableTextView extends AppCompatTextView {

    public DrawableTextView(Context context) {
        super(context);
    }

    public DrawableTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
