/*
 * Request that posts a book-level comment, built from level, parentId, userId, bookId and
 * commentContent through setters that each return this. Here parentId is an int, so an unset
 * parent is 0, whereas BookCommentApi keeps parentId as a String that stays null.
 */
package io.legado.app.easyhttp.apis;

import com.hjq.http.config.IRequestApi;

public final class BookRevuewsCommentApi implements IRequestApi {

    private int level;
    private int parentId;
    private int userId;
    private String bookId;
    private String commentContent;

    public BookRevuewsCommentApi setBookId(String bookId) {
        this.bookId = bookId;
        return this;
    }

    public BookRevuewsCommentApi setCommentContent(String commentContent) {
        this.commentContent = commentContent;
        return this;
    }

    public BookRevuewsCommentApi setLevel(int level) {
        this.level = level;
        return this;
    }

    public BookRevuewsCommentApi setParentId(int parentId) {
        this.parentId = parentId;
        return this;
    }

    public BookRevuewsCommentApi setUserId(int userId) {
        this.userId = userId;
        return this;
    }

    /**
     * 接口地址
     */
    @Override
    public String getApi() {
        return "book/bookDetailsInfo/comment";
    }
}
