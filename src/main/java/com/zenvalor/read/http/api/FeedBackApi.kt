/*
 * Describes a request to feedbackRecord/feedback carrying user, contact, text, image list, parent
 * id and content type. Each setter stores one value and returns this for chaining. Unset values
 * stay null, except contentType, which defaults to 0.
 */
package com.zenvalor.read.http.api

import com.hjq.http.config.IRequestApi

class FeedBackApi : IRequestApi {
    override fun getApi(): String {
        return "feedbackRecord/feedback"
    }
    private var userId:String?=null
    private var contact:String?=null
    private var content:String?=null
    private var imgList:List<String>?=null
    private var quesType:String?=null
    private var parentId:Int?=null
    private var contentType: Int = 0
    /**
     * Takes a non-null Int, so once parentId is set it cannot be cleared back to null.
     */
    fun setParentId(parentId:Int) : FeedBackApi{
        this.parentId = parentId
        return this
    }
    fun setUserId(userId:String?) : FeedBackApi{
        this.userId = userId
        return this
    }
    fun setcontentType(contentType:Int) : FeedBackApi{
        this.contentType = contentType
        return this
    }
    fun setContact(contact: String?):FeedBackApi{
        this.contact = contact
        return this
    }
    fun setDescription(content : String?):FeedBackApi{
        this.content = content
        return this
    }
    fun setImage(image : List<String>?):FeedBackApi{
        this.imgList = image
        return this
    }
}
