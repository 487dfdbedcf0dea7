/*
 * Runs the feedback screen, where the user writes text, adds optional contact details and attaches
 * up to four images before sending. Submitting checks that the text is not blank, then uploads the
 * attached images one at a time. Each upload's returned URL is posted to a main-looper Handler,
 * which stores it, advances uploadIndex and either starts the next upload or sends the feedback
 * request with all collected URLs. One progress dialog spans the whole chain; it is dismissed when
 * an upload fails, returns a non-zero code or has no file path, and when the feedback request
 * ends. Analytics events record back presses, submit clicks and the final request result.
 */
package com.yd.read.ui.activity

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
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.yd.lib.base.app.AppActivity
import com.yd.lib.http.model.HttpData
import com.yd.lib.http.model.ProgressManger
import com.yd.lib.http.model.apis.UploadFileApi
import com.yd.lib.http.model.http.HttpApi
import com.yd.lib.http.model.listener.UploadCallListener
import com.yd.read.R
import com.yd.read.bean.YDFeedBackListBean
import com.yd.read.databinding.YdFeedBackActivityBinding
import com.yd.read.ui.adapter.YDImageAdapter
import analytics.event.StatsReporter
import java.io.File
import okhttp3.Call
import com.hjq.http.listener.OnHttpListener
import user.UserManager
import picker.ImageSelector
import utils.isEmpty
import com.hjq.toast.ToastUtils

/**
 * Registered under this route path, so the screen can be opened through the router as well as
 * through start(); initData reads the feedback category from the "body" parameter.
 */
@Route(path = "/model_user_setting/feed_back")
class YDFeedBackActivity:AppActivity(){
    private lateinit var binding: YdFeedBackActivityBinding
    private var imageAdapter: YDImageAdapter? = null
    /**
     * Position of the image being uploaded. It is reset to 0 on each submit and advanced only in
     * UploadHandler after a successful upload.
     */
    private var uploadIndex:Int = 0

