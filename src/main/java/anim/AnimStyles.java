/*
 * Holds only constant style resource ids, read statically; the private constructor means no
 * instance is ever made.
 */
package anim;

import com.zenvalor.read.R;

/** Window animation styles for dialogs. */
public final class AnimStyles {

    /** Scale in and out at the centre. */
    public static final int DIALOG = R.style.ScaleAnimStyle;

    /** Slide in from and out to the bottom. */
    public static final int BOTTOM_ANIM = R.style.BottomAnimStyle;

    private AnimStyles() {
    }
}
