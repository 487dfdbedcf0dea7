/*
 * Sends an enter-reading or exit-reading event, whose name is taken from action. It carries the
 * book id, app channel name, referrer and module type, and nothing is sent without an open book.
 */
package io.legado.app.model

import analytics.event.StatsReporter
import channel.ChannelNames
import com.zenvalor.read.app.AppApplication
import json.JsonUtils

/**
 * 阅读详情-进入阅读、退出阅读
 */
suspend fun ReadBook.eventReportReadStartOrEnd(action: String) {
    book?.let {
        val application = AppApplication.application
        val builder = StatsReporter.newBuilder()
        builder.addParam("item_id", it.id)
            .addParam("channel_name", ChannelNames.getChannelName())
            .addParam("referer_pageName", mRefererPageName)
            .addParam("module_type", moduleType)

        StatsReporter.dispatch(
            application,
            action,
            JsonUtils.toJson(builder.getParams())
        )
    }
}
