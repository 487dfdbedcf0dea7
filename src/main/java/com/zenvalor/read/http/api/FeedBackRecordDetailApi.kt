/*
 * Describes a paged request to feedbackRecord/myFeedbackDetail for one feedback record, carrying
 * page, limit, user id and feedback id through chainable setters.
 */
package com.zenvalor.read.http.api

import com.hjq.http.config.IRequestApi

class FeedBackRecordDetailApi : IRequestApi {
    override fun getApi(): String {
        return "feedbackRecord/myFeedbackDetail"
    }
    /**
     * page and limit both start at 0 until their setters run.
     */
    private var page:Int = 0
    private var limit:Int = 0
    /**
     * Typed as nullable but starts at 0, while feedbackId starts as null.
     */
    private var userId:Int?=0
    private var feedbackId:Int?=null
    fun setFeedbackId(feedbackId:Int) : FeedBackRecordDetailApi{
        this.feedbackId = feedbackId
        return this
    }
    fun setLimit(limit:Int) : FeedBackRecordDetailApi{
                this.limit = limit
                return this
    }
    fun setPage(page:Int) : FeedBackRecordDetailApi{
                this.page = page
                return this
    }
    fun setUserId(userId:Int) : FeedBackRecordDetailApi{
                this.userId = userId
                return this
    }
}
