/*
 * Request for one user's meal subsidy, where userId is an Int that stays 0 unless set. DataBean
 * holds the countdown and the list of windows, and each ListBean is one window with its time and
 * status.
 */
package com.zenvalor.read.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.List;

/**
 * 干饭补贴：today's three meal windows and the seconds until the next one opens.
 */
public final class DryMealsubsidyApi implements IRequestApi {

    private int userId;

    public DryMealsubsidyApi setUserId(int userId) {
        this.userId = userId;
        return this;
    }

    @Override
    public String getApi() {
        return "book/task/dryMealAllowance";
    }

    public static class DataBean {
        /** -1: none left today; 0: one can be claimed now; above 0: seconds until the next one. */
        private int remainingTime;
        /**
         * Null until assigned, because nothing here creates the list.
         */
        private List<ListBean> list;

        public int getRemainingTime() {
            return remainingTime;
        }

        public List<ListBean> getList() {
            return list;
        }
    }

    public static class ListBean {
        /**
         * Kept as the text it holds; nothing here parses it.
         */
        private String time;
        /** 2: the window named now (open or next); 1: claimed; 0: otherwise. */
        private int status;

        public String getTime() {
            return time;
        }

        public int getStatus() {
            return status;
        }
    }
}
