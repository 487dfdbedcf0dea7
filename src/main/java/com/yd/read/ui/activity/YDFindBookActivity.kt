/*
 * Collects a book title, contact, description and up to four picked images, then sends them as one
 * feedback record when the right-side button is tapped. The add-image view is a footer of the
 * image list: it is removed once four images are selected and added back when a removal drops the
 * count below four. Images upload one at a time, and each success posts a message to a main-looper
 * handler. The handler stores the returned URL, advances uploadIndex, and either uploads the next
 * image or submits the form.
 */
package com.yd.read.ui.activity

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.yd.lib.base.app.AppActivity
import com.yd.lib.http.model.HttpData
import com.yd.lib.http.model.ProgressManger
import com.yd.lib.http.model.apis.UploadFileApi
import com.yd.lib.http.model.http.HttpApi
import com.yd.read.R
import com.yd.read.databinding.YdFindbookActivityBinding
import com.yd.read.ui.adapter.YDImageAdapter
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener
import picker.ImageSelector
import com.hjq.toast.ToastUtils
import user.UserManager
import java.io.File
import okhttp3.Call

/**
 * 找书
 *
 */
@Route(path = "/model_user_setting/findBook", extras = 43536)
class YDFindBookActivity : AppActivity() {

    companion object {
        /**
         * The message's obj carries the uploaded image URL as a String.
         */
        const val MSG_IMAGE_UPLOADED = 1
    }

    private lateinit var binding: YdFindbookActivityBinding

    private var imageAdapter: YDImageAdapter? = null
    private var pendingCount = 0
    /**
     * Adapter position of the image being uploaded; reset to 0 at the start of every submit.
     */
    private var uploadIndex = 0
    private var handler: Handler? = null
    private var addImageView: View? = null
    /**
     * Caps the picker selection and is the denominator of the image counter.
     */
    private val maxCount = 4

