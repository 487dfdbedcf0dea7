/*
 * Request for one chapter's content, identified by book id, chapter id and the int no; each setter
 * returns this for chaining, and no stays 0 if setNo is never called.
 */
package io.legado.app.easyhttp.apis;

import com.hjq.http.config.IRequestApi;

public final class BookChapterContentApi implements IRequestApi {

    private String bookId;
    private String chaptersId;
    private int no;

    public BookChapterContentApi setBookId(String bookId) {
        this.bookId = bookId;
        return this;
    }

    public BookChapterContentApi setChaptersId(String chaptersId) {
        this.chaptersId = chaptersId;
        return this;
    }

    public BookChapterContentApi setNo(int no) {
        this.no = no;
        return this;
    }

    @Override
    public String getApi() {
        return "api/book/chapter/bookContent/contentInfo";
    }

}
