/*
 * Sends a reading-page event named by reportType, with the book name and id, read progress, gold
 * count, current chapter and referrer serialized to JSON. It never includes a read time, and
 * nothing is sent when no book is open.
 */
package io.legado.app.model

import android.text.TextUtils
import analytics.event.StatsReporter
import json.JsonUtils
import tracking.Tracker

/**
 * 阅读详情-事件上报
 */
suspend fun ReadBook.eventReport(mGold: Int, reportType: String) {
    book?.let {
        val builder = StatsReporter.newBuilder()
        // When curTextChapter is null, the chapter name, index and url are all passed to addParam
        // as null.
        builder.addParam("item_name", it.bookName)
            .addParam("item_id", it.id)
            .addParam("read_schedule", readPercent)
            .addParam("gold_number", mGold)
            .addParam("chapter_name", curTextChapter?.title)
            .addParam("chapter_index", curTextChapter?.position)
            .addParam("chapter_id", curTextChapter?.url)
            .addParam("referer_pageName", mRefererPageName)

        if (!TextUtils.isEmpty(moduleType)) {
            builder.addParam("module_type", moduleType)
        }

        StatsReporter.dispatch(
            Tracker.appContext(),
            reportType,
            JsonUtils.toJson(builder.getParams())
        )
    }
}
