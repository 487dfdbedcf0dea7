/*
 * Read-only response holder for six per-section counts and one comment list, all filled from
 * outside and exposed through getters.
 */
package com.zenvalor.read.bean;

import java.util.List;

import io.legado.app.data.entities.BookCommentListBean;

/** 用户主页各栏目的数量，及所查类型的评论列表 */
public class InteractionCommentBean {
    private int bookshelfCount;
    private int dynamicCount;
    private int bookClubSquareCount;
    private int bookReviewCount;
    private int chapterReviewCount;
    private int fragmentReviewCount;
    private List<BookCommentListBean> list;

    public int getBookshelfCount() {
        return bookshelfCount;
    }

    public int getDynamicCount() {
        return dynamicCount;
    }

    public int getBookClubSquareCount() {
        return bookClubSquareCount;
    }

    public int getBookReviewCount() {
        return bookReviewCount;
    }

    public int getChapterReviewCount() {
        return chapterReviewCount;
    }

    public int getFragmentReviewCount() {
        return fragmentReviewCount;
    }

    /**
     * Returns the held list itself, not a copy; nothing here sets a default, so it can be null.
     */
    public List<BookCommentListBean> getList() {
        return list;
    }
}
