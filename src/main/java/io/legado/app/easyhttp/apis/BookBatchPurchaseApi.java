/*
 * Builds a batch chapter unlock request: each of the four setters stores its value and returns
 * this so calls can chain, and getApi names the endpoint. Fields left unset keep Java defaults,
 * which are null for bookId and chapterIds and 0 for startChapterNo and unlockType.
 */
package io.legado.app.easyhttp.apis;

import java.io.Serializable;
import java.util.List;

import com.hjq.http.config.IRequestApi;

public final class BookBatchPurchaseApi implements IRequestApi, Serializable {
    private String bookId;
    private List<String> chapterIds;
    private int startChapterNo;
    private int unlockType;

    public BookBatchPurchaseApi setBookId(String bookId) {
        this.bookId = bookId;
        return this;
    }

    public BookBatchPurchaseApi setChapterIds(List<String> chapterIds) {
        this.chapterIds = chapterIds;
        return this;
    }

    public BookBatchPurchaseApi setStartChapterNo(int startChapterNo) {
        this.startChapterNo = startChapterNo;
        return this;
    }

    public BookBatchPurchaseApi setUnlockType(int unlockType) {
        this.unlockType = unlockType;
        return this;
    }

    @Override
    public String getApi() {
        return "api/book/chapter/batchUnlock";
    }

}
