/*
 * Shows the gold and money values from the user info through view binding. It falls back to the
 * zero string when there is no recommend user.
 */
package com.zenvalor.read.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.yd.base.info.UserInfo;
import com.zenvalor.read.R;
import com.zenvalor.read.databinding.MineBookVoucherLayoutBinding;

/**
 *    desc   : 个人中心的金币和零钱
 */
public final class MineVoucherView extends FrameLayout {

    private final MineBookVoucherLayoutBinding binding;

    public MineVoucherView(Context context) {
        this(context, null);
    }

    public MineVoucherView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The binding attaches the inflated layout to this frame, so no further addView is needed.
        binding = MineBookVoucherLayoutBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setData(UserInfo userInfo) {
        // A missing recommendUser resets both fields, so values from an earlier user do not
        // linger.
        if (userInfo.recommendUser == null) {
            clear();
            return;
        }
        binding.goldCountTv.setText(userInfo.recommendUser.myGold);
        binding.tvScoreCount.setText(userInfo.recommendUser.money);
    }

    public void clear() {
        binding.goldCountTv.setText(R.string.mine_zero);
        binding.tvScoreCount.setText(R.string.mine_zero);
    }
}
