/*
 * Records a page turn. It first marks the page pause time in ReadTimeUtils, then, if a book is
 * open, sends "itemPageChange_slyd" with ad flags, the book identity and that page time.
 */
package io.legado.app.model

import analytics.event.StatsReporter
import com.zenvalor.read.app.AppApplication
import io.legado.app.utils.ReadTimeUtils
import json.JsonUtils
import user.UserManager

/**
 * 阅读页-翻页
 */
suspend fun ReadBook.eventReportChangePage(isAd: Boolean) {
    // This runs before the book check, so the pause time is updated even when no event is
    // dispatched.
    ReadTimeUtils.getInstance().setPagePauseTime()
    book?.let {
        val application = AppApplication.application
        val builder = StatsReporter.newBuilder()
        // Both boolean flags are sent as the strings "1" or "0", not as booleans.
        builder.addParam("is_OpenAd", if (UserManager.getInstance().isOpenAd) "1" else "0")
            .addParam("is_AdPage", if (isAd) "1" else "0")
            .addParam("item_name", it.bookName)
            .addParam("time", ReadTimeUtils.getInstance().pagePauseTime / 1000)
            .addParam("item_id", it.id)

        StatsReporter.dispatch(
            application,
            "itemPageChange_slyd",
            JsonUtils.toJson(builder.getParams())
        )
    }
}
