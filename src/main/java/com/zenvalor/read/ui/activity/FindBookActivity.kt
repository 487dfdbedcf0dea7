/*
 * Collects a book title, contact, description and up to four picked images, then uploads the
 * images one at a time and posts the form with the returned URLs. A main-looper handler chains the
 * uploads: each successful upload sends a message carrying its URL, and the handler appends it,
 * advances currentIndex, and either starts the next upload or calls submitBook. The add-image view
 * is a list footer that is removed once four images are chosen and re-added after deletions. A
 * progress dialog is shown before the first request and dismissed on upload failures or when the
 * final submit ends.
 */
package com.zenvalor.read.ui.activity

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.zenvalor.lib.base.app.AppActivity
import com.zenvalor.lib.http.model.HttpData
import com.zenvalor.lib.http.model.ProgressManger
import com.zenvalor.read.R
import com.zenvalor.read.databinding.FindbookActivityBinding
import com.zenvalor.read.http.api.FindBookApi
import com.zenvalor.read.http.api.UpdateImageApi
import com.zenvalor.read.ui.adapter.ImageAdapter
import aop.SingleClick
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener
import picker.ImageSelector
import com.hjq.toast.ToastUtils
import user.UserManager
import java.io.File
import okhttp3.Call

@Route(path = "/model_user_setting/findBook", extras = 43536)
class FindBookActivity : AppActivity() {

    companion object {
        private const val MESSAGE_IMAGE_UPLOADED = 1
    }

    /**
     * Created in initView and nulled in onDestroy after its pending messages are removed, so a
     * queued upload result is dropped once the screen is gone.
     */
    private var handler: Handler? = null
    private lateinit var binding: FindbookActivityBinding

    private val maxImages = 4
    private var startPage = 1
    /**
     * Filled in upload order and cleared at the start of each submit, so a second attempt does not
     * resend URLs from an earlier one.
     */
    private val imageUrls: ArrayList<String> = ArrayList()

    private var imageAdapter: ImageAdapter? = null
    private var addImageView: View? = null
    private var lastIndex = 0
    /**
     * Adapter position of the image being uploaded; it is reset to 0 for each submit and advanced
     * only by UiHandler.
     */
    private var currentIndex = 0


    override fun getLayoutId(): Int {
        return R.layout.findbook_activity
    }

    override fun initView() {
        binding = FindbookActivityBinding.inflate(layoutInflater);
        setContentView(binding.root)
        handler = UiHandler(Looper.getMainLooper())

        // Inflated without a parent, so the layout params are set here explicitly; the same view
        // is later added and removed as the list footer.
        addImageView = LayoutInflater.from(this).inflate(R.layout.item_add_image, null).apply {
            layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            setOnClickListener { onAddImageClick(it) }
        }

        imageAdapter = ImageAdapter(this).apply {
            setOnChildClickListener(R.id.iv_image_select_check) { recyclerView, itemView, position ->
                onItemChildClick(recyclerView, itemView, position)
            }
            setOnItemClickListener { recyclerView, itemView, position ->
                onItemClick(recyclerView, itemView, position)
            }
        }

        binding.rvImages.setAdapter(imageAdapter)
        binding.rvImages.addFooterView(addImageView!!)



        setOnClickListener(R.id.tv_right)

    }

    @SingleClick
    override fun onClick(view: View) {
        if (view.id == R.id.tv_right) {
            val title = binding.tvBookName.text.toString()
            if (TextUtils.isEmpty(title.trim())) {
                ToastUtils.show(getString(R.string.home_enter_book_title))
                return
            }
            ProgressManger.show(this)
            // With no images the form is posted at once with an empty URL list; otherwise
            // submitBook is reached only after the upload chain finishes.
            val imageCount = imageAdapter!!.itemCount
            if (imageCount > 0) {
                currentIndex = 0
                imageUrls.clear()
                uploadNextImage()
            } else {
                submitBook()
            }
        }
    }

    override fun initData() {}

    override fun onDestroy() {
        super.onDestroy()
        handler?.let {
            handler!!.removeCallbacksAndMessages(null)
            handler = null
        }
    }

