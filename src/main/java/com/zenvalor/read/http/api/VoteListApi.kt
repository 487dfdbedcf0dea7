/*
 * Request for the vote ranking with no parameters; VoteBean carries two lists of VBean rows,
 * manList and womanList, and either may be null.
 */
package com.zenvalor.read.http.api

import com.hjq.http.config.IRequestApi

/** 投票榜 */
class VoteListApi : IRequestApi {
    override fun getApi(): String {
        return "book/bookUserVote/bookVoteRank"
    }


    class VoteBean {
        var manList: MutableList<VBean>? = null
        var womanList: MutableList<VBean>? = null

        class VBean {
            var bookId: Int? = null
            var bookName: String? = null
            var cover: String? = null
            var author: String? = null
            var voteNum: Int = 0
        }
    }
}
