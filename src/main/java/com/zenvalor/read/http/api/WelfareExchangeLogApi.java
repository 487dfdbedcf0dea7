/*
 * Paged request for exchange records: four chained setters fill the user id, the exchange type,
 * the page size and the page number. limit and page default to 0 when not set, and the two strings
 * default to null. VoWelfareExchangeLog is one record of the answer.
 */
package com.zenvalor.read.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * One page of the user's exchange records of one type.
 */
public final class WelfareExchangeLogApi implements IRequestApi {

    private String userId;
    private String exchangeType;
    private int limit;
    private int page;

    public WelfareExchangeLogApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public WelfareExchangeLogApi setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
        return this;
    }

    public WelfareExchangeLogApi setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    public WelfareExchangeLogApi setPage(int page) {
        this.page = page;
        return this;
    }

    @Override
    public String getApi() {
        return "userInfo/exchangeLog";
    }

    /**
     * One record with getters only; its private fields have no setters or constructor, so they can
     * be set only reflectively, as a JSON parser does, and all three stay strings, goldNum
     * included.
     */
    public static class VoWelfareExchangeLog {
        private String goldNum;
        private String createTime;
        private String value;

        public String getGoldNum() {
            return goldNum;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getValue() {
            return value;
        }
    }
}
