/*
 * Runs a feedback screen where the user types a comment, optionally attaches up to four images,
 * and submits both. The images go into an ImageAdapter, and a footer view acts as the add button.
 * On submit, the images are uploaded one at a time. uploadCurrentImage and uploadImage send the
 * current item, and each returned URL is posted to MainHandler, which appends it to imagePaths and
 * moves uploadIndex on. When the list is finished, submitFeedback sends the text, the contact and
 * the URLs. A progress dialog stays open across the whole chain, and every stopping point
 * dismisses it.
 */
package com.zenvalor.read.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.zenvalor.lib.base.app.AppActivity
import com.zenvalor.lib.http.model.HttpData
import com.yd.lib.http.model.IHttpListener
import com.zenvalor.lib.http.model.ProgressManger
import com.yd.lib.http.model.http.HttpApi
import com.zenvalor.lib.http.model.listener.UploadCallListener
import com.zenvalor.read.R
import com.zenvalor.read.bean.FeedBackReadBean
import com.zenvalor.read.databinding.FeedBackActivityBinding
import com.zenvalor.read.http.api.FeedBackApi
import com.zenvalor.read.ui.adapter.ImageAdapter

import java.io.File

import okhttp3.Call

import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener
import aop.SingleClick
import requests.HttpRequests
import com.hjq.toast.ToastUtils
import analytics.event.StatsReporter
import picker.ImageSelector
import user.UserManager

@Route(path = "/model_user_setting/feed_back")
class FeedBackActivity : AppActivity() {
    /**
     * Used only in the counter text, which shows the current length against 200.
     */
    private val MAX_LENGTH = 200
    /**
     * Caps the selector and the count text, and sets the threshold for re-adding the footer; the
     * full-list checks elsewhere use the literal 3.
     */
    private val maxImages = 4
    private lateinit var binding: FeedBackActivityBinding
    private var imageAdapter: ImageAdapter? = null // 使用列表适配器
    /**
     * Position in the adapter of the image being uploaded; submit resets it to 0 and MainHandler
     * advances it.
     */
    private  var uploadIndex = 0
    /**
     * Server URLs in upload order, sent as the image list of the feedback request.
     */
    private val imagePaths = ArrayList<String>()
    private var handler: Handler? = null
    /**
     * Chosen in submitFeedback: 3 once any image URL is collected, otherwise 1.
     */
    private var contentType = 1 //1：文字 3：图文
    companion object {
        /**
         * Message code that carries one uploaded image URL into MainHandler.
         */
        const val MSG_ADD_IMAGE = 1

        /**
         * 启动页面
         */
        @JvmStatic
        fun start(context: Context){
            val intent = Intent(context,FeedBackActivity::class.java)
            context.startActivity(intent)

        }

    }

