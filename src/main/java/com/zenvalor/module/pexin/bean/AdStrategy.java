/*
 * Maps an ad-strategy response: the envelope carries msg and code, and the data holds the strategy
 * id, the ad identity, the failure limits and the slot list.
 */
package com.zenvalor.module.pexin.bean;

import com.google.gson.annotations.SerializedName;
import com.yd.module.pexin.bean.AD;

import java.io.Serializable;
import java.util.List;

public class AdStrategy implements Serializable {
	public static final String TAG = "AdStrategy_";

	@SerializedName(value = "msg")
	public String msg;

	@SerializedName(value = "code")
	public int code;

	@SerializedName(value = "data")
	public AdStrategyData data;

	public static class AdStrategyData implements Serializable {
		@SerializedName(value = "strategyId")
		public String strategyId;

		/**
		 * The alternate names let Gson accept either spelling from the server; "adCode" takes
		 * precedence in naming only, and the last key present wins.
		 */
		@SerializedName(value = "adName", alternate = {"advertisingName"})
		public String adName;

		@SerializedName(value = "adCode", alternate = {"advertisingId"})
		public String adCode;

		/**
		 * Gson builds this class through its no-arg constructor, so 3 and 30 survive when the keys
		 * are missing.
		 */
		@SerializedName(value = "failedCount")
		public int failedCount = 3;

		@SerializedName(value = "shieldTime")
		public long shieldTime = 30;

		@SerializedName(value = "slotMappings", alternate = {"adBizAdvertisingReqs"})
		public List<AD> slotMappings;
	}
}
