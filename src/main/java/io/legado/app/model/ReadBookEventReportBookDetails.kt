/*
 * Sends the fixed book-details event "pg_itemDetail_slyd" for the open book, with its name, id,
 * module type and referrer.
 */
package io.legado.app.model

import analytics.event.StatsReporter
import com.zenvalor.read.app.AppApplication
import json.JsonUtils

/**
 * 书籍详情上报
 */
suspend fun ReadBook.eventReportBookDetails() {
    ReadBook.book?.let {
        val application = AppApplication.application
        val builder = StatsReporter.newBuilder()
        builder.addParam("item_name", book?.bookName)
            .addParam("item_id", book?.id)
            .addParam("module_type", moduleType)
            .addParam("referer_pageName", mRefererPageName)

        val params = JsonUtils.toJson(builder.getParams())
        StatsReporter.dispatch(application, "pg_itemDetail_slyd", params)
    }
}
