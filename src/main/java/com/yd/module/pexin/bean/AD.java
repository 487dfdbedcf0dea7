/*
 * Holds one ad slot configuration as Gson reads it from a server record, with the JSON keys given
 * by @SerializedName. It also defines the numeric vocabularies its fields use: ad types, ad
 * platforms, business kinds and delivery kinds, plus a fixed app ID constant per platform. Because
 * the class has a no-argument constructor, fields whose keys are absent keep their initial values.
 * For example, the cache validity stays at 900 seconds, the display interval at 30 seconds and the
 * request count at one ad. getAppId prefers the server appId and falls back to a per-platform
 * constant, and toString gives a one-line summary for logs.
 */
package com.yd.module.pexin.bean;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 广告配置bean
 */
public class AD implements Serializable {
    /**
     * 开屏
     */
    public static final int SPLASH = 1;

    /**
     * 原生
     */
    public static final int NATIVE = 2;

    /**
     * 原生模板
     */
    public static final int NATIVE_TEMPLATE = 3;

    /**
     * 激励视频
     */
    public static final int REWARD = 4;

    /**
     * 竞价
     */
    public static final int BIDDING = 5;

    /**
     * 插屏
     */
    public static final int INSERT = 6;

    /**
     * 横幅
     */
    public static final int BANNER = 7;

    /**
     * 积分墙
     */
    public static final int WALL = 8;

    /**
     * 官网渠道
     */
    public static final int PLATFORM_SDK = 1;

    /**
     * 优量汇渠道
     */
    public static final int PLATFORM_GDT = 2;

    /**
     * 快手渠道
     */
    public static final int PLATFORM_KS = 3;

    /**
     * 百度渠道
     */
    public static final int PLATFORM_BD = 4;

    /**
     * 头条渠道
     */
    public static final int PLATFORM_TT = 5;

    /**
     * 华为渠道
     */
    public static final int PLATFORM_HW = 6;

    /**
     * VV渠道
     */
    public static final int PLATFORM_VV = 7;

    /**
     * OP渠道
     */
    public static final int PLATFORM_OP = 8;

    /**
     * xiaomi渠道
     */
    public static final int PLATFORM_XM = 9;

    /**
     * pj渠道
     */
    public static final int PLATFORM_PJ = 10;

    /**
     * 官网api
     */
    public static final int BUSINESS_API = 1;

    /**
     * 官网sdk
     */
    public static final int BUSINESS_SDK = 2;

    /**
     * 官网js
     */
    public static final int BUSINESS_JS = 4;

    /**
     * PD
     */
    public static final int PD = 1;

    /**
     * 官网RTB
     */
    public static final int RTB = 2;

    /**
     * APP_ID 腾讯
     */
    public static final String APP_ID_GDT = "YOUR_GDT_APP_ID";

    /**
     * APP_ID 百度
     */
    public static final String APP_ID_BD = "YOUR_BD_APP_ID";

    /**
     * APP_ID 头条
     */
    public static final String APP_ID_TT = "YOUR_TT_APP_ID";

    /**
     * APP_ID 华为
     */
    public static final String APP_ID_HW = "YOUR_HW_APP_ID";

    /**
     * APP_ID VV
     */
    public static final String APP_ID_VV = "YOUR_VV_APP_ID";

    /**
     * APP_ID OP
     */
    public static final String APP_ID_OP = "YOUR_OP_APP_ID";

    /**
     * APP_ID KS
     */
    public static final String APP_ID_KS = "YOUR_KS_APP_ID";

    /**
     * APP_ID XM
     */
    public static final String APP_ID_XM = "YOUR_XM_APP_ID";

    /**
     * APP_ID PJ
     */
    public static final String APP_ID_PJ = "YOUR_PJ_APP_ID";

    /**
     * 广告平台
     */
    @SerializedName("channelCode")
    public int platformType = PLATFORM_SDK;

    /**
     * 服务器ID
     */
    @SerializedName("appId")
    public String appId;

