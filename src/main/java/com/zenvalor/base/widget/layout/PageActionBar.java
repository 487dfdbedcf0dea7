/*
 * Builds a title bar from widget_page_action_bar and fills it from XML attributes once, in the
 * constructor. The right text and right icon are set and shown only when their attribute is given.
 * The back button finishes the hosting activity until setOnChildClickListener on backRL replaces
 * that. Later calls change the title, back icon or child listeners by id.
 */
package com.zenvalor.base.widget.layout;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;

import com.zenvalor.read.R;

/**
 * A screen's title bar: back ({@code backRL}, finishes the screen unless another listener is set),
 * a centred title (app:bar_title), a right text {@code tv_right} (app:bar_rightText) and a right icon
 * {@code right} (app:bar_rightIcon).
 */
public class PageActionBar extends FrameLayout {

    private final ViewGroup rootGroup;
    private final TextView titleView;

    public PageActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this frame puts the bar's children under this view, where the lookups below
        // find them.
        LayoutInflater.from(context).inflate(R.layout.widget_page_action_bar, this, true);
        rootGroup = findViewById(R.id.page_action_root);
        titleView = findViewById(R.id.page_action_title);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PageActionBar);
        titleView.setText(array.getString(R.styleable.PageActionBar_bar_title));
        String rightText = array.getString(R.styleable.PageActionBar_bar_rightText);
        if (rightText != null) {
            TextView right = findViewById(R.id.tv_right);
            right.setText(rightText);
            right.setVisibility(VISIBLE);
        }
        Drawable rightIcon = array.getDrawable(R.styleable.PageActionBar_bar_rightIcon);
        if (rightIcon != null) {
            ImageView right = findViewById(R.id.right);
            right.setImageDrawable(rightIcon);
            right.setVisibility(VISIBLE);
        }
        // Recycled only after every attribute is read, since the TypedArray cannot be used
        // afterwards.
        array.recycle();
        findViewById(R.id.backRL).setOnClickListener(v -> {
            Context c = getContext();
            while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
            if (c instanceof Activity) ((Activity) c).finish();
        });
    }

    public void setCenterTestView(CharSequence title) {
        titleView.setText(title);
    }

    public void setLeftView(@DrawableRes int id) {
        ((ImageView) findViewById(R.id.page_action_back)).setImageResource(id);
    }

    /** Shows the child and sends its taps to {@code listener}. */
    public void setRightAction(@IdRes int id, View.OnClickListener listener) {
        // The id must name a view in this bar; showing it also covers children hidden until their
        // attribute is given.
        View child = findViewById(id);
        child.setVisibility(VISIBLE);
        child.setOnClickListener(listener);
    }

    /**
     * Replaces the child's listener, so using backRL stops the default finish.
     */
    public void setOnChildClickListener(@IdRes int id, View.OnClickListener listener) {
        findViewById(id).setOnClickListener(listener);
    }

    public ViewGroup getRootGroup() {
        return rootGroup;
    }
}
