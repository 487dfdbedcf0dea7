/*
 * Private fields with accessors. chaptersCount and bookStatus are stored as strings, while bookId
 * and chapterId are ints that default to 0. chapterId and bookStatus can only be read, and author
 * and bookDesc can only be written.
 */
package com.yd.read.bean;

/**
 * 用户阅读记录
 */
public class UserReadHistoryInfo {
    private int bookId;
    private int chapterId;
    private String cover;
    private String bookName;
    private String chaptersCount;
    private String author;
    private String bookDesc;
    private String bookStatus;

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public int getChapterId() {
        return chapterId;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getChaptersCount() {
        return chaptersCount;
    }

    public void setChaptersCount(String chaptersCount) {
        this.chaptersCount = chaptersCount;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBookDesc(String bookDesc) {
        this.bookDesc = bookDesc;
    }

    public String getBookStatus() {
        return bookStatus;
    }
}