    /**
     * 广告位平台ID
     */
    @SerializedName("slotCode")
    public String slotCode;

    /**
     * 请求个数
     */
    @SerializedName("adNum")
    public int adNum = 1;

    /**
     * 渲染类型
     */
    @SerializedName("adType")
    public int adType = 0;

    /**
     * 业务类型
     */
    @SerializedName("adBusiness")
    public int adBusiness = BUSINESS_SDK;

    /**
     * 投放类型（PD / RTB）
     */
    @SerializedName("deliveryType")
    public int deliveryType = RTB;

    /**
     * 竞价对应价格，0为非竞价，单位元
     */
    @SerializedName("ecpm")
    public double price;

    /**
     * 最小竞价，单位元
     */
    @SerializedName("minEcpm")
    public double minPrice;

    /**
     * 广告上线id
     */
    @SerializedName("ownId")
    public int ownId;

    /**
     * 广告主优先级
     */
    @SerializedName("priority")
    public int priority;

    /**
     * 广告缓存有效期(s)
     */
    @SerializedName("cacheTime")
    public long validity = 15 * 60;

    /**
     * 广告生效间隔时间(s)
     */
    @SerializedName("displayInterval")
    public long interval = 30;

    /**
     * 广告id
     */
    @SerializedName("id")
    public int id;

    /**
     * 广告名称
     */
    @SerializedName("adName")
    public String adName;

    /**
     * 广告代码
     */
    @SerializedName("adCode")
    public String adCode;

    /**
     * 广告策略id
     */
    @SerializedName("strategyId")
    public String strategyId;

    /**
     * 请求异步接口id
     */
    @SerializedName("requestId")
    public String requestId;

    /**
     * 广告超时时间(s)
     */
    @SerializedName("timeOut")
    public long timeout = 0;

    /**
     * 扩展触点面积
     */
    @SerializedName("touchExtend")
    public int touchExtend = 0;

    /**
     * 点击触发
     */
    @SerializedName("clickTrigger")
    public int clickProbability = 0;

    /**
     * 滑动点击触发
     */
    @SerializedName("slideClickTrigger")
    public int slideClickProbability = 0;

    /**
     * 同计划广告间隔时间
     */
    @SerializedName("strategyInterval")
    public long strategyInterval = 150L;


    /**
     * Returns the server-supplied appId whenever it is non-empty; TextUtils.isEmpty treats both
     * null and "" as empty. Otherwise platformType picks a built-in constant. For example, with
     * appId null and platformType 2 the result is APP_ID_GDT, and with platformType 5 it is
     * APP_ID_TT.
     */
    public String getAppId() {
        if (!TextUtils.isEmpty(appId)) return appId;
        // The default label shares a branch with PLATFORM_SDK. So 1, and any value without its own
        // case (including PLATFORM_PJ's 10), breaks out and reaches the final return.
        switch (platformType) {
            default:
            case PLATFORM_SDK:
                break;
            case PLATFORM_GDT:
                return APP_ID_GDT;
            case PLATFORM_KS:
                return APP_ID_KS;
            case PLATFORM_BD:
                return APP_ID_BD;
            case PLATFORM_TT:
                return APP_ID_TT;
            case PLATFORM_HW:
                return APP_ID_HW;
            case PLATFORM_VV:
                return APP_ID_VV;
            case PLATFORM_OP:
                return APP_ID_OP;
            case PLATFORM_XM:
                return APP_ID_XM;
        }
        // Reached only when appId is null or empty, so the caller gets that same null or empty
        // value back rather than a constant.
        return appId;
    }

    /**
     * Lists only the fields that identify and rank the slot: code, slot, priority, the two prices
     * and delivery type. Platform, app ID and timing fields are left out.
     */
    @NonNull
    @Override
    public String toString() {
        return "adCode: " + adCode +
                ", slotCode: " + slotCode +
                ", priority: " + priority +
                ", price: " + price +
                ", minPrice: " + minPrice +
                ", deliveryType: " + deliveryType
                ;
    }
}
