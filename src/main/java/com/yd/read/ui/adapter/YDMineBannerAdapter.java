/*
 * Feeds a banner one picture per page, starting from an empty list. Each page view is a bare
 * full-size, centre-cropped ImageView built in code, and onBindView loads the page's
 * BookCaseBannerBean imgUrl into it.
 */
package com.yd.read.ui.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yd.read.R;
import com.yd.read.bean.BookCaseBannerBean;
import com.youth.banner.adapter.BannerAdapter;
import com.zenvalor.lib.imgloader.ImageLoader;

import java.util.ArrayList;

/**
 *    desc   : 个人中心 banner，每页一张图片
 */
public final class YDMineBannerAdapter extends BannerAdapter<BookCaseBannerBean, YDMineBannerAdapter.ViewHolder> {

    public YDMineBannerAdapter() {
        super(new ArrayList<>());
    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The background is drawn behind the image, so it shows wherever the picture leaves the
        // view uncovered.
        imageView.setBackgroundResource(R.drawable.home_box_bg);
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindView(ViewHolder holder, BookCaseBannerBean data, int position, int size) {
        // The cast holds because every holder comes from onCreateHolder, whose item view is always
        // an ImageView.
        ImageLoader.getInstance().load((ImageView) holder.itemView, data.imgUrl);
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(@NonNull ImageView itemView) {
            super(itemView);
        }
    }
}
