/*
 * One book seen on one page. Its fields are public and mutable, and the one-argument constructor
 * leaves name and page null.
 */
package com.yd.base.info;

import com.yd.lib.base.BaseBean;

/**
 * 书籍曝光记录：书籍 id、书名、所在页面
 */
public class ViewBookEntity extends BaseBean {

    public String bookId;
    public String bookName;
    public String pageName;

    public ViewBookEntity(String bookId) {
        this(bookId, null, null);
    }

    public ViewBookEntity(String bookId, String bookName, String pageName) {
        this.bookId = bookId;
        this.bookName = bookName;
        this.pageName = pageName;
    }
}
