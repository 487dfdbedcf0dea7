/*
 * Plain public banner fields; the strings stay null and bannerType stays 0 until set.
 */
package com.yd.read.bean;

/**
 * 个人中心 banner
 */
public class BookCaseBannerBean {
    public String imgUrl;
    public String content;
    public int bannerType;
    public String bookName;
    public String channelName;
    public String categoryName;
}
