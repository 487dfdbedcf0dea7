/*
 * Starts screens the way the app does, by asking ARouter to navigate from the application context.
 * It then takes the intent Robolectric recorded as the next started activity and builds that
 * activity through its full set-up. Each recorded intent is taken off Robolectric's queue when
 * read, so next() or nextController() must be called once, after the navigation or click that
 * started the screen. texts() walks a view tree depth first and gathers the text of every shown
 * TextView in layout order. Callers can therefore use an index in that list to find a child.
 */
package square;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.android.arouter.launcher.ARouter;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Opens screens the way the app does (through the router) and reads what they show. */
final class Screens {

    private Screens() {
    }

    /** Opens the route from the application and returns the screen it started. */
    static <T extends Activity> T open(String path) {
        ARouter.getInstance().build(path).navigation(RuntimeEnvironment.getApplication());
        return next();
    }

    /** The screen started last (by the router or by a screen), created and resumed. */
    static <T extends Activity> T next() {
        return Screens.<T>nextController().get();
    }

    /** As next(), with the controller that moves the screen through its lifecycle. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> nextController() {
        // Without a started intent the test fails here rather than building some other screen.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no screen was started");
        }
        try {
            // The class comes from the intent's component, so the caller's T must match it or the
            // unchecked cast fails where the result is used.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup() drives create, start, post-create, resume and visible, so the screen
            // returned is fully shown.
            return Robolectric.buildActivity(type, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the row at this position of the list. */
    static void tapRow(RecyclerView list, int position) {
        // Only bound rows have a holder, so a position scrolled out of the list throws a
        // NullPointerException here.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The texts of the shown text views under the view. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // isShown is false when the view or any ancestor is not visible, so a hidden branch adds
        // none of its texts.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }
}
