/*
 * Carries the ids to mark; setIds keeps the caller's own list rather than a copy and returns this.
 */
package com.zenvalor.read.http.api

import com.hjq.http.config.IRequestApi

/** 通知标为已读 */
class MsUpReadStatusApi : IRequestApi {
    override fun getApi(): String {
        return "message/updateReadStatus"
    }

    private var ids: MutableList<String>? = null

    fun setIds(ids: MutableList<String>?): MsUpReadStatusApi {
        this.ids = ids
        return this
    }
}
