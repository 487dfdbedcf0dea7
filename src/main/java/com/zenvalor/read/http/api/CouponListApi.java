/*
 * Builds the request for one page of coupons from four Ints that stay 0 until set, each setter
 * returning this so they chain. It also declares CouponBean for a single coupon.
 */
package com.zenvalor.read.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * One page of the user's coupons: dataType 1 unused, 2 used or expired.
 */
public final class CouponListApi implements IRequestApi {

    private int userId;
    private int dataType;
    private int page;
    private int limit;

    public CouponListApi setUserId(int userId) {
        this.userId = userId;
        return this;
    }

    public CouponListApi setDataType(int dataType) {
        this.dataType = dataType;
        return this;
    }

    public CouponListApi setPage(int page) {
        this.page = page;
        return this;
    }

    public CouponListApi setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    @Override
    public String getApi() {
        return "user/coupon/list";
    }

    /**
     * Read-only to callers: every field is private with a getter and no setter, and any field that
     * is never assigned keeps 0 or null.
     */
    public static class CouponBean {
        private int id;
        /** 3: a book coupon, used on a book picked from all books. */
        private int type;
        private String title;
        private String desc;
        private String expireTime;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        /**
         * Returned as the raw string; nothing here parses it into a date.
         */
        public String getExpireTime() {
            return expireTime;
        }
    }
}
