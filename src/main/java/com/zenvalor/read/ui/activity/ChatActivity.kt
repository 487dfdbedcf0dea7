/*
 * Shows a paged feedback conversation and lets the user reply with text or with one picked image.
 * initData reads the feedback ID and reply_status, then loads the first page of messages and the
 * feedback detail; load-more raises page and loads again. A text send goes straight to
 * sendFeedback(true), while an image goes pickImage, uploadMedia, uploadImage and then
 * sendFeedback(false). Both send paths reset page to 1 before sending, so a successful send
 * reloads and replaces the list. initView must run before initData, because initData uses the
 * binding that initView creates.
 */
package com.zenvalor.read.ui.activity

import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.hjq.http.model.FileContentResolver
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.zenvalor.lib.base.app.AppActivity
import com.zenvalor.lib.http.model.HttpData
import com.yd.lib.http.model.IHttpListener
import com.zenvalor.lib.http.model.ProgressManger
import com.zenvalor.read.R
import com.zenvalor.read.bean.MsgBean
import com.zenvalor.read.databinding.ChatActivityBinding
import com.zenvalor.read.http.api.FeedBackApi
import com.zenvalor.read.http.api.UpdateImageApi
import com.zenvalor.read.ui.adapter.MesAdapter
import java.io.File
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import user.UserManager
import picker.ImageSelector
import helper.RefreshUtil
import com.hjq.toast.ToastUtils
import requests.HttpRequests

@Suppress("UNCHECKED_CAST")
@Route(path = "/model_user_setting/feedBackChatActivity")
class ChatActivity : AppActivity(), OnLoadMoreListener {
    /**
     * Server URLs of uploaded images waiting to be sent; they are cleared only when a send returns
     * code 0, so after a failed send they go out again with the next text message.
     */
    private val imageUrls = arrayListOf<String>()
    private var adapter: MesAdapter? = null
    private lateinit var binding: ChatActivityBinding
    /**
     * Recomputed on every send: 3 while imageUrls holds anything, otherwise 1.
     */
    private var contentType = 1
    /**
     * Marks that the next non-empty load should jump to the newest message; only such a load
     * clears it, so an empty result leaves it pending.
     */
    private var scrollToBottom = false
    private lateinit var inputMethodManager: InputMethodManager
    /**
     * Replaced by getInt("ID") in initData; each request is skipped while it is null.
     */
    private var feedbackId: Int? = 0
    /**
     * One-based page of the message history; it is stepped back when a page comes back empty or
     * fails, so the next load-more asks for the same page again.
     */
    private var page = 1
    private var messageList: ArrayList<MsgBean>? = null
    /**
     * Every loaded page in arrival order; a page-1 load clears it first.
     */
    private val historyMessages = arrayListOf<MsgBean>()
    /**
     * Only the value 1 makes the close banner visible.
     */
    private var replyStatus: Int? = 0

