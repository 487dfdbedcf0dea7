/*
 * Shows extra footer views after the items of whatever adapter is set. setAdapter wraps the
 * caller's adapter in WrapAdapter, which reports the inner count plus the number of footers.
 * Positions past the inner items map to footer view types, and each footer is hosted in its own
 * FrameLayout holder. Adding or removing a footer, or any insert, remove or full change in the
 * inner adapter, triggers a full refresh of the wrapper.
 */
package com.zenvalor.read.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView that shows footer views after its adapter's items: the given adapter is wrapped,
 * and adding a footer that is already shown does nothing.
 */
public class WrapRecyclerView extends RecyclerView {

    /**
     * Footers in display order; a footer's index here is also its offset from WrapAdapter.FOOTER
     * in the view type.
     */
    private final List<View> footers = new ArrayList<>();
    /**
     * Null until a non-null adapter is set. Footer changes made before then are only stored, and
     * are picked up when an adapter is set.
     */
    private WrapAdapter wrapAdapter;

    public WrapRecyclerView(@NonNull Context context) {
        super(context);
    }

    public WrapRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setAdapter(@Nullable Adapter adapter) {
        // The caller's adapter is never handed to RecyclerView itself, so every count and view
        // type goes through the wrapper.
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    public void addFooterView(View view) {
        if (!footers.contains(view)) {
            footers.add(view);
            if (wrapAdapter != null) {
                wrapAdapter.notifyDataSetChanged();
            }
        }
    }

    public void removeFooterView(View view) {
        // remove() returns false for a view that was never added, so no refresh happens in that
        // case.
        if (footers.remove(view) && wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    private final class WrapAdapter extends Adapter<ViewHolder> {
        /**
         * Base of the footer view types: footer i uses MIN_VALUE + i, so the first footer is
         * MIN_VALUE and the second is MIN_VALUE + 1.
         */
        private static final int FOOTER = Integer.MIN_VALUE;
        private final Adapter<ViewHolder> inner;

        WrapAdapter(Adapter<ViewHolder> inner) {
            this.inner = inner;
            // Inserts, removes and full changes in the inner adapter all become a full refresh of
            // the wrapper, so the footer positions are recomputed each time.
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount() + footers.size();
        }

        @Override
        public int getItemViewType(int position) {
            int count = inner.getItemCount();
            // Example: with 3 inner items and 2 footers, position 4 gives FOOTER + 4 - 3, which is
            // FOOTER + 1 (the second footer).
            return position < count ? inner.getItemViewType(position) : FOOTER + position - count;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Only types inside the current footer range are treated as footers; all other types
            // are created by the inner adapter.
            if (viewType >= FOOTER && viewType < FOOTER + footers.size()) {
                View footer = footers.get(viewType - FOOTER);
                // A view can have only one parent, so a footer still held by an earlier holder is
                // detached before it is re-hosted.
                if (footer.getParent() instanceof ViewGroup) {
                    ((ViewGroup) footer.getParent()).removeView(footer);
                }
                FrameLayout holder = new FrameLayout(parent.getContext());
                holder.addView(footer);
                // ViewHolder is abstract, hence the empty anonymous subclass.
                return new ViewHolder(holder) { };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Footer rows are never bound; their content is the footer view itself.
            if (position < inner.getItemCount()) {
                inner.onBindViewHolder(holder, position);
            }
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            inner.onAttachedToRecyclerView(recyclerView);
        }
    }
}
