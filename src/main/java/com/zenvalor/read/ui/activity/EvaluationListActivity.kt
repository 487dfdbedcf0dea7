/*
 * Collects text and up to three picked images for an evaluation, uploads the images one at a time,
 * then posts the evaluation and broadcasts an EvaluationEvent before closing. Picking and removing
 * images go through the ImageAdapter, and the add-image footer view is shown or hidden by the
 * image count. Each of these changes refreshes the count label and the submit button. Text edits
 * and upload results both reach the main thread as messages to UiHandler, which either refreshes
 * the submit button or moves the upload chain forward. The chain shares uploadIndex and
 * imagePaths: onClick resets them, each successful upload appends one URL and bumps the index, and
 * the last success calls submitEvaluation.
 */
package com.zenvalor.read.ui.activity

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import aop.SingleClick
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.zenvalor.lib.base.app.AppActivity
import com.zenvalor.lib.http.model.HttpData
import com.zenvalor.lib.http.model.ProgressManger
import com.yd.lib.http.model.http.HttpApi
import com.zenvalor.lib.http.model.listener.UploadCallListener
import com.zenvalor.read.R
import com.zenvalor.read.databinding.EvaluationActivityBinding
import com.zenvalor.read.http.api.EvaluationApi
import com.zenvalor.read.ui.adapter.ImageAdapter
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import okhttp3.Call
import picker.ImageSelector
import user.UserManager
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener
import com.hjq.toast.ToastUtils
import org.greenrobot.eventbus.EventBus

/**
 * Opened through this router path; initData reads the activity id with getString under the key
 * "activityId".
 */
@Route(path = "/mine/page_mine_evaluation")
class EvaluationListActivity : AppActivity() {

    /**
     * Cap passed to the picker and shown as the denominator of the image count label.
     */
    private val maxImageCount = 3
    private var adapter: ImageAdapter? = null
    /**
     * Adapter position of the image now being uploaded; reset to 0 on each submit and advanced by
     * UiHandler after each successful upload.
     */
    private var uploadIndex = 0

    /**
     * Created in initView and released in onDestroy, where its pending messages are dropped.
     */
    private var handler: Handler? = null
    private lateinit var binding: EvaluationActivityBinding
    /**
     * Last value computed by updateSubmitButton: true only with non-blank text and at least one
     * picked image.
     */
    private var submitEnabled = false
    private var addImageView: View? = null// 动态添加的添加图片View
    /**
     * Only used in the counter label; the text is not cut at this length here.
     */
    private val maxTextLength = 300
    private var currentMaxImages = 1
    /**
     * Filled in upload order, so entry i is the address of adapter item i.
     */
    private val imagePaths = ArrayList<String>() // 已上传图片的地址
    /**
     * Empty until initData fills it; it is sent with the evaluation and placed in the event
     * payload.
     */
    private var activityId = ""

    override fun getLayoutId(): Int {
        return R.layout.evaluation_activity
    }

