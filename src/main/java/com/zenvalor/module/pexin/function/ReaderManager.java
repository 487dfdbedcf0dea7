/*
 * Tracks one reading session: it adds up reading time from page turns, keeps an ad-free expiry
 * time both in memory and in KeyValueStore, and passes events to two listener lists. bindActivity
 * hooks into an activity's lifecycle, resets reading time, registers with EventDispatcher and
 * resumes a stored ad-free period. onDestroy notifies the listeners, drops the transient ones,
 * cancels the pending end event and unregisters. The end of an ad-free period arrives as a delayed
 * EventDispatcher event that onEvent handles. All of this state sits on one process-wide instance.
 */
package com.zenvalor.module.pexin.function;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.yd.module.pexin.bean.VipExpenses;

import java.util.Iterator;
import java.util.Vector;

import events.EventDispatcher;

import storage.KeyValueStore;

public class ReaderManager implements DefaultLifecycleObserver, EventDispatcher.OnEventListener {

    public static final String adFreeTimeKey = "AdFreeTime";
    // 记录最后一次翻页的状态
    public String lastPageState = "";
    // 记录最后一次翻页的时间
    public long lastPageChangeTime = 0;
    /**
     * Sum in milliseconds of the page-turn gaps that updatePage counted; bindActivity resets it to
     * 0.
     */
    public long readingDuration = 0;
    // 两次统计的最小读书时间间隔
    public static long minReadIntervalMs = 2 * 1000;
    // 两次统计的最大读书时间间隔
    public static long maxReadIntervalMs = 30 * 1000;

    private ReaderManager() {
    }

    /**
     * Holds an absolute epoch-millisecond expiry time (now plus the duration), not a length. A
     * value of 0 means it has not been set or loaded yet.
     */
    public long adFreeDuration = 0;

    /**
     * The JVM creates INSTANCE once, when this holder class is first initialized.
     */
    public static class SingletonHolder {

        public static final ReaderManager INSTANCE = new ReaderManager();

        public static ReaderManager getInstance() {
            return SingletonHolder.INSTANCE;
        }
    }

    public static ReaderManager getInstance() {
        return ReaderManager.SingletonHolder.getInstance();
    }

    /**
     * Both lists stay null until the first listener of their kind is added, so every reader of
     * them checks for null first.
     */
    public Vector<ReadingStatusListener> persistentListeners;
    public Vector<ReadingStatusListener> transientListeners;

    /**
     * once picks the transient list. A listener already in the chosen list, compared by equals, is
     * not added a second time.
     */
    public void addOnReadingStatusChangeListener(ReadingStatusListener listener, boolean once) {
        if (once) {
            if (transientListeners == null) transientListeners = new Vector<>();
            if (!transientListeners.contains(listener)) {
                transientListeners.add(listener);
            }
        } else {
            if (persistentListeners == null) persistentListeners = new Vector<>();
            if (!persistentListeners.contains(listener)) {
                persistentListeners.add(listener);
            }
        }
    }

    /**
     * Only the persistent list is searched. Transient listeners leave only when onDestroy clears
     * their list.
     */
    public void removeOnReadingStatusChangeListener(ReadingStatusListener listener) {
        if (persistentListeners != null) {
            persistentListeners.remove(listener);
        }
    }

    /**
     * A zero or negative duration returns at once, so an expiry stored in the past starts nothing.
     * Example: a duration of 10000 stores now+10000 and posts the end event 10000 ms later.
     */
    public void startAdFree(long durationMs) {
        if (durationMs <= 0) return;
        adFreeDuration = System.currentTimeMillis() + durationMs;
        KeyValueStore.getInstance().putLong(adFreeTimeKey, System.currentTimeMillis() + durationMs);
        if (transientListeners != null) {
            for (ReadingStatusListener listener : transientListeners) {
                listener.onAdFreeStart();
            }
        }
        // 免广告结束事件，延迟 durationMs 后触发
        EventDispatcher.getInstance().postDelayed(-1718992708, durationMs, false, null);
    }

    public long getReadingDuration() {
        return readingDuration;
    }

    /**
     * Reads the store only while the in-memory value is not positive. The result is an absolute
     * time that may already be past, or 0 if none was ever stored.
     */
    public long getAdFreeDuration() {
        if (adFreeDuration <= 0) {
            adFreeDuration = KeyValueStore.getInstance().getLong(adFreeTimeKey, 0);
        }
        return adFreeDuration;
    }