    private fun onAddImageClick(view: View?) {
        val adapter = imageAdapter!!
        val count = adapter.itemCount
        // With maxImages 4, the selector opens at three images or fewer, and a fourth tap just
        // shows a toast.
        if (count > maxImages - 1) {
            ToastUtils.show(getString(R.string.home_select_maximum_images))
            return
        }
        // The current list is passed as the preselection, and setSelectedImages replaces the
        // adapter data, so the result stands for the whole set rather than an addition to it.
        ImageSelector.select(this, maxImages, adapter.data, object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(selectList: ArrayList<LocalMedia>) {
                if (selectList.isEmpty()) {
                    return
                }
                setSelectedImages(selectList)
            }

            override fun onCancel() {}
        })
    }

    private fun onItemChildClick(recyclerView: RecyclerView, itemView: View, position: Int) {
        val adapter = imageAdapter!!
        val item = adapter.getItem(position)
        adapter.removeItem(item)
        // The label is refreshed after removal so it shows the new count, for example 2/4.
        binding.tvCount.text = "${adapter.itemCount}/${maxImages}"

        // 校验个数
        val data = adapter.data
        // The footer comes back once the list drops below four, which lets the user pick again
        // after setSelectedImages removed it.
        if (data!!.size < maxImages) {
            binding.rvImages.addFooterView(addImageView!!)
        }
    }

    private fun onItemClick(recyclerView: RecyclerView, itemView: View?, position: Int) {
        ImageSelector.preview(this, position, imageAdapter?.data)
    }


    private inner class UiHandler(looper: Looper?) : Handler(looper!!) {
        override fun handleMessage(msg: Message) {
            // Each uploaded image triggers the next upload; after the last one the form is submitted
            if (msg.what == MESSAGE_IMAGE_UPLOADED) {
                // With three images, the third message raises currentIndex to 3, which equals
                // itemCount, so submitBook runs with three URLs.
                currentIndex++
                val imgUrl = msg.obj as String
                imageUrls.add(imgUrl)
                val adapter = imageAdapter!!
                if (currentIndex < adapter.itemCount) {
                    uploadNextImage()
                } else {
                    submitBook()
                }
            }
        }
    }

    private fun submitBook() {
        // imageUrls holds the URLs in the same order as the adapter items that were uploaded.
        val request: FindBookApi = FindBookApi()
            .setUserId(UserManager.getInstance().userInfo.userId)
            .setQuesType("4")
            .setName(binding!!.tvBookName.text.toString())
            .setContact(binding!!.tvContact.text.toString())
            .setDescription(binding!!.etDescription.text.toString())
            .setImage(imageUrls)
        EasyHttp.post(this).api(request).request(object : OnHttpListener<HttpData<Void>> {


            override fun onSucceed(data: HttpData<Void>) {
                // Only code 0 closes the screen, so on any other code the form stays filled and
                // can be submitted again; onEnd hides the progress either way.
                if (data.code == 0) {
                    ToastUtils.show(getString(R.string.common_submit_success))
                    finish()
                }
            }


            override fun onEnd(call: Call?) {
                ProgressManger.dismiss()
            }

            override fun onFail(e: Exception) {}
        })
    }

    private fun uploadImage(jpegPath: File, needDelete: Boolean) {
        EasyHttp.post(this).api(UpdateImageApi().setImage(jpegPath)).request(
            object : OnHttpListener<HttpData<String>> {
                override fun onSucceed(data: HttpData<String>) {
                    try {
                        // The URL goes through the handler instead of calling uploadNextImage
                        // directly, so currentIndex and imageUrls are updated on the main looper.
                        if (data.code == 0) {
                            val msg = data.data
                            val message = Message.obtain()
                            message.what = MESSAGE_IMAGE_UPLOADED
                            message.obj = msg
                            handler!!.sendMessage(message)
                        } else {
                            // A non-zero code stops the chain here: no message is sent, so neither
                            // the next upload nor the submit runs.
                            ProgressManger.dismiss()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ProgressManger.dismiss()
                    }
                    // This runs whatever the upload result was; uploadNextImage passes false, so
                    // the picked files are kept.
                    if (needDelete) {
                        jpegPath.delete()
                    }
                }

                override fun onFail(e: Exception) {
                    ProgressManger.dismiss()
                }
            })
    }

    private fun uploadNextImage() {
        val adapter = imageAdapter!!
        val item = adapter.getItem(currentIndex)
        val path = item.realPath
        // An item without a real path ends the chain and hides the progress without submitting
        // anything.
        if (path == null) {
            ProgressManger.dismiss()
            return
        }
        uploadImage(File(path), false)
    }

    private fun setSelectedImages(imageList: List<LocalMedia>) {
        val adapter = imageAdapter!!
        adapter.data = imageList
        val imageCount = adapter.getItemCount()
        // Once four images are set, the footer is taken out, so no add tile is shown at the limit.
        if (imageCount > maxImages - 1) {
            binding.rvImages.removeFooterView(addImageView!!)
        }
        // Shows the selected count against the limit, for example 3/4.
        binding.tvCount.text = "${imageAdapter!!.data!!.size}/${maxImages}"
    }


}
