/*
 * Plain holder of a popup entry's id and image URL as public fields, read without accessors.
 */
package com.zenvalor.read.bean;

/**
 * 首页弹窗配置
 */
public class AppTaskIconConfigBean {
    public int id;
    public String imgUrl;
}
