/*
 * Builds the topic editor's confirm prompt for removing an attached book on top of MessageDialog.
 * The caller sets a listener and then calls show. Each button press reaches that listener only
 * after MessageDialog has already dismissed the dialog.
 */
package dialog

import android.app.Activity
import com.zenvalor.lib.base.BaseDialog
import com.zenvalor.module.square.R

/**
 * The topic editor's dialog for removing an attached book.
 */
object BookDialogs {

    /** 确定删除这本书吗？: tells the listener which button was tapped. */
    class DeleteBookDialog(private val activity: Activity) {
        /**
         * Null until setListener is called; with no listener set, either button only dismisses.
         */
        private var listener: Listener? = null

        fun setListener(listener: Listener): DeleteBookDialog {
            this.listener = listener
            return this
        }

        fun show() {
            // A new MessageDialog is built on every show(), so the current listener is the one
            // used.
            MessageDialog.Builder(activity)
                .setMessage(R.string.square_delete_book)
                .setListener(object : MessageDialog.OnListener {
                    override fun onConfirm(dialog: BaseDialog) {
                        listener?.onConfirm(dialog)
                    }

                    override fun onCancel(dialog: BaseDialog) {
                        listener?.onCancel(dialog)
                    }
                })
                .show()
        }

        interface Listener {
            fun onCancel(dialog: BaseDialog?)
            fun onConfirm(dialog: BaseDialog?)
        }
    }
}
