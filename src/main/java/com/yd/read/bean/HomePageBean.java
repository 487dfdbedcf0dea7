/*
 * A Serializable channel with id, pageType and name as public fields.
 */
package com.yd.read.bean;

import java.io.Serializable;

/**
 * 首页顶部频道
 */
public class HomePageBean implements Serializable {
    public int id;
    public int pageType;
    public String name;
}
