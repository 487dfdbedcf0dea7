/*
 * Describes the request for a chapter's unlock options. Chained setters fill in the book and
 * chapter ids, and getApi supplies the endpoint path. The nested DataBean and UnLockChapter
 * classes give the shape of the reply.
 */
package io.legado.app.easyhttp.apis;

import java.io.Serializable;
import java.util.List;

import com.hjq.http.config.IRequestApi;

public final class BookBatchConfigApi implements IRequestApi, Serializable {

    private String bookId;
    private String chapterId;

    public BookBatchConfigApi setBookId(String bookId) {
        this.bookId = bookId;
        return this;
    }

    public BookBatchConfigApi setChapterId(String chapterId) {
        this.chapterId = chapterId;
        return this;
    }

    @Override
    public String getApi() {
        return "api/book/chapter/unlockConfig";
    }


    /**
     * Reply body: one single-chapter option in singleUnlockConfig, the userCoupons count, and a
     * list of batch options that share the UnLockChapter shape.
     */
    public static class DataBean implements Serializable {

        public UnLockChapter singleUnlockConfig;
        public int userCoupons;
        public List<UnLockChapter> batchUnlockConfig;

    }

    public static class UnLockChapter implements Serializable {

        public int unlockType;
        public String desc;
        public int chapterCount;
        public int coupons;
    }
}
