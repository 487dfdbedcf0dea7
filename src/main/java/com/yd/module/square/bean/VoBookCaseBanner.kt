/*
 * Holds one bookcase banner's image, text, type and background, plus book, category and channel
 * names, as a BaseBean.
 */
package com.yd.module.square.bean

import com.yd.lib.base.BaseBean

class VoBookCaseBanner : BaseBean() {
    var imgUrl: String? = null
    var content: String? = null
    var bannerType = 0
    var background: String? = null
    override fun toString(): String {
        return "VoBookCaseBanner{" +
                "imgUrl='" + imgUrl + '\'' +
                ", content='" + content + '\'' +
                ", bannerType=" + bannerType +
                ", background='" + background + '\'' +
                '}'
    }

    /**
     * These three fields are left out of the toString output above.
     */
    var bookName: String? = null
    var categoryName: String? = null
    var channelName: String? = null
}
