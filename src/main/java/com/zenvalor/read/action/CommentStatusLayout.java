/*
 * Subclass of StatusLayout that adds nothing; the two-argument constructor is the one the
 * framework calls when inflating it from XML.
 */
package com.zenvalor.read.action;

import android.content.Context;
import android.util.AttributeSet;

import com.yd.base.widget.StatusLayout;

/** The status layout of the comment and post lists. */
public class CommentStatusLayout extends StatusLayout {

    public CommentStatusLayout(Context context) {
        super(context);
    }

    public CommentStatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
