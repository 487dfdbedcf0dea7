package io.legado.app.data.entities

/** A chapter of the reader's table of contents: title, paid or not, unlocked (auth 1) or not. */
class BookChapter(var t: String = "", var pay: Boolean = false, var auth: Int = 0)
