/*
 * Shows each string as a picture by passing it unchanged to the shared ImageLoader, together with
 * the row's image view.
 */
package com.zenvalor.read.ui.forum.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenvalor.lib.imgloader.ImageLoader
import com.zenvalor.read.R

/** 动态的图片（地址） */
class ImageAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_forum_image) {

    override fun convert(holder: BaseViewHolder, item: String) {
        ImageLoader.getInstance().load(holder.getView<ImageView>(R.id.forumImage), item)
    }
}
