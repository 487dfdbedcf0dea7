/*
 * Keeps the bottom navigation entries and the index of the selected one. Entries are appended with
 * addData, and each bound row marks itself selected when its position equals selectedPosition. A
 * tap goes from the ViewHolder's click listener to onItemClick, which asks the listener first and
 * moves the selection only when the listener agrees. A tap on the entry that is already selected
 * is reported as a reselection instead.
 */
package com.zenvalor.read.ui.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvalor.read.R;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 底部导航栏适配器
 */
public final class NavigationAdapter extends RecyclerView.Adapter<NavigationAdapter.ViewHolder> {

    /**
     * Insertion order is display order, and adapter positions index straight into this list.
     */
    private final List<NavigationItem> items = new ArrayList<>();
    /** 当前选中条目位置 */
    private int selectedPosition = 0;
    /** 导航栏点击监听 */
    @Nullable
    private OnNavigationListener listener;

    public void addData(NavigationItem item) {
        items.add(item);
        // Only the new last slot is notified, so rows that already exist are not rebound.
        notifyItemInserted(items.size() - 1);
    }

    public void setOnNavigationListener(@Nullable OnNavigationListener listener) {
        this.listener = listener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Every row is rebound, because both the old entry and the new entry must change their
        // selected state.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.home_navigation_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NavigationItem item = items.get(position);
        holder.iconView.setImageDrawable(item.getDrawable());
        holder.titleView.setText(item.getText());
        // The row at selectedPosition gets true and every other row gets false, so a recycled view
        // never keeps a stale selection.
        holder.itemView.setSelected(selectedPosition == position);
    }

    private void onItemClick(int position) {
        // The position can be NO_POSITION while the layout is changing. In that case, or when no
        // listener is set, the tap is dropped and the selection stays where it was.
        if (position == RecyclerView.NO_POSITION || listener == null) {
            return;
        }
        if (position == selectedPosition) {
            listener.onNavigationReselected(position);
            return;
        }
        // A true return commits the move. A false return keeps the old entry highlighted: tapping
        // 2 while 0 is selected then stays on 0.
        if (listener.onNavigationSelected(position)) {
            setSelectedPosition(position);
        }
    }

    final class ViewHolder extends RecyclerView.ViewHolder {

        final ImageView iconView;
        final TextView titleView;

        ViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_home_navigation_icon);
            titleView = itemView.findViewById(R.id.tv_home_navigation_title);
            itemView.setOnClickListener(v -> onItemClick(getAdapterPosition()));
        }
    }

    public static class NavigationItem {

        private final String text;
        private final Drawable drawable;

        public NavigationItem(String text, Drawable drawable) {
            this.text = text;
            this.drawable = drawable;
        }

        public String getText() {
            return text;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }

    public interface OnNavigationListener {

        boolean onNavigationSelected(int position);

        boolean onNavigationReselected(int position);
    }
}
