// Stand-in for the support library class of this name, which SmartRefreshLayout's kernel (built
// for the support library and meant to be jetified) still names, only to test a content view's
// type: the AndroidX view is not one of these, and the kernel then treats it as a plain view.
package android.support.v7.widget;

import android.content.Context;

public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {

    public RecyclerView(Context context) {
        super(context);
    }
}
