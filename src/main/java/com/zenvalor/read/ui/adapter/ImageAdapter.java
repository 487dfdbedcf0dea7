/*
 * RecyclerView adapter for a grid of picked media. It keeps its own list, loads each item's real
 * path into item_image_select, and sends taps to one item listener and to child listeners keyed by
 * view id. The item listener is read when the tap happens, while child listeners are attached at
 * bind time. Every callback gets the RecyclerView from onAttachedToRecyclerView and a position
 * read at tap time.
 */
package com.zenvalor.read.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.zenvalor.lib.imgloader.ImageLoader;
import com.zenvalor.read.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选图片（LocalMedia）的网格；子控件和条目的点击交给 OnClick(recyclerView, view, position)。
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {

    private final Context context;
    private final List<LocalMedia> data = new ArrayList<>();
    /**
     * Maps a child view id to its listener; put replaces any earlier listener for the same id.
     */
    private final SparseArray<OnClick> childClicks = new SparseArray<>();
    private OnClick itemClick;
    /**
     * Set when the adapter is attached, and null before that.
     */
    private RecyclerView recyclerView;

    public ImageAdapter(Context context) {
        this.context = context;
    }

    public interface OnClick {
        void onClick(RecyclerView recyclerView, View view, int position);
    }

    public void setOnChildClickListener(@IdRes int id, OnClick listener) {
        childClicks.put(id, listener);
    }

    public void setOnItemClickListener(OnClick listener) {
        itemClick = listener;
    }

    public List<LocalMedia> getData() {
        return data;
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to media do not reach it;
     * null simply empties the grid.
     */
    public void setData(List<LocalMedia> media) {
        data.clear();
        if (media != null) {
            data.addAll(media);
        }
        notifyDataSetChanged();
    }

    public LocalMedia getItem(int position) {
        return data.get(position);
    }

    /**
     * Removes the first element equal to media; one not in the list changes nothing.
     */
    public void removeItem(LocalMedia media) {
        int position = data.indexOf(media);
        if (position >= 0) {
            data.remove(position);
            // notifyItemRemoved lets the view animate, and the rows after it shift down by one.
            notifyItemRemoved(position);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_image_select, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ImageView image = holder.itemView.findViewById(R.id.iv_image_select_image);
        ImageLoader.getInstance().load(image, data.get(position).getRealPath());
        // Listeners are set again on every bind, replacing the ones a recycled view carried.
        holder.itemView.setOnClickListener(v -> {
            if (itemClick != null) {
                // The position is read at tap time, so after a removal above this row it is
                // already one lower; it is NO_POSITION (-1) while the row itself is being removed.
                itemClick.onClick(recyclerView, v, holder.getBindingAdapterPosition());
            }
        });
        // Child listeners are attached at bind time, so one added later through
        // setOnChildClickListener reaches only rows bound after that.
        for (int i = 0; i < childClicks.size(); i++) {
            OnClick listener = childClicks.valueAt(i);
            holder.itemView.findViewById(childClicks.keyAt(i)).setOnClickListener(v ->
                    listener.onClick(recyclerView, v, holder.getBindingAdapterPosition()));
        }
    }

    /**
     * Holds only the item view; child views are looked up with findViewById on each bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
