// Replacement for the hedgehog RatingBar library (not served by Maven Central): a row of five
// stars; a tap on the n-th star, while clickable, sets n stars and tells the listener.
package com.hedgehog.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class RatingBar extends LinearLayout {

    /**
     * Always five stars. The library reads its star count, images and sizes from attributes, which
     * are all ignored here.
     */
    private static final int COUNT = 5;

    private boolean mClickable = true;
    private OnRatingChangeListener onRatingChangeListener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < COUNT; i++) {
            ImageView image = new ImageView(context);
            final int n = i + 1;
            image.setOnClickListener(v -> {
                if (mClickable) {
                    setStar(n);
                    if (onRatingChangeListener != null) {
                        onRatingChangeListener.onRatingChange(n);
                    }
                }
            });
            addView(image);
        }
        setStar(0);
    }

    public void setStar(float star) {
        // Rounds to whole stars, so 2.5 lights three, and never shows a half star.
        for (int i = 0; i < COUNT; i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < Math.round(star)
                    ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        }
    }

    public void setmClickable(boolean clickable) {
        mClickable = clickable;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        onRatingChangeListener = listener;
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }
}
