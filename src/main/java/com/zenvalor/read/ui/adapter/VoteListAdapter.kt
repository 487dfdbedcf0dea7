/*
 * Fills each row of the vote ranking with rank, book name, author and vote count.
 */
package com.zenvalor.read.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenvalor.read.R
import com.zenvalor.read.http.api.VoteListApi

/** 投票榜：名次、书名、作者、票数 */
class VoteListAdapter : BaseQuickAdapter<VoteListApi.VoteBean.VBean, BaseViewHolder>(R.layout.item_vote_book) {

    override fun convert(holder: BaseViewHolder, item: VoteListApi.VoteBean.VBean) {
        // The rank is the 1-based list position, so the item at index 0 shows 1 and the item at
        // index 9 shows 10.
        holder.setText(R.id.tvRank, "${getItemPosition(item) + 1}")
        holder.setText(R.id.tvBookName, item.bookName)
        holder.setText(R.id.tvAuthor, item.author)
        holder.setText(R.id.tvVoteNum, "${item.voteNum}票")
    }
}
