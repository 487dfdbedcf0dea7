/*
 * Describes the order-creation request at order/createPay/v2, its fields holding the order's
 * details. Each setter returns the same object, so calls chain; a field never set keeps the Java
 * default, 0 for the four numbers and null for the package name and OS type.
 */
package com.zenvalor.base.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * Creates an order (orderType 1: VIP) for a product and a payment channel.
 */
public final class BookOrederApi implements IRequestApi {

    private int userId;
    private int orderType;
    private int payConfigId;
    private int payType;
    private String packageName;
    private String osType;

    @Override
    public String getApi() {
        return "order/createPay/v2";
    }

    public BookOrederApi setUserId(int userId) {
        this.userId = userId;
        return this;
    }

    public BookOrederApi setOrderType(int orderType) {
        this.orderType = orderType;
        return this;
    }

    public BookOrederApi setPayConfigId(int payConfigId) {
        this.payConfigId = payConfigId;
        return this;
    }

    public BookOrederApi setPayType(int payType) {
        this.payType = payType;
        return this;
    }

    public BookOrederApi setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public BookOrederApi setOsType(String osType) {
        this.osType = osType;
        return this;
    }
}
