/*
 * Builds ARouter navigations to the book and square-post screens. Every book opening funnels into
 * the five-argument openBook, and the other overloads fill in chapterId 0 and an empty module.
 * Every post opening funnels into the private openDetail, and the public versions fill userId or
 * gold with 0. The top-level functions give Kotlin callers the same entry points without the
 * object name.
 */
package helper

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.yd.base.info.BookBean

/**
 * Opens a book in the reader, or a square post. The reader screen is not in the tree: its path is
 * held by no class, so the router logs it and nothing opens.
 */
object BookNavigator {

    private const val READER = "/reader_su/read_book"
    private const val SQUARE_DETAIL = "/square_/page_topicdetail"

    @JvmStatic
    fun openBook(context: Context?, bookId: String?, chapterId: Int, page: String?, module: String?) {
        // The route receives its values under the keys bookId, chapterId, referer_pageName and
        // module.
        ARouter.getInstance().build(READER).withString("bookId", bookId).withInt("chapterId", chapterId)
            .withString("referer_pageName", page).withString("module", module).navigation(context)
    }

    @JvmStatic
    fun openBook(context: Context?, bookId: String?, page: String?, module: String?) = openBook(context, bookId, 0, page, module)

    /**
     * A null book passes a null bookId through the safe call instead of throwing.
     */
    @JvmStatic
    fun openBook(context: Context?, book: BookBean?, page: String?, module: String?) =
        openBook(context, book?.bookIdString, page, module)

    /**
     * Same as the four-argument openBook with an empty module, so it lands on the reader route
     * like every other book call.
     */
    @JvmStatic
    fun openBookDetail(context: Context?, bookId: String?, page: String?) = openBook(context, bookId, page, "")

    /** The book recommended at a chapter end. */
    @JvmStatic
    fun openChapterEndAd(context: Context?, bookId: String?, page: String?) = openBook(context, bookId, page, "")

    /** A square post's detail, whatever its kind. */
    object Router {

        // The post opens with zero gold and an empty referer page.
        @JvmStatic
        fun openContent(context: Context?, contentType: Int, id: Int, userId: Int) = openDetail(context, id, userId, 0, "")

        @JvmStatic
        fun openRewardContent(context: Context?, id: Int, userId: Int, rewardGold: Int, page: String?) =
            openDetail(context, id, userId, rewardGold, page)

        @JvmStatic
        fun openUserContent(context: Context?, id: Int, userId: Int, page: String?) = openDetail(context, id, userId, 0, page)

        @JvmStatic
        fun openDetail(context: Context?, id: Int, page: String?) = openDetail(context, id, 0, 0, page)

        // Sends the post id under ID, along with userId, square_gold and the referer page, to the
        // square detail route.
        private fun openDetail(context: Context?, id: Int, userId: Int, gold: Int, page: String?) {
            ARouter.getInstance().build(SQUARE_DETAIL).withInt("ID", id).withInt("userId", userId)
                .withInt("square_gold", gold).withString("referer_pageName", page).navigation(context)
        }
    }
}

/**
 * Delegates with chapterId 0.
 */
fun openBookPage(context: Context?, bookId: String?, page: String?, module: String?) =
    BookNavigator.openBook(context, bookId, page, module)

fun openBookDetail(context: Context?, bookId: String?, page: String?) = BookNavigator.openBookDetail(context, bookId, page)
