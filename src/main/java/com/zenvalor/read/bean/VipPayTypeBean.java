/*
 * Read-only payment option: a channel id, a renew flag and a display name, exposed through getters
 * only.
 */
package com.zenvalor.read.bean;

/**
 * A payment channel; renewType 1 supports auto-renewing products.
 */
public class VipPayTypeBean {
    private int payType;
    private int renewType;
    private String payName;

    public int getPayType() {
        return payType;
    }

    public int getRenewType() {
        return renewType;
    }

    public String getPayName() {
        return payName;
    }
}
