/*
 * Read-only exchange item with id, title, price in productMoney and exchangeType, filled from
 * outside and exposed through getters only.
 */
package com.zenvalor.read.bean;

/**
 * An item gold can be exchanged for; exchangeType 3 is a reading background.
 */
public class GoldConversionBean {

    private int id;
    private String title;
    private int productMoney;
    private int exchangeType;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getProductMoney() {
        return productMoney;
    }

    public int getExchangeType() {
        return exchangeType;
    }
}
