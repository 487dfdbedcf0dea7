/*
 * Handles the reply to a comment-save request. On success it posts EventMessage.of(9, true) on the
 * default EventBus without reading the returned list. On failure it shows the exception message as
 * a toast.
 */
package com.zenvalor.read.ui.activity

import com.zenvalor.lib.http.model.HttpData
import com.zenvalor.read.bean.BookCommentBean
import com.hjq.http.listener.OnHttpListener
import event.EventMessage
import com.hjq.toast.ToastUtils
import org.greenrobot.eventbus.EventBus

class BookCommentSaveCallback : OnHttpListener<HttpData<List<BookCommentBean>>> {
    override fun onSucceed(data: HttpData<List<BookCommentBean>>) {
        EventBus.getDefault().post(EventMessage.of(9, true))
    }

    override fun onFail(e: Exception) {
        ToastUtils.show(e.message)
    }
}
