/*
 * A book as the server sends it: display fields, counts, a shelf type and, for some shelf entries,
 * a book list. Several fields have only getters, so outside code reads them but cannot change them
 * through this class.
 */
package com.yd.base.info;

import com.yd.lib.base.BaseBean;

/**
 * 书籍信息
 */
public class BookBean extends BaseBean {

    private int bookId;
    private String bookName;
    private String cover;
    private String author;
    private String bookDesc;
    private String category;
    private String subtitle;
    private String nodeName;
    private String serialStatusName;
    private String readType;
    private String readMinutes;
    private int serialStatus;
    private int shelfType;
    private int readCount;
    private int readingCount;
    private int collectCount;
    /** The book list a shelf entry stands for (shelfType 2). */
    private BookList bookList;

    public int getBookId() { return bookId; }
    public void setBookId(int bookId) { this.bookId = bookId; }
    /**
     * String.valueOf of the int id, so an unset id reads as "0".
     */
    public String getBookIdString() { return String.valueOf(bookId); }
    public String getBookName() { return bookName; }
    public void setBookName(String bookName) { this.bookName = bookName; }
    public String getCover() { return cover; }
    public void setCover(String cover) { this.cover = cover; }
    public String getAuthor() { return author; }
    public void setAuthor(String author) { this.author = author; }
    public String getBookDesc() { return bookDesc; }
    public void setBookDesc(String bookDesc) { this.bookDesc = bookDesc; }
    public String getCategory() { return category; }
    public void setCategory(String category) { this.category = category; }
    public String getSubtitle() { return subtitle; }
    public void setSubtitle(String subtitle) { this.subtitle = subtitle; }
    public String getNodeName() { return nodeName; }
    public String getSerialStatusName() { return serialStatusName; }
    public String getReadType() { return readType; }
    public String getReadMinutes() { return readMinutes; }
    public int getSerialStatus() { return serialStatus; }
    public int getShelfType() { return shelfType; }
    public void setShelfType(int shelfType) { this.shelfType = shelfType; }
    public int getReadCount() { return readCount; }
    public int getReadingCount() { return readingCount; }
    public int getCollectCount() { return collectCount; }
    public BookList getBookList() { return bookList; }

    /** One book is one bookId: the topic's picked books and the shelf selection compare by it. */
    @Override
    public boolean equals(Object o) {
        // instanceof also admits subclasses, and a null o is never equal.
        return o instanceof BookBean && ((BookBean) o).bookId == bookId;
    }

    @Override
    public int hashCode() {
        // Equal beans share a bookId, so returning the id keeps hashCode consistent with equals,
        // and distinct ids never collide.
        return bookId;
    }

    /**
     * Only the list's id is exposed; a book with no list returns null from getBookList.
     */
    public static class BookList extends BaseBean {
        private int id;

        public int getId() { return id; }
    }
}
