package com.yd.base.info;

import com.yd.lib.base.BaseBean;

/**
 * 评论气泡装扮
 */
public class BubbleBean extends BaseBean {
}
