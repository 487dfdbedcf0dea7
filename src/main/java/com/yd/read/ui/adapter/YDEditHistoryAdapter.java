/*
 * Shows read history rows with a cover, a name and a check icon, and keeps the chosen items in a
 * private list. The toggle, select-all and unselect-all methods change that list and ask
 * RecyclerView to rebind. convert() reads the list on each bind to pick the icon.
 */
package com.yd.read.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yd.read.R;
import com.yd.read.bean.UserReadHistoryInfo;
import com.zenvalor.lib.imgloader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑阅读历史：可多选的阅读记录
 */
public class YDEditHistoryAdapter extends BaseQuickAdapter<UserReadHistoryInfo, BaseViewHolder> {

    private final List<UserReadHistoryInfo> selected = new ArrayList<>();

    public YDEditHistoryAdapter() {
        super(R.layout.yd_edit_history_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, UserReadHistoryInfo item) {
        ImageLoader.getInstance().loadBookCover(holder.<ImageView>getView(R.id.bookCover), item.getCover());
        holder.setText(R.id.bookName, item.getBookName());
        holder.setImageResource(R.id.ivSelect, selected.contains(item) ? R.drawable.icon_select_on : R.drawable.icon_select_off);
    }

    public void toggleSelection(int position) {
        UserReadHistoryInfo item = getItem(position);
        // Removing first doubles as the membership test: a found item is deselected, otherwise it
        // is added, so this path never adds an item twice.
        if (!selected.remove(item)) {
            selected.add(item);
        }
        notifyItemChanged(position);
    }

    public List<UserReadHistoryInfo> getSelectedList() {
        // Returns a copy, so callers can keep or change it without touching the selection, and
        // later toggles do not show up in it.
        return new ArrayList<>(selected);
    }

    public void selectAll() {
        selected.clear();
        // Calling clear() before addAll keeps the list free of duplicates when select-all is
        // pressed twice.
        selected.addAll(getData());
        notifyDataSetChanged();
    }

    public void unselectAll() {
        selected.clear();
        notifyDataSetChanged();
    }
}
