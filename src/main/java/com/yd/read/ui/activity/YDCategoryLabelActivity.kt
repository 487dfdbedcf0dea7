/*
 * Gives callers a start() entry point taking a context, a category ID and a name, but the call
 * only writes one info line to Logcat and returns.
 */
package com.yd.read.ui.activity

import android.content.Context
import android.util.Log

/**
 * 分类标签书籍页, opened from the search page's category rank. No version of the screen is in
 * the tree, so start() opens nothing and only logs the tap (as the router does for a route no
 * screen holds).
 */
class YDCategoryLabelActivity {
    companion object {
        fun start(context: Context, categoryId: Int, categoryName: String) {
            // The context goes unused; callers get no result and no exception.
            Log.i("YDCategoryLabelActivity", "no category screen for $categoryId $categoryName")
        }
    }
}
