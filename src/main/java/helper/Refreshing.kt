package helper

import com.scwang.smart.refresh.layout.SmartRefreshLayout

/** Ends a pull-down refresh and a load-more, whichever is running. */
fun SmartRefreshLayout.finishRefreshing() = RefreshUtil.finish(this)
