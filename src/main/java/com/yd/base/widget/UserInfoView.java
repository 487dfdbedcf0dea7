/*
 * Inflates the name, sex icon, level label, medal and author tag into itself and shows each
 * through its own setter. setLevel and setVisibleVip both set the name color, so whichever runs
 * last decides it.
 */
package com.yd.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.zenvalor.read.R;

/** A user's name with the sex icon, level label (gold name for VIP), medal and author tag. */
public class UserInfoView extends LinearLayout {

    private final TextView nameView;
    private final ImageView sexView;
    private final TextView levelView;
    private final ImageView medalView;
    private final View authorView;

    /**
     * Only the XML constructor exists, and the children come from widget_user_info.
     */
    public UserInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_user_info, this, true);
        nameView = findViewById(R.id.user_info_name);
        sexView = findViewById(R.id.user_info_sex);
        levelView = findViewById(R.id.user_info_level);
        medalView = findViewById(R.id.user_info_medal);
        authorView = findViewById(R.id.user_info_author);
    }

    public void setUserName(CharSequence name) {
        nameView.setText(name);
    }

    public void setSexRes(@DrawableRes int id) {
        sexView.setImageResource(id);
    }

    public void setVisibleSex(boolean visible) {
        sexView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setVisibleUserLevel(boolean visible) {
        levelView.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Shows "Lv" and the level when it is above 0; a VIP's name turns gold. */
    public void setLevel(int level, int userId, boolean vip) {
        // The label text is set even at level 0 but shown only above 0; level 3 reads Lv3.
        levelView.setText("Lv" + level);
        levelView.setVisibility(level > 0 ? VISIBLE : GONE);
        nameView.setTextColor(ContextCompat.getColor(getContext(), vip ? R.color.color_F9AB10 : R.color.color_333333));
    }

    /** A VIP's name is gold. */
    public void setVisibleVip(boolean vip) {
        nameView.setTextColor(ContextCompat.getColor(getContext(), vip ? R.color.color_F9AB10 : R.color.color_333333));
    }

    /** Loads the medal at {@code heightDp} high. */
    public void setMedal(String url, int heightDp) {
        // applyDimension converts dp to pixels by screen density: 16 dp at density 2.0 gives 32
        // px, truncated to an int.
        medalView.getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDp, getResources().getDisplayMetrics());
        Glide.with(this).load(url).into(medalView);
        // Loading a medal always makes its place visible, even if it was hidden before.
        setConversionBg(true);
    }

    /** Whether the medal place shows. */
    public void setConversionBg(boolean visible) {
        // Only the image's visibility changes; a medal already loaded stays set.
        medalView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setAuthorVis(boolean visible) {
        authorView.setVisibility(visible ? VISIBLE : GONE);
    }
}
