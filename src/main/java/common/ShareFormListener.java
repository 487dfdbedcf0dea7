/*
 * Callbacks for the outcome of a share, each empty by default so implementers override only what
 * they need; onCancel's form may be null.
 */
package common;

import com.zenvalor.lib.base.dialogs.ShareForm;

/** Result of a share; each callback is optional. */
public interface ShareFormListener {

    default void onStart(ShareForm form) {
    }

    default void onSucceed(ShareForm form) {
    }

    default void onCancel(ShareForm form) {
    }

    default void onError(ShareForm form, Throwable throwable) {
    }
}