    /**
     * Builds the binding, the UiHandler and the footer view before any listener is attached,
     * because the text watcher and the click paths dereference handler and addImageView with !!.
     */
    override fun initView() {
        binding = EvaluationActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Bound to the main looper, so messages posted from upload callbacks are handled on the UI
        // thread whichever thread sends them.
        handler = UiHandler(Looper.getMainLooper())
        // 初始化添加图片的View
        addImageView = LayoutInflater.from(this).inflate(R.layout.item_add_image, null)
        ImmersionBar.setTitleBar(this, binding.titleBar)
        // Layout params are set here because a view inflated with a null parent has none.
        addImageView!!.layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // 点击添加图片按钮，打开图片选择
        addImageView?.setOnClickListener { onAddImageClick(this, it) }

        adapter = ImageAdapter(this)
        // The check icon on each item removes that image; it does not toggle a selection.
        adapter!!.setOnChildClickListener(R.id.iv_image_select_check) { recyclerView, view, position ->
            onImageCheckClick(this, recyclerView, view, position)
        }
        adapter!!.setOnItemClickListener { recyclerView, view, position ->
            onImageItemClick(this, recyclerView, view, position)
        }
        binding.rvImage.adapter = adapter
        // 初始状态下显示我们手动添加的“添加图片”占位View
        binding.rvImage.addFooterView(addImageView!!)

        // 评价内容监听
        binding.etEvaluationContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Shows the raw length, e.g. 12 typed characters give "12/300".
                binding.tvContentCount.text = StringBuilder().append(s.length).append("/").append(maxTextLength)
                // Goes through the handler instead of calling updateSubmitButton directly; the
                // full untrimmed text is posted, and whitespace-only text is still rejected there
                // by isBlank.
                val message = Message.obtain()
                message.what = MSG_TEXT_CHANGED
                message.obj = s.toString()
                handler!!.sendMessage(message)
            }
        })

        setOnClickListener(R.id.backRL, R.id.sb_right_actionbar)
    }

    override fun initData() {
        activityId = getString("activityId")
    }

    @SingleClick
    override fun onClick(view: View) {
        when (view.id) {
            R.id.backRL -> finish()
            R.id.sb_right_actionbar -> { // 提交评价
                // Trimmed, so whitespace-only content gets a toast before any upload starts.
                if (TextUtils.isEmpty(
                        binding.etEvaluationContent.text.trim().toString()
                    )
                ) {
                    ToastUtils.show(getString(R.string.mine_input_evaluation_content))
                    return
                }
                // The dialog stays up for the whole upload chain and is dismissed by whichever
                // step ends it: a missing path, a failed or non-zero upload, or the callbacks of
                // submitEvaluation.
                ProgressManger.show(this)
                // 有图片时逐张上传，全部上传完成后再提交评价
                if (adapter!!.itemCount > 0) {
                    // Reset so that a repeated submit after a failure starts again at the first
                    // image with an empty URL list.
                    uploadIndex = 0
                    imagePaths.clear()
                    uploadCurrentImage()
                }
            }
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        if (handler != null) {
            handler!!.removeCallbacksAndMessages(null)
            handler = null
        }
    }

    /**
     * With itemCount 3 the toast shows and the picker is not opened; otherwise the picker gets the
     * cap and the current adapter data.
     */
    private fun onAddImageClick(activity: EvaluationListActivity, view: View) {
        val itemCount = activity.adapter!!.itemCount
        if (itemCount > 2) {
            ToastUtils.show(activity.getString(R.string.home_select_maximum_three_images))
            return
        }
        ImageSelector.select(activity, activity.maxImageCount, activity.adapter!!.data, object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(results: ArrayList<LocalMedia>?) {
                // A null or empty result leaves the current images as they are.
                if (results == null || results.isEmpty()) {
                    return
                }
                activity.setSelectedImages(results)
            }

            override fun onCancel() {}
        })
    }

    /**
     * Removes the tapped image, updates the "n/3" label, adds the footer back when fewer than
     * three remain, and re-checks the submit button, which turns off when the last image is
     * removed.
     */
    private fun onImageCheckClick(activity: EvaluationListActivity, recyclerView: RecyclerView, view: View, position: Int) {
        // 移除被点击的图片，并刷新数量显示
        activity.adapter!!.apply {
            removeItem(getItem(position))
            activity.binding.apply {
                tvImageCount.text = StringBuilder().append(itemCount).append("/").append(activity.maxImageCount)
                val dataList = data
                if (dataList.size < activity.maxImageCount) {
                    rvImage.addFooterView(activity.addImageView!!)
                }
                activity.updateSubmitButton(etEvaluationContent.text.trim().toString())
            }
        }
    }

    private fun onImageItemClick(activity: EvaluationListActivity, recyclerView: RecyclerView, view: View, position: Int) {
        ImageSelector.preview(activity, position, activity.adapter?.data)
    }

    /**
     * Hands the picker result to the adapter, then hides the footer once more than two items
     * exist, e.g. picking 3 removes it while picking 2 keeps it.
     */
    private fun setSelectedImages(results: List<LocalMedia>) {
        // 用真实图片填充RecyclerView
        adapter!!.setData(results)
        // 如果图片数量大于2，移除“添加图片”占位符
        if (adapter!!.itemCount > 2) {
            binding.rvImage.removeFooterView(addImageView!!)
        }
        binding.apply {
            // Label uses data.size, e.g. 2 images give "2/3".
            tvImageCount.text = StringBuilder()
                .append(adapter!!.data.size)
                .append("/").append(maxImageCount)
        }
        updateSubmitButton(binding.etEvaluationContent.text.trim().toString())
    }

    /**
     * Uploads the item at uploadIndex; an item with no realPath ends the chain and dismisses the
     * dialog, so no evaluation is sent.
     */
    private fun uploadCurrentImage() {
        val media = adapter!!.getItem(uploadIndex)
        val path = media.realPath
        if (path != null) {
            // false means the picked file is kept on disk after upload.
            uploadImage(File(path), false)
        } else {
            ProgressManger.dismiss()
        }
    }

    private fun uploadImage(file: File, delete: Boolean) {
        // The String data of a code-0 response is taken as the uploaded image's address.
        HttpApi.create("common/upload/uploadImg").upload(this, file, object : UploadCallListener<HttpData<String>> {
            override fun onSucceed(listBean: HttpData<String>) {
                try {
                    // Only code 0 moves the chain forward; any other code closes the progress dialog.
                    if (0 == listBean.code) {
                        val url = listBean.data
                        val message = Message.obtain()
                        message.what = MSG_UPLOAD_SUCCESS
                        message.obj = url
                        // Posted to UiHandler instead of advancing here, so uploadIndex and
                        // imagePaths change only on the main thread.
                        handler!!.sendMessage(message)
                    } else ProgressManger.dismiss()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    ProgressManger.dismiss()
                }
                // Runs after either branch, so a requested delete happens even when the server
                // returns a non-zero code.
                if (delete) {
                    file.delete()
                }
            }

            // A failed upload stops the chain without retrying; the next submit uploads every
            // image again.
            override fun onFail(e: java.lang.Exception) {
                ProgressManger.dismiss()
            }

            override fun onProgress(progress: Int) {}
        })
    }

    /**
     * Sends the user id, the activity id, the untrimmed text and the collected URLs in upload
     * order.
     */
    private fun submitEvaluation() {
        currentMaxImages = if (imagePaths.size > 0) maxImageCount else 1
        // 提交评价
        EasyHttp.post(this)
            .api(
                EvaluationApi()
                    .setUserId(UserManager.getInstance().userId.toString())
                    .setActivityId(activityId)
                    .setDescription(binding.etEvaluationContent.text.toString())
                    .setImage(imagePaths)
            )
            .request(object : OnHttpListener<HttpData<Void?>> {
                override fun onSucceed(result: HttpData<Void?>) {
                    // A non-zero code does nothing here; onEnd closes the dialog.
                    if (0 == result.code) {
                        ProgressManger.dismiss()
                        ToastUtils.show(getString(R.string.mine_evaluation_success))
                        val param: HashMap<String, Any> = HashMap()
                        param["activityId"] = activityId
                        // EventBus subscribers receive the id of the activity that was just
                        // evaluated.
                        EventBus.getDefault().post(EvaluationEvent(param))
                        finish()
                    }
                }

                override fun onFail(e: Exception) {
                    ProgressManger.dismiss()
                }

                // Runs after success or failure, so the dialog also closes when the code is
                // non-zero.
                override fun onEnd(call: Call?) {
                    ProgressManger.dismiss()
                }
            })
    }

    /**
     * Enables submit only with non-blank text and at least one image, e.g. "hi" with 0 images
     * stays disabled, and recolours the button to match.
     */
    private fun updateSubmitButton(text: String) {
        submitEnabled = text.length != 0 && !text.isBlank() && adapter != null && adapter!!.data != null && adapter!!.data.size != 0
        binding.sbRightActionbar.isEnabled = submitEnabled
        if (submitEnabled) {
            binding.sbRightActionbar.shapeDrawableBuilder.setSolidColor(ContextCompat.getColor(getContext(), R.color.color_6B63FF)).intoBackground()
        } else {
            binding.sbRightActionbar.shapeDrawableBuilder.setSolidColor(ContextCompat.getColor(getContext(), R.color.color_B6B2FF)).intoBackground()
        }
    }

    /**
     * Single main-thread funnel for text changes and upload results; the looper passed in must not
     * be null.
     */
    private inner class UiHandler(looper: Looper?) : Handler(looper!!) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_UPLOAD_SUCCESS -> {
                    // e.g. with 3 images, successes at index 0 and 1 start the next upload, and
                    // the third raises uploadIndex to 3 and submits.
                    uploadIndex++
                    imagePaths.add(msg.obj as String)
                    // 如果还有图片未上传，继续上传下一张
                    if (uploadIndex < adapter!!.itemCount) {
                        uploadCurrentImage()
                    } else {
                        // 所有图片上传完成，提交评价
                        submitEvaluation()
                    }
                }

                MSG_TEXT_CHANGED -> {
                    updateSubmitButton(msg.obj as String)
                }
            }
        }
    }

    companion object {
        /**
         * what codes that tell apart the two kinds of message UiHandler handles.
         */
        private const val MSG_UPLOAD_SUCCESS = 1
        private const val MSG_TEXT_CHANGED = 2
    }
}
