/*
 * Builds a full-width menu dialog anchored to the bottom, with one text row per value. Builder
 * fills the row container and wires every row, plus the cancel button, to a single OnListener. The
 * row clicks read the listener field when tapped, so setListener may come before or after
 * setItems. A title is optional and makes the title bar visible when set.
 */
package com.zenvalor.read.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvalor.lib.base.BaseDialog;
import com.zenvalor.read.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 底部菜单：每项一行，点选交给监听（onSelected），取消键交给 onCancel 后关闭。
 */
public final class CommonDeleteManageDialog {

    public interface OnListener<T> {
        void onSelected(BaseDialog dialog, int position, T data);

        void onCancel(BaseDialog dialog);
    }

    /**
     * Adds nothing to OnListener. It gives the same two callbacks a second type name.
     */
    public interface OnSelectListener<T> extends OnListener<T> {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static class Builder extends BaseDialog.Builder<Builder> {

        // Keeps the values behind the rows, so a click hands back the original object rather than
        // its text.
        private final List<Object> items = new ArrayList<>();
        private OnListener listener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.books_menu_dialog);
            setGravity(Gravity.BOTTOM);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            // Cancel reports to the listener first and then dismisses, whether or not a listener
            // is set.
            findViewById(R.id.menuCancel).setOnClickListener(v -> {
                if (listener != null) {
                    listener.onCancel(getDialog());
                }
                dismiss();
            });
        }

        public Builder setList(String... items) {
            return setItems(Arrays.asList(items));
        }

        public Builder setItems(String... items) {
            return setItems(Arrays.asList(items));
        }

        public Builder setItems(List<?> list) {
            // Clearing both the data and the views makes each call replace the menu instead of
            // appending to it.
            items.clear();
            items.addAll(list);
            LinearLayout menu = findViewById(R.id.menuList);
            menu.removeAllViews();
            for (int i = 0; i < items.size(); i++) {
                TextView row = new TextView(getContext());
                // String.valueOf turns a null entry into the text "null" rather than throwing.
                row.setText(String.valueOf(items.get(i)));
                row.setTextSize(16);
                row.setGravity(Gravity.CENTER);
                // The minimum height is 52 dp converted to pixels: at density 3 that is 156 px.
                row.setMinHeight((int) (52 * getResources().getDisplayMetrics().density));
                final int position = i;
                row.setOnClickListener(v -> {
                    if (listener != null) {
                        // With a listener set, the dialog stays open and closing it is left to the
                        // listener. Without a listener, a tap only dismisses.
                        listener.onSelected(create(), position, items.get(position));
                    } else {
                        dismiss();
                    }
                });
                menu.addView(row);
            }
            return this;
        }

        public Builder setTitle(CharSequence title) {
            findViewById(R.id.menuTitleBar).setVisibility(android.view.View.VISIBLE);
            ((TextView) findViewById(R.id.menuTitle)).setText(title);
            return this;
        }

        public Builder setListener(OnListener<?> listener) {
            this.listener = listener;
            return this;
        }
    }
}
