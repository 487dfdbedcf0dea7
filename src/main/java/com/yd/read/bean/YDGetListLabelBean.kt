/*
 * nodeName starts empty, nodeType at 0 and url as null; this class is not a BaseBean.
 */
package com.yd.read.bean

/**
 * 热门搜索标签; nodeType 2 opens url in a web page.
 */
class YDGetListLabelBean {
    var nodeName: String = ""
    var nodeType = 0
    var url: String? = null
}
