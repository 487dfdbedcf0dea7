/*
 * Keeps one mutable list behind a shared companion instance. The two getters return that same
 * list, so a change made through either is seen everywhere. addBooks does not look at maxBookNum,
 * so keeping to the limit is left to callers.
 */
package selection

import com.yd.base.info.BookBean

/**
 * The books picked for the topic being written: the add-book page adds them, the editor lists
 * them and sends them with the topic, and closing the editor clears them. One shared instance.
 */
class BookSelection {
    val books: MutableList<BookBean> = mutableListOf()

    /** 一个话题最多添加的书籍数 */
    var maxBookNum = 10

    fun clearBooks() = books.clear()

    fun removeBook(book: BookBean) {
        // Only the first book equal to book is removed.
        books.remove(book)
    }

    fun getAddedBooks(): MutableList<BookBean> = books

    fun getPickedBooks(): List<BookBean> = books

    fun getMaxCount() = maxBookNum

    fun getMaxPickCount() = maxBookNum

    fun addBooks(list: List<BookBean>) {
        // The filter checks against books before anything is added, so duplicates within list
        // itself all go in: [A, A] added to an empty selection gives [A, A].
        list.filter { it !in books }.forEach { books.add(it) }
    }

    companion object {
        private val selection = BookSelection()

        @JvmStatic
        fun getInstance() = selection

        @JvmStatic
        fun instance() = selection
    }
}
