/*
 * Shows the receiver by setting it VISIBLE, whatever its state was.
 */
package io.legado.app.utils

import android.view.View

fun View.visible() {
    visibility = View.VISIBLE
}