    public void notifyVipOpen(VipExpenses data) {
        if (transientListeners != null) {
            for (ReadingStatusListener listener : transientListeners) {
                listener.onVipOpen(data);
            }
        }
    }

    public void notifyGoldReward(int gold) {
        if (transientListeners != null) {
            for (ReadingStatusListener listener : transientListeners) {
                listener.onGoldReward(gold);
            }
        }
    }

    public void notifyWelfareTasksReceive() {
        if (transientListeners != null) {
            for (ReadingStatusListener listener : transientListeners) {
                listener.onWelfareTasksReceive();
            }
        }
    }

    /**
     * Runs only when the page number or two-page flag differs from the last call. Example: with
     * the last turn at 0 and this one at 5000, the gap of 5000 lies inside (2000, 30000) and is
     * added. A gap of 40000 counts as idle and is skipped, but the timestamp still moves forward.
     * On the first turn the stored time is 0, so the gap is huge and not counted.
     */
    public void updatePage(int pageNo, boolean twoPage) {
        if (!lastPageState.equals(pageNo + "-" + twoPage)) {
            long now = System.currentTimeMillis();
            long between = now - lastPageChangeTime;
            if (between > minReadIntervalMs && between < maxReadIntervalMs) {
                readingDuration += between;
            }
            lastPageChangeTime = now;
            if (persistentListeners != null) {
                for (ReadingStatusListener listener : persistentListeners) {
                    listener.onPageChanged(pageNo, twoPage);
                }
            }
            if (transientListeners != null) {
                for (ReadingStatusListener listener : transientListeners) {
                    listener.onPageChanged(pageNo, twoPage);
                }
            }
        }
        lastPageState = pageNo + "-" + twoPage;
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        if (persistentListeners != null) {
            for (ReadingStatusListener listener : persistentListeners) {
                listener.onReaderDestroy();
            }
        }
        if (transientListeners != null) {
            // Transient listeners are told of the destroy and then dropped; persistent ones stay
            // registered for the next reader.
            for (Iterator<ReadingStatusListener> each = transientListeners.iterator(); each.hasNext(); ) {
                each.next().onReaderDestroy();
                each.remove();
            }
            // The iterator has already emptied the list, so this clear has nothing left to remove.
            transientListeners.clear();
        }
        // Cancels the pending end event so a destroyed reader does not receive it. The next
        // bindActivity posts it again from the stored expiry.
        EventDispatcher.getInstance().cancel(-1718992708);
        EventDispatcher.getInstance().unregister(this);
    }

    public void bindActivity(ComponentActivity activity) {
        activity.getLifecycle().addObserver(this);
        readingDuration = 0;
        if (persistentListeners != null) {
            for (ReadingStatusListener listener : persistentListeners) {
                listener.onActivityBind(activity);
            }
        }
        if (transientListeners != null) {
            for (ReadingStatusListener listener : transientListeners) {
                listener.onActivityBind(activity);
            }
        }
        // Registers before startAdFree posts its delayed event, so onEvent is in place when the
        // end event fires.
        EventDispatcher.getInstance().register(this);
        long adFree = KeyValueStore.getInstance().getLong(adFreeTimeKey, 0);
        // Resuming rewrites the stored expiry with about the same time and fires onAdFreeStart on
        // transient listeners again.
        if (adFree > 0) {
            startAdFree(adFree - System.currentTimeMillis());
        }
    }

    @Override
    public void onEvent(int what, Object obj) {
        // The end event reaches both lists, while the start reaches only the transient list.
        if (-1718992708 == what) {
            if (persistentListeners != null) {
                for (ReadingStatusListener listener : persistentListeners) {
                    listener.onAdFreeEnd();
                }
            }
            if (transientListeners != null) {
                for (ReadingStatusListener listener : transientListeners) {
                    listener.onAdFreeEnd();
                }
            }
        }
    }

    /**
     * Only onPageChanged and onActivityBind must be implemented. Every other callback defaults to
     * doing nothing.
     */
    public interface ReadingStatusListener {
        // 阅读器页面发生变化
        void onPageChanged(int pageNumber, boolean changePage);

        // 阅读器销毁
        default void onReaderDestroy() {}

        void onActivityBind(ComponentActivity activity);

        default void onGoldReward(int gold) {}

        default void onWelfareTasksReceive() {}

        default void onVipOpen(VipExpenses vipData) {}

        default void onAdFreeStart() {}

        default void onAdFreeEnd() {}
    }
}
