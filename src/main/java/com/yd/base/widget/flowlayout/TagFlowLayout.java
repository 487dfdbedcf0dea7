/*
 * Rebuilds all child views from the adapter whenever an adapter is set or reports a change. Each
 * tag's click is sent, with its position, to whichever listener is current.
 */
package com.yd.base.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A {@link FlowLayout} filled from a {@link TagAdapter}, telling taps on its tags. */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter<?> adapter;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagAdapter<?> getAdapter() {
        return adapter;
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        // Installs the rebuild as the adapter's only change callback. If one adapter is shared by
        // two layouts, notifyDataChanged reaches only the layout that was given it last.
        adapter.setOnChanged(this::fill);
        fill();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void fill() {
        removeAllViews();
        // The raw type lets getItem's result be passed back into getView, which the wildcard type
        // would reject.
        TagAdapter a = adapter;
        for (int i = 0; i < a.getCount(); i++) {
            View view = a.getView(this, i, a.getItem(i));
            final int position = i;
            view.setOnClickListener(v -> {
                // The listener is read at click time, so a listener set after setAdapter still
                // receives taps.
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(v, position, this);
                }
            });
            addView(view);
        }
    }

    public interface OnTagClickListener {
        void onTagClick(View view, int position, FlowLayout parent);
    }
}