    /**
     * The refresh indicator is finished straight after the request is fired; the request's onEnd
     * finishes it again.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page += 1
        loadMessages()
        RefreshUtil.finish(binding.refreshLayout)
    }

    override fun getLayoutId(): Int {
        return R.layout.chat_activity
    }

    override fun initView() {
        binding = ChatActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        scrollToBottom = true
        messageList = arrayListOf()
        inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        adapter = MesAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setOnLoadMoreListener(this)

        // 发送文字消息
        binding.sendButton.setOnClickListener {
            val text = binding.inputText.text
            // Whitespace-only input is rejected here, and sendFeedback trims the text again for
            // the description.
            if (text.trim().isEmpty()) {
                ToastUtils.show(getString(R.string.mine_content_feedback))
                return@setOnClickListener
            } else {
                scrollToBottom = true
                page = 1
                sendFeedback(true)
            }
        }

        // Only taps on these two image views reach the child click listener below.
        adapter?.addChildClickViewIds(
            R.id.left_ivImgage,
            R.id.rightIvImgage
        )
        adapter?.setOnItemChildClickListener { _, _, position ->
            val message = adapter?.getItem(position)
            // This local list holds the tapped message's images and shadows the pending-upload
            // field; the preview opens at index 0.
            val imageUrls = message?.feedbackContentMap?.imgList
            ImageSelector.preview(this, 0, ImageSelector.toPreviewList(imageUrls))
        }

        // 选择图片
        binding.pickImageView.setOnClickListener {
            pickImage()
        }

        // Starting a drag on the list hides the soft keyboard.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // 关闭键盘
                    inputMethodManager.hideSoftInputFromWindow(binding.inputText.windowToken, 0)
                }
            }
        })
    }

    override fun initData() {
        feedbackId = getInt("ID")
        replyStatus = getInt("reply_status")
        loadMessages()
        loadFeedbackDetail()

        // When reply_status is 1, the banner stays until tapped and then swaps itself for the
        // reply notice; any other value hides both.
        if (replyStatus != 1) {
            binding.closeBanner.visibility = View.GONE
            binding.replyNotice.visibility = View.GONE
        } else {
            binding.closeBanner.visibility = View.VISIBLE
            binding.closeBanner.setOnClickListener {
                binding.closeBanner.visibility = View.GONE
                binding.replyNotice.visibility = View.VISIBLE
            }
        }
    }

    /**
     * On a code-0 upload the progress dialog shown here stays up through sendFeedback(false),
     * whose onEnd dismisses it; every failure path dismisses it here. When clean is true, the file
     * is deleted once the success callback has run, whatever the code.
     */
    private fun uploadImage(imageFile: File, clean: Boolean) {
        imageUri = if (imageFile is FileContentResolver) {
            imageFile.contentUri
        } else {
            Uri.fromFile(imageFile)
        }
        ProgressManger.show(this@ChatActivity)
        EasyHttp.post(this)
            .api(UpdateImageApi().setImage(imageFile))
            .request(object : OnHttpListener<HttpData<String?>> {
                override fun onSucceed(data: HttpData<String?>) {
                    try {
                        if (data.code == 0) {
                            val imageUrl = data.data
                            imageUri = Uri.parse(imageUrl)
                            imageUrls.add(imageUrl.toString())
                            scrollToBottom = true
                            page = 1
                            sendFeedback(false)
                        } else {
                            ProgressManger.dismiss()
                            ToastUtils.show(getString(R.string.mine_Image_uploading_failed))
                        }
                    } catch (e: Exception) {
                        ToastUtils.show(getString(R.string.mine_Image_uploading_failed))
                        ProgressManger.dismiss()
                        e.printStackTrace()
                    }

                    if (clean) {
                        imageFile.delete()
                    }
                }

                override fun onFail(e: Exception) {
                    ToastUtils.show(getString(R.string.mine_Image_uploading_failed))
                    ProgressManger.dismiss()
                }
            })
    }

    private fun uploadMedia(media: LocalMedia) {
        val imagePath = ImageSelector.getPath(media)
        val imageFile = File(imagePath)
        // A missing file stops the flow before any dialog or request.
        if (!imageFile.exists()) {
            ToastUtils.show(getString(R.string.mine_Image_uploading_failed))
            return
        }
        uploadImage(imageFile, false)
    }

