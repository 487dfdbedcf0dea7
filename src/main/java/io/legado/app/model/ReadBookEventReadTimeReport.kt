/*
 * Builds a reading-time analytics event for the open book and passes it to StatsReporter under the
 * caller's event name. The event carries the book name and id, progress, gold, current chapter and
 * referrer, with the parameters serialized to JSON. If no book is open, nothing is sent.
 */
package io.legado.app.model

import android.text.TextUtils
import analytics.event.StatsReporter
import json.JsonUtils
import tracking.Tracker

/**
 * 阅读详情-阅读时长上报
 */
suspend fun ReadBook.eventReadTimeReport(mGold: Int, readTime: Long, reportType: String) {
    book?.let {
        val builder = StatsReporter.newBuilder()
        builder.addParam("item_name", it.bookName)
            .addParam("item_id", it.id)
            .addParam("read_schedule", readPercent)
            .addParam("gold_number", mGold)
            .addParam("chapter_name", curTextChapter?.title)
            .addParam("chapter_index", curTextChapter?.position)
            .addParam("chapter_id", curTextChapter?.url)
            .addParam("referer_pageName", mRefererPageName)

        // TextUtils.isEmpty is true for both null and "", so module_type is left out in either
        // case.
        if (!TextUtils.isEmpty(moduleType)) {
            builder.addParam("module_type", moduleType)
        }

        // A readTime of 0 means read_time is omitted, so a zero duration is never reported.
        if (readTime != 0L) {
            builder.addParam("read_time", readTime)
        }

        StatsReporter.dispatch(
            Tracker.appContext(),
            reportType,
            JsonUtils.toJson(builder.getParams())
        )
    }
}
