/*
 * Request that saves a user comment on a book chapter. Callers fill the nine fields through
 * chained setters that each return this, and getApi gives the save path. This class checks no
 * field and requires none of them.
 */
package io.legado.app.easyhttp.apis;

import com.hjq.http.config.IRequestApi;

public class BookCommentApi implements IRequestApi {

    private int userId;
    private String userName;
    private int level;
    private String bookId;
    private String chapterId;
    /**
     * chapterIndex is held as a String here, not as a number.
     */
    private String chapterIndex;
    private String commentContent;
    private String parentId;
    /**
     * Boxed, unlike the other numeric fields, so it stays null rather than 0 until setCommentType
     * is called; because the setter takes a primitive int, it cannot set the field back to null.
     */
    private Integer commentType;

    public BookCommentApi setBookId(String bookId) {
        this.bookId = bookId;
        return this;
    }

    public BookCommentApi setChapterId(String chapterId) {
        this.chapterId = chapterId;
        return this;
    }

    public BookCommentApi setChapterIndex(String chapterIndex) {
        this.chapterIndex = chapterIndex;
        return this;
    }

    public BookCommentApi setCommentContent(String commentContent) {
        this.commentContent = commentContent;
        return this;
    }


    public BookCommentApi setCommentType(int commentType) {
        this.commentType = commentType;
        return this;
    }

    public BookCommentApi setLevel(int level) {
        this.level = level;
        return this;
    }

    public BookCommentApi setParentId(String parentId) {
        this.parentId = parentId;
        return this;
    }

    public BookCommentApi setUserId(int userId) {
        this.userId = userId;
        return this;
    }

    public BookCommentApi setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    /**
     * 接口地址
     */
    @Override
    public String getApi() {
        return "book/userComment/save";
    }
}
