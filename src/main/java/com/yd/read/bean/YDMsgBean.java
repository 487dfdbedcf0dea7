package com.yd.read.bean;

/**
 * Answer of a ServerApi call that no screen reads.
 */
public class YDMsgBean {
}
