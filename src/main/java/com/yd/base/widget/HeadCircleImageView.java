/*
 * Inflates the avatar, badge and crown into itself in the constructor, then shows each through a
 * setter. setHeadUrl loads the avatar with Glide cropped to a circle, showing the default avatar
 * while loading and on failure.
 */
package com.yd.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.zenvalor.read.R;

/** A round avatar with a VIP badge and a crown for users with a level. */
public class HeadCircleImageView extends FrameLayout {

    private final ImageView headView;
    private final ImageView vipView;
    private final ImageView crownView;
    private int userId;

    /**
     * Only the XML constructor exists, so the view comes from a layout, and the three child ids
     * must exist in widget_head_circle for the finds to return views.
     */
    public HeadCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_head_circle, this, true);
        headView = findViewById(R.id.head_circle_image);
        vipView = findViewById(R.id.head_circle_vip);
        crownView = findViewById(R.id.head_circle_crown);
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setHeadUrl(String url) {
        Glide.with(this).load(url).placeholder(R.drawable.base_avatar_default).error(R.drawable.base_avatar_default)
                .circleCrop().into(headView);
    }

    /** The default avatar with no badge or crown, as shown when signed out. */
    public void setDefault() {
        headView.setImageResource(R.drawable.base_avatar_default);
        setVisibleVip(false);
        // Passing 0 reuses setVisibleCrown's level test to hide the crown.
        setVisibleCrown(0);
    }

    public void setVisibleVip(boolean visible) {
        vipView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setVipImage(@DrawableRes int id) {
        vipView.setImageResource(id);
    }

    /** The crown shows for a level above 0. */
    public void setVisibleCrown(int level) {
        crownView.setVisibility(level > 0 ? View.VISIBLE : View.GONE);
    }
}