    private fun pickImage() {
        ImageSelector.openGallery(this@ChatActivity, object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>?) {
                // Only the first selected item is uploaded; an empty or null result shows the
                // failure toast.
                if (!result.isNullOrEmpty()) {
                    uploadMedia(result[0])
                } else {
                    ToastUtils.show(getString(R.string.mine_Image_uploading_failed))
                }
            }

            override fun onCancel() {
            }
        })
    }

    /**
     * Compares each message with every later one by id, walking the later ones from the end, and
     * removes matches from the passed list itself; that same list is returned.
     */
    fun removeDuplicates(list: ArrayList<MsgBean>): ArrayList<MsgBean> {
        for (i in 0 until list.size - 1) {
            for (j in list.size - 1 downTo i + 1) {
                if (list[j].id == list[i].id) {
                    list.remove(list[j])
                }
            }
        }

        return list
    }

    private fun loadMessages() {
        feedbackId?.let {
            HttpRequests.getFeedbackMessages(
                feedbackId = it,
                page = page,
                lifecycleOwner = this@ChatActivity,
                listener = object : IHttpListener<HttpData<MutableList<MsgBean>>?> {
                    override fun onSucceed(data: HttpData<MutableList<MsgBean>>?) {
                        data?.let {
                            if (it.code == 0) {
                                val dataValue = it.data
                                // An empty page leaves the list as it is, steps the page back and
                                // keeps scrollToBottom pending for the next load.
                                if (dataValue.isEmpty()) {
                                    if (page > 1) page -= 1
                                    return
                                }

                                // Page 1 replaces the history. Later pages are appended, and a
                                // deduplicated copy is shown, while historyMessages itself keeps
                                // any duplicates.
                                if (page == 1) {
                                    historyMessages.clear()
                                    historyMessages.addAll(dataValue)
                                    adapter?.setList(historyMessages.toMutableList())
                                } else {
                                    historyMessages.addAll(dataValue)
                                    val newList = removeDuplicates(historyMessages.toMutableList() as ArrayList<MsgBean>)
                                    adapter?.setList(newList)
                                }

                                if (scrollToBottom) {
                                    scrollToBottom = false
                                    // Scrolls to the last adapter item, which is the end of the
                                    // merged list just set.
                                    binding.recyclerView.scrollToPosition(
                                        adapter?.data!!.size - 1
                                    )
                                }
                            }
                        }
                    }

                    // Stepping back keeps the page counter on the last page that loaded.
                    override fun onFail(e: Exception?) {
                        if (page > 1) page -= 1
                        RefreshUtil.finish(binding.refreshLayout)
                    }

                    override fun onEnd(call: okhttp3.Call?) {
                        RefreshUtil.finish(binding.refreshLayout)
                    }
                }
            )

        }
    }

    /**
     * The detail response is discarded; the listener's onEnd only dismisses the progress dialog.
     */
    private fun loadFeedbackDetail() {
        feedbackId?.let {
            HttpRequests.getFeedbackDetail(
                feedbackId = it,
                lifecycleOwner = this@ChatActivity,
                listener = NoOpHttpListener()
            )
        }
    }

    private var imageUri: Uri? = null
    private class NoOpHttpListener : IHttpListener<HttpData<Void?>?> {
        override fun onSucceed(data: HttpData<Void?>?) {
            // loadFeedbackDetail 成功不需要特殊处理
        }

        override fun onFail(e: Exception?) {
            // 静默失败
        }

        override fun onEnd(call: okhttp3.Call?) {
            super.onEnd(call)
            // 关闭进度框
            ProgressManger.dismiss()
        }
    }

    /**
     * 发送反馈信息。
     * - isText: 是否是文字消息（true=文字，false=图片）
     */
    private fun sendFeedback(isText: Boolean) {
        // Only text sends show the dialog here; image sends reuse the one opened in uploadImage.
        if (isText) {
            ProgressManger.show(this)
        }

        contentType = if (imageUrls.size > 0) 3 else 1
        EasyHttp.post(this)
            .api(
                feedbackId?.let {
                    FeedBackApi()
                        .setUserId(UserManager.getInstance().userInfo.userId.toString())
                        .setcontentType(contentType)
                        .setParentId(it)
                        .setDescription(binding.inputText.text.trim().ifEmpty { null }?.toString())
                        .setImage(imageUrls)
                }
            )
            .request(object : OnHttpListener<HttpData<Void?>> {

                override fun onEnd(call: okhttp3.Call?) {
                    // 关闭进度框
                    ProgressManger.dismiss()
                }

                // On code 0 the pending images and input are cleared and the list is reloaded with
                // the page the caller reset to 1; any other code leaves both for a retry without a
                // message.
                override fun onSucceed(data: HttpData<Void?>) {
                    if (data.code == 0) {
                        imageUrls.clear()
                        binding.inputText.setText(null)
                        loadMessages()
                    }
                }

                // A failed request keeps imageUrls and the typed text.
                override fun onFail(e: Exception) {
                    ToastUtils.show(e.message)
                }
            })
    }
}
