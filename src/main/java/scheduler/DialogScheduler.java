/*
 * Every show runs on one main-thread Handler, so the showing map is only touched from that thread
 * and needs no lock. The provider is asked twice per show, once to build the dialog and once for
 * its type, and only after the delay has passed.
 */
package scheduler;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows dialogs after a delay on the main thread: at the time, the provider builds the dialog,
 * which is shown unless a dialog of the same non-zero type is already showing.
 */
public final class DialogScheduler {

    private static final DialogScheduler INSTANCE = new DialogScheduler();

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Keeps the last dialog shown for each type, even after it is dismissed. Entries are replaced
     * and never removed, so each type holds at most one reference.
     */
    private final Map<Integer, Dialog> showing = new HashMap<>();

    private DialogScheduler() {
    }

    public static DialogScheduler getInstance() {
        return INSTANCE;
    }

    public void schedule(int id, DialogProvider provider, long delayMillis) {
        handler.postDelayed(() -> {
            // The dialog is built only when the delay ends, so the provider sees the state at
            // showing time. Returning null cancels this one showing.
            Dialog dialog = provider.createDialog(id);
            if (dialog == null) {
                return;
            }
            int type = provider.getDialogType(id);
            Dialog current = showing.get(type);
            // Type 0 never blocks: two type-0 dialogs can both show, but a second dialog of type 3
            // is dropped while the first is still on screen.
            if (type != 0 && current != null && current.isShowing()) {
                return;
            }
            // A type-0 dialog also replaces its map entry, which has no effect because type 0 is
            // never checked.
            showing.put(type, dialog);
            dialog.show();
        }, delayMillis);
    }

    public interface DialogProvider {
        Dialog createDialog(int id);

        int getDialogType(int id);
    }
}
