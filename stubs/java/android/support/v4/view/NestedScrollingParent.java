// Stand-in for the support library class of this name, which SmartRefreshLayout's kernel (built
// for the support library and meant to be jetified) still names: it is the AndroidX class.
package android.support.v4.view;

public interface NestedScrollingParent extends androidx.core.view.NestedScrollingParent {
}
