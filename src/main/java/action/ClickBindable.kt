/*
 * An implementer must itself be a View, since bindIds casts this to one; ids with no matching
 * descendant are skipped by the null check.
 */
package action

import android.view.View

/**
 * A view that handles its children's taps itself: bindIds sets it as the listener of each child id.
 */
interface ClickBindable : View.OnClickListener {

    fun bindIds(vararg ids: Int) {
        for (id in ids) {
            (this as View).findViewById<View>(id)?.setOnClickListener(this)
        }
    }
}
