/*
 * Offers start() taking a context, a label name, a channel type and a book flag; the call writes
 * those values to one Logcat info line and launches nothing.
 */
package com.yd.read.ui.activity

import android.content.Context
import android.util.Log

/**
 * 标签详情页, opened from the search page's hot rank. No version of the screen is in the tree,
 * so start() opens nothing and only logs the tap (as the router does for a route no screen holds).
 */
class YDLabelDetailActivity {
    companion object {
        fun start(context: Context, labelName: String, channelType: Int, isBook: Boolean) {
            Log.i("YDLabelDetailActivity", "no label screen for $labelName ($channelType, $isBook)")
        }
    }
}
