/*
 * Stops both refresh states on a SmartRefreshLayout, so callers need not know which one was
 * running; a null layout is ignored.
 */
package helper;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Ends a pull-down refresh and a load-more, whichever is running. */
public final class RefreshUtil {

    private RefreshUtil() {
    }

    public static void finish(SmartRefreshLayout layout) {
        if (layout == null) return;
        layout.finishRefresh();
        layout.finishLoadMore();
    }
}
