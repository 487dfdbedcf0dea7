// Replacement for ShapeView's ShapeButton (not served by Maven Central): a plain AppCompatButton whose
// getShapeDrawableBuilder() sets a solid background.
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;

import com.hjq.shape.builder.ShapeDrawableBuilder;

public class ShapeButton extends androidx.appcompat.widget.AppCompatButton {

    private final ShapeDrawableBuilder builder = new ShapeDrawableBuilder(this);

    public ShapeButton(Context context) {
        this(context, null);
    }

    /**
     * Shape attributes in the XML are ignored here, while ShapeView applies them as the
     * background.
     */
    public ShapeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeDrawableBuilder getShapeDrawableBuilder() {
        return builder;
    }
}
