/*
 * Reports book exposure statistics for one page through StatsReporter, always under the event name
 * "exp_item_slyd". Each report is built and dispatched inside a ThreadPool executor task. A single
 * book is sent as an item id and name. A list of several books is collapsed into one event whose
 * book_list holds serializable BookEvent name/id pairs. The context and page name are fixed at
 * construction and shared by every report.
 */
package com.yd.read.manager

import android.content.Context

import com.yd.base.info.BookBean

import java.io.Serializable

import tools.ThreadPool

import analytics.event.StatsReporter

class ExpItemMangerKT(@JvmField var context: Context, @JvmField var pageName: String) {
    /**
     * Implements Serializable, and its instances are passed as the value of the book_list
     * parameter.
     */
    class BookEvent(var bookName: String, var bookId: String) : Serializable

    /**
     * Dispatch runs on the ThreadPool executor, so the caller is not blocked by reporting.
     */
    fun reportBook(bookBean: BookBean, moduleType: String?) {
        ThreadPool.getExecutor().execute {
            StatsReporter.dispatch(
                context, "exp_item_slyd", StatsReporter.newBuilder()
                    .addParam("page_name", pageName)
                    .addParam("item_id", bookBean.getBookId())
                    .addParam("item_name", bookBean.getBookName())
                    .addParam("module_type", moduleType)
                    .params
            )
        }
    }

    /**
     * Null input reports nothing. A one-element list is forwarded to reportBook, which schedules a
     * second executor task. An empty list still dispatches an event with an empty book_list.
     */
    fun reportBookList(bookList: List<BookBean>?, moduleType: String?) {
        if (bookList == null) {
            return
        }
        ThreadPool.getExecutor().execute {
            if (bookList.size == 1) {
                reportBook(bookList.get(0), moduleType)
                return@execute
            }
            val bookEventList: MutableList<BookEvent> = ArrayList<BookEvent>()
            for (book in bookList) {
                val bookName =
                    book.getBookName()
                // Uses the string form of the id, whereas reportBook passes getBookId().
                val bookId = book.getBookIdString()
                bookEventList.add(BookEvent(bookName, bookId))
            }
            StatsReporter.dispatch(
                context,
                "exp_item_slyd",
                StatsReporter.newBuilder()
                    .addParam("page_name", pageName)
                    .addParam("book_list", bookEventList)
                    .addParam("module_type", moduleType)
                    .params
            )
        }
    }
}
