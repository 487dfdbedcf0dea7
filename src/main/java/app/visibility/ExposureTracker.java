/*
 * Reports when RecyclerView items become more than half shown along the list's scroll axis, and
 * when they stop. attach stores a VisibilityCallback and the list, then registers a scroll
 * listener. Every scroll and every scroll-state change runs checkExposure, which asks the layout
 * manager for the first and last visible positions and passes each position's view to
 * checkItemExposure. visibleStates remembers positions already reported visible, so a visible
 * event fires once per appearance, while an in-range item that fails the test is reported hidden
 * on every pass. resetExposure clears those flags so the next check reports on-screen items again.
 */
package app.visibility;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * visibleStates is keyed by adapter position, and a key is added only when that position is first
 * checked. Inserting or removing adapter items therefore shifts which item a stored flag belongs
 * to.
 */
public class ExposureTracker {

    // 列表曝光监听器
    public VisibilityCallback listener;
    // 列表对象
    public RecyclerView recyclerView;
    // 可见状态map
    public HashMap<Integer, Boolean> visibleStates = new HashMap<>();

    // 是否上报可见状态
    public boolean enabled = true;

    public ExposureTracker() {
        this.enabled = true;
    }

    /**
     * With enabled false, every checked on-screen item takes the hidden branch in
     * checkItemExposure, so the callback receives only false until setEnabled(true).
     */
    public ExposureTracker(boolean enable) {
        this.enabled = enable;
    }

    // 判断view在指定方向上是否可见超过一半
    public static boolean isHalfVisible(View view, int orientation) {
        // getGlobalVisibleRect returns false when no part of the view is on screen. Otherwise the
        // shown part must exceed half the measured size along the orientation, using integer
        // division: a 301 px tall item gives 301/2 = 150, so 151 px must be shown. Any orientation
        // other than VERTICAL or HORIZONTAL yields false.
        if (null != view && view.getVisibility() == View.VISIBLE && view.getGlobalVisibleRect(new Rect())) {
            final Rect rect = new Rect();
            boolean visibleRet = view.getGlobalVisibleRect(rect);
            boolean visibleRetV = (orientation == RecyclerView.VERTICAL && rect.height() > view.getMeasuredHeight() / 2);
            boolean visibleRetH = (orientation == RecyclerView.HORIZONTAL && rect.width() > view.getMeasuredWidth() / 2);
            if (visibleRet && (visibleRetV || visibleRetH)) {
                return true;
            }
        }
        return false;
    }

