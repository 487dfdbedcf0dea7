/*
 * Mutable book record: id and name default to empty, cover, author and description may be null,
 * and durChapterIndex starts at 0.
 */
package io.legado.app.data.entities

/** A book as the reader knows it. */
class Book(var id: String = "", var bookName: String = "") {
    var cover: String? = null
    var author: String? = null
    var bookDesc: String? = null
    var durChapterIndex: Int = 0
}