    /**
     * Footer of the image list that opens the selector; it is removed when the list is full and
     * re-added after a delete.
     */
    private var addImageView: View? = null
    override fun getLayoutId() = R.layout.feed_back_activity
    override fun initView(){
        binding = FeedBackActivityBinding.inflate(layoutInflater);
        setContentView(binding.root)
        handler = MainHandler(Looper.getMainLooper())
        // Inflated with a null parent, so it gets no layout params from the XML; they are set
        // explicitly below.
        addImageView = LayoutInflater.from(this).inflate(R.layout.item_add_image, null)

        // 初始化顶部间距
        ImmersionBar.setTitleBar(this, binding.titleBar)
        addImageView!!.layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        addImageView?.setOnClickListener{//底部添加图片按钮
            // With 4 items already, 4 > 3 shows the limit toast; with 3 or fewer, the selector
            // opens with the current list passed in.
            if (imageAdapter?.itemCount!! > 3) {
                 ToastUtils.show(getString(R.string.home_select_maximum_images))
            } else {
                ImageSelector.select(this, maxImages, imageAdapter!!.data, object :
                    OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>?) {
                        if (result != null && result.isNotEmpty()) {
                            addImages(result)
                        }
                    }
                    override fun onCancel() {

                    }
                })
            }
        }

        //创建图片选择适配器
        imageAdapter = ImageAdapter(this);
        // Removes the tapped image and refreshes the count text. If fewer than 4 remain, the
        // footer is shown again so more can be added.
        imageAdapter!!.setOnChildClickListener(R.id.iv_image_select_check) { recyclerView, view, position ->
                imageAdapter!!.removeItem(imageAdapter!!.getItem(position))
                binding.tvImageCount.text = imageAdapter!!.itemCount.toString() + "/" + maxImages
                if (imageAdapter!!.data!!.size < maxImages) {
                    // 图片未满时重新显示添加按钮
                    binding.imagePaths.addFooterView(addImageView!!)
                }
        }
        // Tapping an image opens a preview starting at that position.
        imageAdapter!!.setOnItemClickListener{recyclerView, view, position ->
                ImageSelector.preview(this, position, imageAdapter?.data)
        }
        binding.imagePaths.adapter = imageAdapter
        binding.imagePaths.addFooterView(addImageView!!)
        // 监听输入框内容变化
        binding.etFeedback.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // 显示当前输入字符数
                binding.tvTextCount.text = "${s.length}/$MAX_LENGTH"
            }
        })

        // Routes these views' clicks to onClick; etFeedback has no branch there, so its clicks do
        // nothing.
        setOnClickListener(R.id.backRL,R.id.tv_right_actionbar,R.id.etFeedback,R.id.submitFeedback)

    }


    override fun initData(){



    }



    @SingleClick
    override fun onClick(view:View){
        when (view.id){
            R.id.backRL ->  finish()
            R.id.tv_right_actionbar -> {
                // Opens the feedback record page; returning from it triggers onResume, which
                // refreshes the record dot.
                var url = "/model_user_setting/feedBackRecord"
                ARouter.getInstance().build(url).navigation(this)

            }
            R.id.submitFeedback -> {// 提交意见
                // 检查内容

                val feedback = binding.etFeedback.text.trim()
                // Whitespace-only input trims to empty, so it is rejected before the dialog opens;
                // the request itself later sends the untrimmed text.
                if (TextUtils.isEmpty(feedback.toString())) {
                    ToastUtils.show(getString(R.string.mine_input_your_comments));
                    return
                }
                // 先上传图片再提交反馈
                ProgressManger.show(this)//加载弹框
                // 清除上次提交残留的图片地址
                imagePaths.clear()
                if(imageAdapter!!.itemCount > 0){
                    // Restarts the chain at the first item. Submission then happens from
                    // MainHandler once all items are uploaded.
                    uploadIndex = 0
                    uploadCurrentImage()
                }else{
                    submitFeedback()
                }
            }

        }
    }

    /**
     * Shows the record dot when the server reports num > 0 and hides it for 0. A null body or a
     * failure leaves the dot as it was.
     */
    private fun refreshRecordVisibility() {
        HttpRequests.getFeedBackRecord(this, object :
            IHttpListener<HttpData<FeedBackReadBean>> {
            override fun onSucceed(data: HttpData<FeedBackReadBean>?) {
                if (data != null) {
                    if(data.getData()!=null){
                        val num =  data.getData().num
                        if(num > 0){
                            binding.recordDot.visibility= View.VISIBLE
                        }else{
                            binding.recordDot.visibility= View.GONE
                        }
                    }


                }

            }
            override fun onFail(e: Exception?) {

            }
        })


    }
    /**
     * Bound to the main looper, so each chain step and each submit runs on the UI thread. For 2
     * images: the first URL sets uploadIndex to 1, and 1 < 2 uploads item 1. The second URL sets
     * it to 2, which is not less than 2, so submitFeedback runs.
     */
    inner class MainHandler(looper: Looper?) : Handler(looper!!) {
        override fun handleMessage(msg: Message) {

            when (msg.what) {
                MSG_ADD_IMAGE -> {
                    uploadIndex++
                    var imgsrc =msg.obj as  String
                    imagePaths.add(imgsrc)
                    // 继续上传下一张图片
                    if (uploadIndex < imageAdapter!!.itemCount) {
                        uploadCurrentImage()
                    } else {
                        // 所有图片上传完成，提交反馈
                        submitFeedback()
                    }
                }
            }
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Drops any queued MSG_ADD_IMAGE so the chain cannot continue after the screen is gone.
        handler?.removeCallbacksAndMessages(null) // 清空所有消息
        handler = null // 清除引用
    }

    override fun onResume() {
        super.onResume()
        refreshRecordVisibility()
    }
    /**
     * Uploads the adapter item at uploadIndex. If it has no real path, only the dialog is closed,
     * and neither the remaining uploads nor the submit happen.
     */
    private fun uploadCurrentImage() {
        val localMedia = imageAdapter!!.getItem(uploadIndex)
        val path = localMedia.realPath
        if(path == null){
            ProgressManger.dismiss()

        }else{
            uploadImage(File(path), false)
        }
    }
    private fun submitFeedback() {
        contentType = if (imagePaths.size > 0){
            3
        }else{
            1
        }
        // Contact and description are read from the fields at submit time, not when the chain
        // started.
        var feedBackApi = FeedBackApi()
            .setUserId(UserManager.getInstance().userId.toString())
            .setcontentType(contentType)
            .setContact(binding.etContact.text.toString())
            .setDescription(binding.etFeedback.text.toString())
            .setImage(imagePaths)
        EasyHttp.post(this)
            .api(feedBackApi)
            .request(object : OnHttpListener<HttpData<Void>> {
                // Only code 0 reports success, closes the dialog, shows the toast and finishes the
                // screen. Other codes leave the screen open, and onEnd closes the dialog.
                override fun onSucceed(result: HttpData<Void>) {
                    // 处理反馈提交结果
                    if (result.code == 0) {
                        StatsReporter.dispatch(applicationContext, "feedback_slyd", StatsReporter.newBuilder()
                            .addParam("feedback_content",binding.etFeedback.text.toString())
                            .addParam("contact_way",binding.etContact.text.toString())
                            .addParam("request_result", getString(R.string.result_success))
                            .getParams())
                        ProgressManger.dismiss()
                        ToastUtils.show(getString(R.string.common_submit_success))
                       finish()
                    }
                }
                override fun onEnd(call: Call?) {
                    ProgressManger.dismiss()
                }
                // Reports the failure with the exception message as fail_reason; the screen stays
                // open so the user can retry.
                override fun onFail(e: Exception) {
                    ProgressManger.dismiss()
                    StatsReporter.dispatch(applicationContext, "feedback_slyd", StatsReporter.newBuilder()
                        .addParam("feedback_content",binding.etFeedback.text.toString())
                        .addParam("contact_way",binding.etContact.text.toString())
                        .addParam("request_result", getString(R.string.result_fail))
                        .addParam("fail_reason", e.message)
                        .getParams())

                }
            })

    }
    private fun uploadImage(image: File, delete: Boolean) {
        // Posts one file to the upload endpoint; the URL comes back as the response data.
        HttpApi.create("common/upload/uploadImg")
            .upload(this, image, object : UploadCallListener<HttpData<String?>> {
                override  fun onProgress(progress: Int) {
                            "onProgress: $progress"
                        }
                override  fun onSucceed(data: HttpData<String?>) {
                      try {
                            // Only code 0 posts the URL and moves the chain on. Any other code
                            // closes the dialog, so no further upload or submit follows.
                            if (data.code == 0) {
                                val result = data.getData()
                                // The what field selects the MainHandler branch, and obj carries
                                // the returned URL.
                                val message = Message.obtain()
                                message.what = MSG_ADD_IMAGE
                                message.obj = result
                                handler!!.sendMessage(message)
                            } else ProgressManger.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ProgressManger.dismiss()
                        }
                        // Runs after the try block whatever the response code; the only caller
                        // passes false, so picked files are kept.
                        if (delete) {
                            image.delete()
                        }

                    }
                // A failed upload closes the dialog and ends the chain, leaving uploadIndex where
                // it stopped until the next submit resets it.
                override  fun onFail(e: Exception) {
                    ProgressManger.dismiss()
                    }
                })
            }
    // 执行图片添加
    private fun addImages(images: List<LocalMedia>) {
        // At 4 items the footer is removed so no further add is offered; the count text then
        // reads, for example, "2/4".
        imageAdapter!!.setData(images)
        if (imageAdapter!!.getItemCount() > 3) {
            binding.imagePaths.removeFooterView(addImageView!!)
        }
        // 更新计数
        binding.tvImageCount.text = "${imageAdapter!!.data!!.size}/$maxImages"
    }

}
