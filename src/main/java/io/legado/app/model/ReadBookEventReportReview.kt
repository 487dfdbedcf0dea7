/*
 * Reports a book review action, such as a comment, monthly ticket, tip or book token, under the
 * fixed event "itemReviewed_slyd". The base fields are always added for an open book, while the
 * optional ones appear only when they carry a value. As a result, the payload shape depends on
 * which action was taken.
 */
package io.legado.app.model

import android.text.TextUtils
import analytics.event.StatsReporter
import json.JsonUtils
import tracking.Tracker

/**
 * 阅读详情-书籍评价（评论、月票、打赏、书券）上报
 */
suspend fun ReadBook.eventReport(
    mGold: Int,
    action: String,
    content: String?,
    ticketNum: Int,
    tipAmount: Int,
    bookTokenNum: Int
) {
    book?.let {
        val builder = StatsReporter.newBuilder()
        builder.addParam("item_name", it.bookName)
        builder.addParam("item_id", it.id)
        builder.addParam("gold_number", mGold)
        builder.addParam("read_schedule", readPercent)
        builder.addParam("chapter_name", curTextChapter?.title)
        builder.addParam("reviewed_action", action)

        // Review content is dropped when it is null or empty.
        if (!TextUtils.isEmpty(content)) {
            builder.addParam("reviewed_content", content)
        }

        // A count of zero is treated as absent. For example, with ticketNum 0 and tipAmount 5,
        // only tip_amount is sent, while negative values would still be added.
        if (ticketNum != 0) {
            builder.addParam("ticket_number", ticketNum)
        }

        if (tipAmount != 0) {
            builder.addParam("tip_amount", tipAmount)
        }

        if (bookTokenNum != 0) {
            builder.addParam("bookToken_number", bookTokenNum)
        }

        if (!TextUtils.isEmpty(moduleType)) {
            builder.addParam("module_type", moduleType)
        }

        builder.addParam("referer_pageName", mRefererPageName)

        StatsReporter.dispatch(
            Tracker.appContext(),
            "itemReviewed_slyd",
            JsonUtils.toJson(builder.getParams())
        )
    }
}
