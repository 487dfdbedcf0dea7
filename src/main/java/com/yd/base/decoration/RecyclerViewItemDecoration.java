/*
 * Draws a line of size pixels below every row except the last, plus one above the first row when
 * first is set and one below the last row when last is set. getItemOffsets reserves the space and
 * onDraw paints into it, so both use the same position and count tests. A Builder sets the paint
 * and flags before the decoration is attached, with light gray as the default color.
 */
package com.yd.base.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Divider lines between the rows of a vertical list, with start and end margins. */
public class RecyclerViewItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private int size = 1;
    private boolean first;
    private boolean last;
    private int marginStart;
    private int marginEnd;

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // With 3 rows, size 1 and both flags off, rows 0 and 1 get a bottom of 1 and row 2 gets
        // none; the top is non-zero only for row 0 with first set.
        outRect.set(0, position == 0 && first ? size : 0, 0, position < count - 1 || last ? size : 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        int left = parent.getPaddingLeft() + marginStart;
        int right = parent.getWidth() - parent.getPaddingRight() - marginEnd;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Each line fills the gap getItemOffsets reserved, above the top edge or below the
            // bottom edge, across the padded width minus both margins.
            if (position == 0 && first) c.drawRect(left, child.getTop() - size, right, child.getTop(), paint);
            if (position < count - 1 || last) c.drawRect(left, child.getBottom(), right, child.getBottom() + size, paint);
        }
    }

    public static class Builder {

        private final RecyclerViewItemDecoration decoration = new RecyclerViewItemDecoration();

        public Builder(Context context) {
            decoration.paint.setColor(Color.LTGRAY);
        }

        public Builder setColor(String color) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
            decoration.paint.setColor(Color.parseColor(color));
            return this;
        }

        public Builder setSize(int px) {
            decoration.size = px;
            return this;
        }

        public Builder setDrawTop(boolean show) {
            decoration.first = show;
            return this;
        }

        public Builder setDrawBottom(boolean show) {
            decoration.last = show;
            return this;
        }

        public Builder setLeftMargin(int px) {
            decoration.marginStart = px;
            return this;
        }

        public Builder setRightMargin(int px) {
            decoration.marginEnd = px;
            return this;
        }

        public RecyclerViewItemDecoration build() {
            return decoration;
        }
    }
}
