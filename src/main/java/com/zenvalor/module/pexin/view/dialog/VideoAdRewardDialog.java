/*
 * Builds an offer dialog on the shared pxin_dialog_offer layout: the constructor fills the title
 * from its flag and amount and wires both buttons, the setter chains by returning the builder, and
 * build wraps create.
 */
package com.zenvalor.module.pexin.view.dialog;

import android.app.Dialog;

import androidx.activity.ComponentActivity;

import com.hjq.toast.ToastUtils;
import com.zenvalor.lib.base.BaseDialog;
import com.zenvalor.read.R;

/**
 * The offer to watch a reward video for ad-free minutes or gold. The reward is granted only when
 * a video has been watched to its end; the ad SDK here never has a video, so none is granted.
 */
public class VideoAdRewardDialog extends BaseDialog.Builder<VideoAdRewardDialog> {

    private OnVideoRewardListener onVideoRewardListener;

    public VideoAdRewardDialog(ComponentActivity activity, boolean gold, int value) {
        super(activity);
        setContentView(R.layout.pxin_dialog_offer);
        // gold true with value 50 gives 看视频领50金币; gold false with value 30 gives 看视频免30分钟广告.
        setText(R.id.tv_offer_title, gold ? "看视频领" + value + "金币" : "看视频免" + value + "分钟广告");
        setText(R.id.btn_offer_confirm, "看视频");
        setOnClickListener(R.id.btn_offer_confirm, (dialog, view) -> {
            // Confirm only shows a toast that no video is available and then dismisses, ending the
            // same way as close.
            ToastUtils.show("暂无可播放的视频");
            dialog.dismiss();
        });
        setOnClickListener(R.id.btn_offer_close, (dialog, view) -> dialog.dismiss());
    }

    public VideoAdRewardDialog setOnVideoRewardListener(OnVideoRewardListener listener) {
        onVideoRewardListener = listener;
        return this;
    }

    public Dialog build() {
        return create();
    }

    public interface OnVideoRewardListener {
        void onReward(boolean gold, int value);
    }
}
