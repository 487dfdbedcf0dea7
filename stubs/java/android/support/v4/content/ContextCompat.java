// Stand-in for the support library class of this name, which SmartRefreshLayout's kernel (built
// for the support library and meant to be jetified) still names: it is the AndroidX class.
package android.support.v4.content;

import android.content.Context;

public final class ContextCompat {

    private ContextCompat() {
    }

    public static int getColor(Context context, int id) {
        return androidx.core.content.ContextCompat.getColor(context, id);
    }
}
