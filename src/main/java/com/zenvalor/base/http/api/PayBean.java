/*
 * Has only getters, so nothing in the class sets orderId, amount, payInfo or payType.
 */
package com.zenvalor.base.http.api;

/**
 * An order created for payment: what the payment service is handed.
 */
public class PayBean {
    private String orderId;
    private String amount;
    private String payInfo;
    private int payType;

    public String getOrderId() {
        return orderId;
    }

    public String getAmount() {
        return amount;
    }

    public String getPayInfo() {
        return payInfo;
    }

    public int getPayType() {
        return payType;
    }
}
