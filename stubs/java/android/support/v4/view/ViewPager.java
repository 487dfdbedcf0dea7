// Stand-in for the support library class of this name, which SmartRefreshLayout's kernel (built
// for the support library and meant to be jetified) still names, only to test a content view's
// type: the AndroidX view is not one of these, and the kernel then treats it as a plain view.
package android.support.v4.view;

import android.content.Context;

public class ViewPager extends androidx.viewpager.widget.ViewPager {

    public ViewPager(Context context) {
        super(context);
    }
}
