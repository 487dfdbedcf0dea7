/*
 * Process-wide mutable reading state: the open book (null by default), progress text starting at
 * "0%", the current chapter, and the referer page and module of the visit.
 */
package io.legado.app.model

import io.legado.app.data.entities.Book

/**
 * Stand-in for the reader's state (the reader screen is not in this tree): no book is ever open,
 * so the reading-event reports that read it send nothing.
 */
object ReadBook {
    var book: Book? = null
    var readPercent: String = "0%"
    var curTextChapter: TextChapter? = null
    var mRefererPageName: String = ""
    var moduleType: String = ""

    /**
     * A chapter as displayed, with its title, position and url.
     */
    class TextChapter(val title: String, val position: Int, val url: String)
}