    companion object{
        private const val MSG_UPLOAD_SUCCESS = 1 // 上传成功的标志

        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, YDFeedBackActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Created in initView on the main looper, so the upload results that drive the chain are
     * handled on the UI thread, where imageList and uploadIndex are read and changed.
     */
    private var handler: Handler? = null
    /**
     * Header tile that opens the image picker. It is removed once the limit is reached and added
     * again after a deletion.
     */
    private var addImageView:View? = null

    /**
     * Feedback category from the route parameter: its value sets the title and its valueCode is
     * sent as "type".
     */
    private var selectedType: YDFeedBackListBean? = null

    @Override
    override fun getLayoutId(): Int {
        return R.layout.yd_feed_back_activity
    }

    @Override
    override fun initView() {
        binding = YdFeedBackActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        handler = UploadHandler(Looper.getMainLooper())


        // Inflated with a null parent, so layout params are set by hand before the view is used as
        // a RecyclerView header.
        addImageView = LayoutInflater.from(this).inflate(R.layout.yd_item_add_image, null)
        addImageView!!.setLayoutParams(RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        addImageView?.setOnClickListener { v -> onAddImageClick(v) }
        imageAdapter = YDImageAdapter(this)
        imageAdapter!!.setOnChildClickListener(R.id.iv_image_select_check) { recyclerView: RecyclerView?, childView: View?, position: Int ->
            onDeleteImageClick(recyclerView, childView, position)
        }
        imageAdapter!!.setOnItemClickListener { recyclerView: RecyclerView?, childView: View?, position: Int ->
            onPreviewItemClick(recyclerView, childView, position)
        }
        binding.imageRecyclerView.setAdapter(imageAdapter)
        binding.imageRecyclerView.addHeaderView(addImageView!!)
        binding.etFeedback.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // The counter shows the current length against maxLength, for example "120/400".
                // maxLength is used only for this display here.
                binding.tvTextCount.text = StringBuilder().append(s.length).append("/").append(maxLength).toString()
            }
        })
        setOnClickListener(R.id.etFeedback,R.id.submitFeedback)
    }

    @Override
    override fun onBackPressed() {
        super.onBackPressed()
        StatsReporter.dispatch(this.getActivity(), "clk_view_slyd", StatsReporter.newBuilder()
                .addParam("page_name", "意见反馈提交页")
                .addParam("full_type", getString(R.string.common_back_bt)).params)
    }

    @Override
    override fun onClick(view: View) {
        if(view.id == R.id.submitFeedback){
            StatsReporter.dispatch(this.getActivity(), "clk_view_slyd", StatsReporter.newBuilder()
                    .addParam("page_name", "意见反馈提交页")
                    .addParam("full_type", getString(R.string.common_feed_back_commit)).params)
            var feedBackContent = binding.etFeedback.text
            // Text made only of spaces trims to empty and is rejected before any upload starts.
            if (TextUtils.isEmpty(feedBackContent.trim().toString())) {
                ToastUtils.show(getString(R.string.mine_input_your_comments))
                return
            }
            ProgressManger.show(this)
            // Clearing is needed because a failed earlier attempt may have left URLs behind, and
            // retrying would otherwise send them twice.
            imageList.clear()
            // With images, submitFeedback is reached only through UploadHandler after the last
            // upload succeeds. Without images, it is sent at once.
            if (imageAdapter!!.itemCount > 0) {
                uploadIndex = 0
                uploadCurrentImage()
            }else{
                submitFeedback()
            }
        }
    }

    @Override
    override fun initData() {
        // A missing or empty category value falls back to the default title.
        selectedType = getParam("body") as YDFeedBackListBean?
        binding.actionBar.setCenterTestView(if(isEmpty(selectedType?.value)) "意见反馈" else selectedType?.value)
    }

    @Override
    override fun onDestroy() {
        super.onDestroy()
        if (handler != null) {
            // Removing pending messages stops a queued upload result from continuing the chain
            // after the screen is destroyed.
            handler!!.removeCallbacksAndMessages(null)
            handler = null
        }
    }

    private val maxLength: Int = 400 //最大提交反馈内容
    private val maxImages: Int = 4 //最大上传图片数量
    /**
     * Recomputed in submitFeedback from imageList, so the initial 1 is only a default.
     */
    private var contentType: Int = 1 //内容类型 1单文字 3文字+图片

    private fun onAddImageClick(view: View) {
        val itemCount: Int = imageAdapter!!.itemCount
        // With maxImages 4, the picker is blocked once the adapter already holds 4 items.
        if (itemCount > maxImages - 1) {
            ToastUtils.show(getString(R.string.home_select_maximum_images))
            return
        }
        // The current adapter data is passed to the picker together with the limit. A non-empty
        // result then replaces the shown list in showImages.
        ImageSelector.select(this, maxImages, imageAdapter!!.data, object : OnResultCallbackListener<LocalMedia?> {
            override fun onCancel() {}
            override fun onResult(result: ArrayList<LocalMedia?>?) {
                if (result != null && !result.isEmpty()) {
                    showImages(result)
                }
            }
        })
    }


    private fun onDeleteImageClick(recyclerView: RecyclerView?, childView: View?, position: Int) {
        // toggleItem is given the item at the tapped position to take it out of the list. The
        // counter and the add tile are then refreshed from the new size.
        imageAdapter!!.toggleItem(imageAdapter!!.getItem(position))
        binding?.tvImageCount!!.text = StringBuilder().append(imageAdapter!!.itemCount)
                .append("/").append(maxImages).toString()
        val data: List<LocalMedia?>? = imageAdapter?.data
        // After any deletion the size is below the limit, so the add tile is shown again.
        if (data!!.size < maxImages) {
            binding?.imageRecyclerView!!.addHeaderView(addImageView!!)
        }
    }

    private fun onPreviewItemClick(recyclerView: RecyclerView?, childView: View?, position: Int) {
        ImageSelector.preview(this,position, imageAdapter?.data)
    }

    private fun uploadCurrentImage() { //逐张上传图片，全部上传结束后发起提交反馈
        val mediaResult: LocalMedia? = imageAdapter!!.getItem(uploadIndex)
        var status: Unit? = null
        // An item without a real path starts no upload and the chain ends here. The progress
        // dialog is closed and no feedback request is sent.
        if (mediaResult!!.realPath != null) {
            uploadImage(File(mediaResult.realPath), false) //上传图片
            status = Unit
        }
        if (status == null) {
            ProgressManger.dismiss()
        }
    }

    private fun showImages(images: List<LocalMedia?>) {
        imageAdapter!!.setData(images)
        // Reaching 4 items removes the add tile, so the picker can no longer be opened.
        if (imageAdapter!!.itemCount > maxImages - 1) {
            binding?.imageRecyclerView!!.removeHeaderView(addImageView!!)
        }
        val data: List<LocalMedia?>? = imageAdapter?.data
        binding!!.tvImageCount.text = StringBuilder().append(data!!.size)
                .append("/").append(maxImages).toString()
    }


    /**
     * URLs returned by the image uploads, in the same order as the adapter items. It becomes the
     * "imgList" parameter.
     */
    private val imageList: ArrayList<String> = ArrayList()

    /**
     * 提交反馈
     */
    private fun submitFeedback() { //提交反馈到服务器
        // For example, after three successful uploads imageList has 3 entries and contentType is
        // 3. With no images it is 1.
        contentType = if (imageList.size > 0) 3 else 1
        HttpApi.post(this)
                .url("feedbackRecord/feedback")
                .param("userId","${UserManager.getInstance().getUserId()}")
                .param("contentType",contentType)
                .param("contact",binding?.etContact!!.text.toString())
                .param("content",binding?.etFeedback!!.text.toString())
                .param("type",selectedType?.valueCode)
                .param("imgList",imageList)
                .request(object : OnHttpListener<HttpData<Void>>{
                    override fun onSucceed(result: HttpData<Void>) {
                        // A non-zero code keeps the screen open without a toast. onEnd still
                        // closes the progress dialog.
                        if (result.code == 0) {
                            StatsReporter.dispatch(applicationContext, "feedback_slyd", StatsReporter.newBuilder()
                                    .addParam("feedback_content", binding.etFeedback.text.toString())
                                    .addParam("contact_way", binding.etContact.text.toString())
                                    .addParam("request_result", getString(R.string.result_success))
                                    .params as MutableMap<String, Any?>);
                            ProgressManger.dismiss()
                            ToastUtils.show(getString(R.string.common_submit_success))
                            finish()
                        }
                    }

                    // Runs when the request finishes, so the dialog is closed even when onSucceed
                    // saw a non-zero code.
                    override fun onEnd(call: Call?) {
                        ProgressManger.dismiss()
                    }

                    // The failure and its message are reported to analytics. The screen stays
                    // open, so the user can submit again.
                    override fun onFail(e: Exception) {
                        ProgressManger.dismiss()
                        StatsReporter.dispatch(applicationContext, "feedback_slyd", StatsReporter.newBuilder()
                                .addParam("feedback_content", binding.etFeedback.text.toString())
                                .addParam("contact_way", binding.etContact.text.toString())
                                .addParam("request_result", getString(R.string.result_fail))
                                .addParam("fail_reason",e.message)
                                .params as MutableMap<String, Any?>);
                    }

                })

    }


    private fun uploadImage(file: File, isVideo: Boolean) { //上传图片本接口
        // The file is sent as an image through UploadFileApi. The success payload is read as the
        // URL string of the stored file.
        HttpApi.post(this)
                .api(UploadFileApi("common/upload/uploadImg").setImage(file))
                .request(object : UploadCallListener<HttpData<String>>{
                    override fun onSucceed(result: HttpData<String>) {
                        try {
                            // Only code 0 posts a URL. Any other code stops the chain here and
                            // closes the progress dialog.
                            if (result.code == 0) {
                                val fileUrl: String = result.data
                                val msg: Message = Message.obtain()
                                msg.what = MSG_UPLOAD_SUCCESS
                                msg.obj = fileUrl
                                // Posting to the handler hands the URL back to the main looper,
                                // where UploadHandler continues the chain.
                                handler!!.sendMessage(msg)
                            } else ProgressManger.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ProgressManger.dismiss()
                        }
                        if (isVideo) { //删除本地文件
                            file.delete()
                        }
                    }

                    override fun onFail(e: Exception) {
                        ProgressManger.dismiss()
                    }

                    override fun onProgress(progress: Int) {
                        "onProgress: $progress"
                    }

                })

    }

     /**
      * Inner so it can use the activity's adapter, imageList and upload methods. It handles only
      * MSG_UPLOAD_SUCCESS messages.
      */
     inner class UploadHandler(looper: Looper?) : Handler(looper!!) {
        override fun handleMessage(msg: Message) {
            if (msg.what == MSG_UPLOAD_SUCCESS) {
                uploadIndex++
                val fileUrl: String = msg.obj as String
                imageList.add(fileUrl)
                // Example with 3 images: successes raise uploadIndex to 1, 2 and 3. The first two
                // start the next upload; at 3 the check fails and submitFeedback sends all three
                // URLs.
                if (uploadIndex < imageAdapter!!.itemCount) { //递归上传，直到所有照片上传完后，发起提交操作
                    uploadCurrentImage()
                } else {
                    submitFeedback()
                }
            }
        }
    }

}
