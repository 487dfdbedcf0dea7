/*
 * Request for a page of chapter comments, keyed by chapter id and index plus the requesting
 * userId. page and limit control paging and stay 0 unless set. The chained setters each return
 * this, and getApi gives the endpoint path.
 */
package io.legado.app.easyhttp.apis;

import com.hjq.http.config.IRequestApi;

public class BookCommitListAPi implements IRequestApi {

    private String chapterId;
    private String chapterIndex;
    private int limit;
    private int page;
    private int userId;

    public BookCommitListAPi setChapterId(String chapterId) {
        this.chapterId = chapterId;
        return this;
    }

    public BookCommitListAPi setChapterIndex(String chapterIndex) {
        this.chapterIndex = chapterIndex;
        return this;
    }

    public BookCommitListAPi setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    public BookCommitListAPi setPage(int page) {
        this.page = page;
        return this;
    }

    public BookCommitListAPi setUserId(int userId) {
        this.userId = userId;
        return this;
    }

    /**
     * 接口地址
     */
    @Override
    public String getApi() {
        return "book/userComment/chapterTailComment";
    }
}
