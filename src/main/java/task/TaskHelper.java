/*
 * Each instance keeps its own queue and showing flag. Both are changed only on the main thread,
 * through one Handler and through dismiss callbacks. A dialog joins the queue only when its delay
 * ends, so its order is compared only with dialogs that are already waiting.
 */
package task;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.zenvalor.lib.base.BaseDialog;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 启动弹窗队列：每个弹窗在它的延时之后排队，同一时间只显示一个，
 *             前一个关闭后显示 order 最小的下一个
 */
public final class TaskHelper {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Task> waiting = new ArrayList<>();
    /**
     * True from a dialog's show until its dismiss listener runs. While it is set, dialogs that
     * become ready only wait.
     */
    private boolean showing;

    public void addTask(BaseDialog.Builder<?> builder, int order, long delayMillis) {
        handler.postDelayed(() -> {
            waiting.add(new Task(builder, order));
            showNext();
        }, delayMillis);
    }

    private void showNext() {
        if (showing || waiting.isEmpty()) {
            return;
        }
        Task next = waiting.get(0);
        // Only a strictly smaller order replaces the candidate, so ties go to the task queued
        // first: orders [2, 1, 1] pick the first 1.
        for (Task task : waiting) {
            if (task.order < next.order) {
                next = task;
            }
        }
        waiting.remove(next);
        Activity activity = next.builder.getActivity();
        // A dialog whose activity is finishing or destroyed is dropped and the next one is tried
        // at once, so a closed screen does not stall the queue.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            showNext();
            return;
        }
        showing = true;
        // The listener is added before show so the dismiss is seen; it clears the flag and shows
        // the next dialog.
        next.builder.addOnDismissListener(dialog -> {
            showing = false;
            showNext();
        });
        next.builder.show();
    }

    private static final class Task {

        final BaseDialog.Builder<?> builder;
        final int order;

        Task(BaseDialog.Builder<?> builder, int order) {
            this.builder = builder;
            this.order = order;
        }
    }
}
