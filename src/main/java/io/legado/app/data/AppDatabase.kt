/*
 * Process-wide singleton that exposes a BookDao for looking up the last book read.
 */
package io.legado.app.data

import android.content.Context
import io.legado.app.data.entities.Book

/**
 * The reader's local store of the books read on this device. The reader screen that writes it is
 * not in the tree, so it holds no book and the home page falls back to the server's history.
 */
class AppDatabase private constructor() {

    val bookDao = BookDao()

    companion object {
        private val database = AppDatabase()

        // The context is not used; every call returns the same instance.
        fun getInstance(context: Context): AppDatabase = database
    }

    /**
     * Its lastReadBook returns null for every user id and type, so callers must handle the null
     * result.
     */
    class BookDao {
        /** The book this user (id and type) read last on this device. */
        fun lastReadBook(userId: Int, userType: Int): Book? = null
    }
}
