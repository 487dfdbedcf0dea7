/*
 * Describes a request to book/activity/result/exposure carrying a user id, activity id, text
 * content and image list, each null until its setter runs; every setter returns this for chaining.
 */
package com.zenvalor.read.http.api

import com.hjq.http.config.IRequestApi

class EvaluationApi : IRequestApi {
    override fun getApi(): String {
        return "book/activity/result/exposure"
    }
    private var userId:String?=null
    private var activityId:String?=null
    private var content:String?=null
    private var img:List<String>?=null
    fun setActivityId(activityId:String) : EvaluationApi{
        this.activityId = activityId
        return this
    }
    fun setUserId(userId:String?) : EvaluationApi{
        this.userId = userId
        return this
    }
    /**
     * Stores the description in the content field.
     */
    fun setDescription(content : String?):EvaluationApi{
        this.content = content
        return this
    }
    fun setImage(image : List<String>?):EvaluationApi{
        this.img = image
        return this
    }
}
