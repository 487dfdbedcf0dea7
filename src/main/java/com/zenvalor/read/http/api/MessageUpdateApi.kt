/*
 * Marks messages read using two String fields, id and messageType, and three Ints, queryType,
 * readType and userId, which stay 0 unless set.
 */
package com.zenvalor.read.http.api

import com.hjq.http.config.IRequestApi

/** 回复/获赞标为已读 */
class MessageUpdateApi : IRequestApi {
    override fun getApi(): String {
        return "message/updateMessageReadStatus"
    }

    private var id: String? = null
    private var messageType: String? = null
    private var queryType: Int = 0
    private var readType: Int = 0
    private var userId: Int = 0

    /**
     * Here id is a single String, unlike the list of ids in MsUpReadStatusApi; every setter
     * returns this.
     */
    fun setId(id: String?): MessageUpdateApi {
        this.id = id
        return this
    }

    fun setMessageType(messageType: String?): MessageUpdateApi {
        this.messageType = messageType
        return this
    }

    fun setQueryType(queryType: Int): MessageUpdateApi {
        this.queryType = queryType
        return this
    }

    fun setReadType(readType: Int): MessageUpdateApi {
        this.readType = readType
        return this
    }

    fun setUserId(userId: Int): MessageUpdateApi {
        this.userId = userId
        return this
    }
}
