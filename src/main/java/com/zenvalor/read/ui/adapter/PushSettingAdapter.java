/*
 * Binds each push-setting row's title and switch state from its config item.
 */
package com.zenvalor.read.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenvalor.read.R;
import com.zenvalor.read.http.api.UserPushConfigApi.PushConfigData;

/**
 * One row per push switch: its title and a switch that is on for status 1.
 */
public final class PushSettingAdapter extends BaseQuickAdapter<PushConfigData, BaseViewHolder> {

    public PushSettingAdapter() {
        super(R.layout.mine_push_setting_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PushConfigData item) {
        holder.setText(R.id.tv_push_title, item.getTitle());
        // Status 1 checks the switch, and 0 or any other value unchecks it. A recycled row
        // therefore never shows the previous item's state.
        holder.<androidx.appcompat.widget.SwitchCompat>getView(R.id.sb_setting_switch).setChecked(item.getStatus() == 1);
    }
}
