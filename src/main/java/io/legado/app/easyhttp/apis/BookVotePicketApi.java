/*
 * Request that saves a user's vote on a book: bookId, userId, userName and voteNum are filled
 * through chained setters, and getApi gives the save path. bookId is an int here, not the String
 * used by the other book requests, and voteNum stays 0 unless set.
 */
package io.legado.app.easyhttp.apis;

import com.hjq.http.config.IRequestApi;

public class BookVotePicketApi implements IRequestApi {

    private int userId;
    private int bookId;
    private String userName;
    private int voteNum;

    public BookVotePicketApi setBookId(int bookId) {
        this.bookId = bookId;
        return this;
    }

    public BookVotePicketApi setUserId(int userId) {
        this.userId = userId;
        return this;
    }

    public BookVotePicketApi setUserName(String userName) {
        this.userName = userName;
        return this;
    }


    public BookVotePicketApi setVoteNum(int voteNum) {
        this.voteNum = voteNum;
        return this;
    }

    /**
     * 接口地址
     */
    @Override
    public String getApi() {
        return "book/bookUserVote/save";
    }
}
