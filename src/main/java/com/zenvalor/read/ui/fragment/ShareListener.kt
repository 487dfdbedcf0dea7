/*
 * Turns share dialog callbacks into toasts that use the owning fragment's strings, and on start
 * also posts an EventBus message of type 17.
 */
package com.zenvalor.read.ui.fragment

import org.greenrobot.eventbus.EventBus
import com.zenvalor.lib.base.dialogs.ShareForm
import com.zenvalor.read.R
import common.ShareFormListener
import event.EventMessage
import com.hjq.toast.ToastUtils

class ShareListener(private val fragment: MyForumFragment) : ShareFormListener {
    override fun onCancel(form: ShareForm?) {
        ToastUtils.show(fragment.getString(R.string.str_share_cancel))
    }

    override fun onError(form: ShareForm?, throwable: Throwable?) {
        ToastUtils.show(throwable?.message)
    }

    override fun onStart(form: ShareForm?) {
        ToastUtils.show(fragment.getString(R.string.str_share_success))
        // Posted each time a share starts, before any outcome is known.
        EventBus.getDefault().post(EventMessage.of(17, true))
    }
}
