/*
 * Builds the topic editor's leave prompt on top of MessageDialog; confirming finishes the given
 * activity.
 */
package dialog

import android.app.Activity
import com.zenvalor.lib.base.BaseDialog
import com.zenvalor.module.square.R

/**
 * The topic editor's leave dialog.
 */
object DiscardDialogs {

    /** 放弃编辑？: confirming closes the screen being edited, cancelling stays. */
    class DiscardDialog(private val activity: Activity) {
        fun show() {
            MessageDialog.Builder(activity)
                .setMessage(R.string.square_discard_edit)
                .setListener(object : MessageDialog.OnListener {
                    override fun onConfirm(dialog: BaseDialog) {
                        // MessageDialog has already dismissed the dialog; cancel uses the
                        // interface's empty default, so the screen stays.
                        activity.finish()
                    }
                })
                .show()
        }
    }
}
