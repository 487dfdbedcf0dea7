/*
 * Binds each message to a chat row that holds both a left and a right bubble group, and shows
 * exactly one of the two by reply type. The text and the first picture come from the content map.
 * Each one is hidden when it is missing, and the picture is loaded only when a URL exists. The
 * timestamp is filled on every bind, so a recycled row never keeps an old time.
 */
package com.zenvalor.read.ui.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yd.read.bean.DataContent;
import com.zenvalor.lib.imgloader.ImageLoader;
import com.zenvalor.read.R;
import com.zenvalor.read.bean.MsgBean;

import java.util.List;

/**
 * The messages of a feedback thread: the service's on the left, the user's on the right, each
 * with its text and first picture.
 */
public final class MesAdapter extends BaseQuickAdapter<MsgBean, BaseViewHolder> {

    public MesAdapter() {
        super(R.layout.mine_chat_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MsgBean item) {
        // Only reply type 1 picks the left side. Any other value, including 0 or an unknown code,
        // falls to the right.
        boolean service = item.getReplyType() == 1;
        DataContent content = item.getFeedbackContentMap();
        String text = content == null ? null : content.getContent();
        List<String> images = content == null ? null : content.getImgList();
        // A null map, a null list and an empty list all give no image. For the list ["a", "b"],
        // only "a" is shown.
        String image = images == null || images.isEmpty() ? null : images.get(0);
        holder.setGone(R.id.left_group, !service);
        holder.setGone(R.id.right_group, service);
        int textId = service ? R.id.left_text : R.id.right_text;
        int imageId = service ? R.id.left_ivImgage : R.id.rightIvImgage;
        holder.setText(textId, text);
        holder.setGone(textId, TextUtils.isEmpty(text));
        holder.setGone(imageId, image == null);
        if (image != null) {
            ImageLoader.getInstance().load(holder.getView(imageId), image);
        }
        holder.setText(R.id.tv_time, item.getCreateTime());
    }
}