    override fun initView() {
        binding= YdFindbookActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Bound to the main looper so handleMessage can touch the adapter and views directly.
        handler = UploadHandler(Looper.getMainLooper())
        // 初始化添加按钮的 View
        addImageView = LayoutInflater.from(this).inflate(R.layout.yd_item_add_image, null)
        // Layout params are set by hand because the view is inflated without a parent.
        addImageView!!.layoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // 添加按钮点击事件
        addImageView?.setOnClickListener(View.OnClickListener { v: View? ->
            if (imageAdapter!!.itemCount > maxCount - 1) {
                // With maxCount 4, a list already holding 4 items hits this branch (4 > 3) and the
                // picker is not opened.
                ToastUtils
                    .show(getString(R.string.home_select_maximum_images))
                return@OnClickListener
            }
            // Passes the current images as the existing selection, and the picker's result then
            // replaces the whole list.
            ImageSelector.select(this,
                maxCount, imageAdapter!!.data,
                object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>) {
                        // An empty result leaves the current list untouched.
                        if (result.isEmpty()) return
                        // 更新图片列表
                        setSelectedImages(result)
                    }

                    override fun onCancel() {

                    }
                })
        })

        // 初始化 Adapter
        imageAdapter = YDImageAdapter(this)
        // Tapping an image's check icon removes it, refreshes the counter, and re-adds the add
        // footer when room is left.
        imageAdapter!!.setOnChildClickListener(R.id.iv_image_select_check)
        { _, _, position: Int ->
            imageAdapter!!.removeItem(imageAdapter!!.getItem(position))
            binding.tvImageCount.text = imageAdapter!!.itemCount.toString() +
                    "/" + maxCount.toString()

            val list: List<LocalMedia> = imageAdapter!!.data!!
            // For example, removing one of 4 images leaves 3, which is below 4, so the footer
            // comes back.
            if (list.size < maxCount) {
                binding.rvImage.

                addFooterView(addImageView!!) // 未达上限时加回
            }
        }
        imageAdapter!!.setOnItemClickListener { _, _, position: Int ->
            // 预览图片
            ImageSelector.preview(this, position, imageAdapter?.data)
        }
        // 设置 Adapter
        binding.rvImage.setAdapter(imageAdapter)
        // 初始添加"添加"按钮
        binding.rvImage.addFooterView(addImageView!!)

        // Routes taps on the right-side button to onClick.
        setOnClickListener(R.id.tv_right)
    }

    override fun getLayoutId(): Int {
        return R.layout.yd_findbook_activity
    }

    override fun initData() {
    }
    override fun onClick(view: View) {
        when (view.id) {
            R.id.tv_right ->{
                // Trimming first means a title of only spaces is rejected too.
                if (TextUtils.isEmpty(binding.tvBookName.text.trim().toString())) {
                    ToastUtils.
                    // 找书籍名称不能为空
                    show(getString(R.string.home_enter_book_title))
                    return
                }
                ProgressManger.show(this@YDFindBookActivity)
                // Cleared so URLs from an earlier, interrupted attempt are not sent again.
                imageUrls.clear()
                //上传图片
                if(imageAdapter!!.itemCount > 0) {
                    uploadIndex=0
                    uploadNextImage()
                }else{
                    submitFeedback()
                }
            }
        }
    }

    /**
     * Dropping pending messages here stops a running upload chain from continuing after the screen
     * is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (handler != null) {
            handler!!.removeCallbacksAndMessages(null)
            handler = null
        }
    }


    private fun uploadNextImage() {
        //上传当前索引的图片
        val media = imageAdapter!!.getItem(uploadIndex)
        // started is null only when the image has no real path; then the progress dialog is closed
        // and nothing is submitted.
        val started = media.getRealPath()?.let {
            uploadImage(File(it), false)
        }

        if(started==null){
            ProgressManger.dismiss()
        }
    }

    // 上传成功后通过 handler 通知继续下一张
    private fun uploadImage(file: File, deleteAfterUpload: Boolean) {
        // Called from uploadNextImage with deleteAfterUpload false, so the picked files are kept.
        EasyHttp.post(this)
            .api(UploadFileApi("common/upload/uploadImg").setImage(file))
            .request(object : OnHttpListener<HttpData<String>> {
                override fun onSucceed(result: HttpData<String>) {
                    try {
                        // Only code 0 continues the chain; any other code closes the progress
                        // dialog, and the form is not submitted.
                        if (result.getCode() == 0) {
                            val url = result.getData()
                            val message = Message.obtain()
                            message.what = MSG_IMAGE_UPLOADED
                            message.obj = url
                            // Continuation goes through UploadHandler rather than calling
                            // uploadNextImage here.
                            handler!!.sendMessage(message)
                        } else {
                            ProgressManger.dismiss()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ProgressManger.dismiss()
                    }
                    if (deleteAfterUpload) {
                        file.delete()
                    }
                }

                override fun onFail(e: Exception) {
                    ProgressManger.dismiss()
                }
            })
    }

    private fun submitFeedback() {
        //提交
        val request=HttpApi.post(this)
            .post("feedback/save")
            .param("userId", UserManager.getInstance().getUserId())
            .param("quesType", 4)
            .param("name", binding.tvBookName.text.toString())
            .param("contact", binding.etContact.text.toString())
            .param("description", binding.etDescription.text.toString())
            .param("image",imageUrls)
        request.request(object : OnHttpListener<HttpData<Void>>{
            override fun onSucceed(result: HttpData<Void>) {
                // Only code 0 shows the success toast and closes the screen; any other code leaves
                // the form open.
                if(result.getCode()==0){
                    ToastUtils.show(getString(R.string.common_submit_success))
                    finish()
                }
            }

            override fun onFail(e: Exception) {}
            // onEnd runs after either outcome, so the dialog closes on success and on failure
            // alike.
            override fun onEnd(call: Call?) {
                ProgressManger.dismiss()
            }
        })

    }

    inner class UploadHandler(looper: Looper?) : Handler(looper!!) {
        override fun handleMessage(msg: Message) {
            if (msg.what == MSG_IMAGE_UPLOADED) {
                // With 3 images, the first URL makes the index 1 and the second upload starts;
                // after the third it is 3, so the form is submitted.
                uploadIndex++
                imageUrls.add(msg.obj as String)
                if(uploadIndex<imageAdapter!!.itemCount){
                    uploadNextImage()
                }else{
                    submitFeedback()
                }

            }
        }
    }


    private var currentPage = 1
    /**
     * Upload results in the same order as the adapter's images.
     */
    private var imageUrls = ArrayList<String>()

    /**
     * 更新已选择的图片
     *
     * @param localMedias
     */
    private fun setSelectedImages(localMedias: List<LocalMedia>) {
        // 设置 Adapter
        imageAdapter!!.setData(localMedias)
        // 达到上限时移除"添加"按钮
        if (imageAdapter!!.itemCount > maxCount - 1) {
            // At 4 selected images (4 > 3) the add footer is removed.
            binding.rvImage.
                removeFooterView(addImageView!!)
        }
        // Shows selected over maximum, for example "2/4".
        binding.tvImageCount.text =
            (imageAdapter!!.getData()!!.size).toString() + "/" + maxCount.toString()
    }


}