    // 绑定方法
    public void attach(RecyclerView item, VisibilityCallback visibilityCallback) {
        this.listener = visibilityCallback;
        this.recyclerView = item;
        if (item == null) {
            return;
        }
        // Each attach adds another listener and none is removed here, so attaching twice runs
        // every check twice. No check runs at attach time, so items already on screen are reported
        // only after scrolling starts or checkExposure is called directly.
        item.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // SETTLING, IDLE and DRAGGING are RecyclerView's three scroll states, so every
                // state change triggers a check, including the final stop at IDLE.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_SETTLING:
                    case RecyclerView.SCROLL_STATE_IDLE:
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        checkExposure();
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                checkExposure();
            }
        });
    }

    /**
     * 合并可见区间
     */
    public final int[] mergeVisibleRange(int[] firstVisibleItemPositions, int[] lastVisibleItemPositions) {
        // Both arrays must be non-empty. The result is the smallest first position and the largest
        // last position across spans: firsts {4, 3} and lasts {9, 10} give {3, 10}. That range can
        // include positions off screen in some span; checkItemExposure then judges each one by its
        // real view.
        int min = firstVisibleItemPositions[0];
        int max = lastVisibleItemPositions[0];
        for (int i = 1; i < firstVisibleItemPositions.length; i++) {
            if (min > firstVisibleItemPositions[i]) {
                min = firstVisibleItemPositions[i];
            }
        }
        for (int i = 1; i < lastVisibleItemPositions.length; i++) {
            if (max < lastVisibleItemPositions[i]) {
                max = lastVisibleItemPositions[i];
            }
        }
        return new int[]{min, max};

    }

    /**
     * 返回Grid可见区间
     */
    public final int[] findGridVisibleRange(GridLayoutManager layoutManager) {
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        return new int[]{firstVisibleItemPosition, lastVisibleItemPosition};
    }

    /**
     * 返回线性可见区间
     */
    public final int[] findLinearVisibleRange(LinearLayoutManager layoutManager) {
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        return new int[]{firstVisibleItemPosition, lastVisibleItemPosition};
    }

    /**
     * 返回瀑布流可见区间
     */
    public final int[] findStaggeredVisibleRange(StaggeredGridLayoutManager layoutManager) {
        // One slot per span, so the layout manager can fill an entry for each span.
        int[] firstPositions = new int[layoutManager.getSpanCount()];
        int[] lastPositions = new int[layoutManager.getSpanCount()];

        layoutManager.findFirstVisibleItemPositions(firstPositions);
        layoutManager.findLastVisibleItemPositions(lastPositions);

        return mergeVisibleRange(firstPositions, lastPositions);
    }

    public final void checkItemExposure(View itemView, int index, int orientation) {
        // Null views and views with no on-screen part are skipped and their stored state is left
        // as it is.
        if (null != itemView && itemView.getVisibility() == View.VISIBLE && itemView.getGlobalVisibleRect(new Rect())) {
            final Rect rect = new Rect();
            boolean visibleRet = itemView.getGlobalVisibleRect(rect);
            boolean visibleRetV = (orientation == RecyclerView.VERTICAL && rect.height() > itemView.getMeasuredHeight() / 2);
            boolean visibleRetH = (orientation == RecyclerView.HORIZONTAL && rect.width() > itemView.getMeasuredWidth() / 2);
            boolean realVisible = visibleRetV || visibleRetH;
            realVisible = visibleRet && realVisible;
            if (realVisible && enabled) {
                // A missing key counts as not yet visible, so the first pass that finds an item
                // half shown reports it. Later passes stay silent until the else branch sets the
                // flag back to false.
                boolean curVisibleState = visibleStates.get(index) != null ? visibleStates.get(index) : false;
                if (!curVisibleState) {
                    visibleStates.put(index, true);
                    listener.onItemVisibilityChanged(true, index);
                }
            } else {
                // Reached when the item is at most half shown or reporting is disabled; it writes
                // false and notifies every time, without comparing against the previous state.
                visibleStates.put(index, false);
                listener.onItemVisibilityChanged(false, index);
            }
        }
    }


    /**
     * 计算当前可见区间并逐个判断条目是否有效可见
     */
    @SuppressLint("WrongConstant")
    public void checkExposure() {
        // Returns early when no list is attached, or the list itself is hidden or fully off
        // screen, so no item events fire then.
        ViewGroup group = recyclerView;
        if (group == null ||
                !(group.getVisibility() == View.VISIBLE && recyclerView.getGlobalVisibleRect(new Rect()))) {
            return;
        }
        try {
            int[] visibleRange = new int[2];
            int orientation = -1;
            // For a manager that is none of these types, visibleRange stays {0, 0} and orientation
            // stays -1, so only position 0 is checked and it can only take the hidden branch.
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof LinearLayoutManager) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) manager;
                visibleRange = findLinearVisibleRange(layoutManager);
                orientation = layoutManager.getOrientation();
            } else if (manager instanceof GridLayoutManager) {
                GridLayoutManager layoutManager = (GridLayoutManager) manager;
                visibleRange = findGridVisibleRange(layoutManager);
                orientation = layoutManager.getOrientation();
            } else if (manager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) manager;
                visibleRange = findStaggeredVisibleRange(layoutManager);
                orientation = layoutManager.getOrientation();
            }
            if (visibleRange.length < 2) {
                return;
            }

            new StringBuilder()
                    .append("屏幕内可见条目的起始位置：")
                    .append(visibleRange[0]).append("---").append(visibleRange[1]);


            // Inclusive on both ends: the range {2, 5} checks positions 2, 3, 4 and 5.
            for (int i = visibleRange[0]; i <= visibleRange[1]; i++) {

                checkItemExposure(manager.findViewByPosition(i), i, orientation);
            }
        } catch (Exception e) {

            // An exception while finding positions or inside the callback ends only this pass; the
            // scroll listener keeps running later passes.
            e.printStackTrace();
            e.getMessage();
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void resetExposure() {
        Set<Map.Entry<Integer, Boolean>> entries = visibleStates.entrySet();
        // Keeps every key but sets its flag to false without notifying the callback, so the next
        // checkExposure reports each item still half shown as visible again.
        for (Map.Entry<Integer, Boolean> item : entries) {
            item.setValue(false);
        }
    }
}
