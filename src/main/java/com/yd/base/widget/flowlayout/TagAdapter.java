/*
 * Holds a tag list and builds one view per item for TagFlowLayout. notifyDataChanged runs the
 * callback that the layout installs, and that callback rebuilds every tag view.
 */
package com.yd.base.widget.flowlayout;

import android.view.View;

import java.util.List;

/** The tags a {@link TagFlowLayout} shows: one view per item of the list. */
public abstract class TagAdapter<T> {

    private final List<T> data;
    private Runnable onChanged;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public int getCount() {
        // A null list counts as empty, so the layout adds no tags and never calls getItem.
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void notifyDataChanged() {
        if (onChanged != null) {
            onChanged.run();
        }
    }

    void setOnChanged(Runnable onChanged) {
        this.onChanged = onChanged;
    }
}
