/*
 * Lets the user pick a new avatar, either from server-supplied default female and male images or
 * from a gallery photo uploaded to the server, and previews the choice in ivHead. Pressing the
 * title bar's right button saves it to the user details and returns it to the caller. initView
 * must run before initData, because it inflates binding and creates both adapters, which
 * initData's handlers and the default-avatar request use. headUrl is the shared candidate: it is
 * seeded with the current head, replaced by grid taps or successful uploads, and read when saving.
 */
package com.zenvalor.read.ui.activity

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.hjq.http.model.FileContentResolver
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.zenvalor.base.http.api.CommConfigApi
import com.zenvalor.lib.base.app.AppActivity
import com.zenvalor.lib.http.model.HttpData
import com.zenvalor.lib.imgloader.ImageLoader
import com.zenvalor.read.R
import com.zenvalor.read.bean.HeadBean
import com.zenvalor.read.databinding.ActivityHeadportraitBinding
import com.zenvalor.read.http.api.UpdateImageApi
import com.zenvalor.read.http.api.UpdateUserDetailsApi
import com.zenvalor.read.ui.adapter.HeadPortAdapter
import java.io.File
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener
import user.UserManager
import com.hjq.toast.ToastUtils
import picker.ImageSelector

@Route(path = "/model_web_comment/default_new_web")
class HeadPortraitPersonalizationActivity: AppActivity(){

    /**
     * Avatar URL that the right title button saves. It is set in initView to the approved head, so
     * saving with no new pick resends the current head. While it is null, the button does nothing.
     */
    private var headUrl:String?=null

    /**
     * Each grid's tap handler clears the selection in both adapters, so at most one item across
     * the two grids is marked selected.
     */
    private var femaleAdapter: HeadPortAdapter? = null
    private var maleAdapter: HeadPortAdapter? = null

    private lateinit var binding: ActivityHeadportraitBinding

    private var avatarUri: Uri? = null
    /**
     * Returned to the caller as "isdefaultImg". A grid pick sets it to false, and a successful
     * upload (code 0) sets it to true.
     */
    private var isDefaultImg: Boolean? = false

    /**
     * Filled by loadDefaultHeads and handed to the adapters through setList.
     */
    private val femaleHeads: ArrayList<HeadBean> by lazy {
        ArrayList()
    }

    private val maleHeads: ArrayList<HeadBean> by lazy {
        ArrayList()
    }

    /**
     * The layout is inflated through view binding in initView, not from this id.
     */
    override fun getLayoutId(): Int {
        return 0
    }

    override fun initData() {
        // Saving finishes the activity only when the update request succeeds.
        binding.titleBar.setOnChildClickListener(
            R.id.tv_right
        ) {
            headUrl?.let {
                updateUserHead(it)
            }
        }

        // Only the first picked item is uploaded. A null or empty result shows a failure toast,
        // and cancelling does nothing.
        binding.btnUpload.setOnClickListener {
            ImageSelector.openGallery(this,
                object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: java.util.ArrayList<LocalMedia>?) {
                        if (result.isNullOrEmpty()) { //表示没有选择照片
                            ToastUtils.show(getString(R.string.str_update_head_fail) + "：错误信息：文件不存在")
                        }else {
                            val uploadMedia: LocalMedia = result[0]
                            uploadMedia(uploadMedia)
                        }
                    }

                    override fun onCancel() {
                    }
                })
        }

        // Previews whatever headUrl holds now: the approved head, a default pick or an uploaded
        // image URL.
        binding.ivHead.setOnClickListener {
            ImageSelector.preview(
                this, 0,
                ImageSelector.createMediaList(
                    ImageSelector.fromUrl(headUrl)
                )
            )
        }

        //审核状态为 1 时显示等待审核的图片
        if (UserManager.getInstance().getUserInfo().getUserDetailsVo()
                .getAuditHeadStatus() ==1
        ){
            ImageLoader.getInstance()
                .load(
                    binding.ivHead,
                    UserManager.getInstance().getUserDetails().getWaitAuditHead()
                )
        }else{
            // Any audit status other than 1 shows the approved head instead of the pending one.
            ImageLoader.getInstance()
                .load(
                    binding.ivHead,
                    UserManager.getInstance().getUserDetails().getHead()
                )
        }

        // Runs last, because its response handler fills the adapters created in initView.
        loadDefaultHeads()
    }

    override fun initView() {
        // binding is lateinit and is first read in initData, so this assignment must come first.
        binding = ActivityHeadportraitBinding.inflate(layoutInflater)
        setContentView(binding.root)

        femaleAdapter = HeadPortAdapter()
        maleAdapter = HeadPortAdapter()

        // Both grids show five avatars per row.
        binding.rvFemale.layoutManager = GridLayoutManager(binding.rvFemale.context,5)
        binding.rvFemale.adapter = femaleAdapter
        binding.rvMale.layoutManager = GridLayoutManager(binding.rvMale.context,5)
        binding.rvMale.adapter = maleAdapter
        // The loops stop at the first selected item, which relies on at most one item being
        // selected. The tapped item is then marked, both grids redraw, and the preview and headUrl
        // switch to it.
        femaleAdapter!!.setOnItemClickListener { _, _, position ->
            for (i in femaleAdapter!!.data.indices){
                if (femaleAdapter!!.data[i].isSelect){
                    femaleAdapter!!.data[i].isSelect=false
                    break
                }
            }

            for (i in maleAdapter!!.data.indices){
                if (maleAdapter!!.data[i].isSelect){
                    maleAdapter!!.data[i].isSelect=false
                    break
                }
            }

            femaleAdapter!!.getItem(position).isSelect =true
            femaleAdapter!!.notifyDataSetChanged()
            maleAdapter!!.notifyDataSetChanged()

            ImageLoader.getInstance()
                .load(
                    binding.ivHead,
                    femaleAdapter!!.getItem(position).head
                )

            headUrl = femaleAdapter!!.getItem(position).head
            isDefaultImg =false
        }
        // Mirror of the female handler. For example, with female item 2 selected, tapping male
        // item 0 clears female item 2, marks male item 0 and redraws both grids.
        maleAdapter!!.setOnItemClickListener { _, _, position ->
            for (i in maleAdapter!!.data.indices){
                if (maleAdapter!!.data[i].isSelect){
                    maleAdapter!!.data[i].isSelect=false
                    break
                }
            }

            for (i in femaleAdapter!!.data.indices){
                if (femaleAdapter!!.data[i].isSelect){
                    femaleAdapter!!.data[i].isSelect=false
                    break
                }
            }

            maleAdapter!!.getItem(position).isSelect=true
            maleAdapter!!.notifyDataSetChanged()
            femaleAdapter!!.notifyDataSetChanged()

            ImageLoader.getInstance()
                .load(
                    binding.ivHead,
                    maleAdapter!!.getItem(position).head
                )

            headUrl= maleAdapter!!.getItem(position).head
            isDefaultImg =false
        }
        // Uses the approved head even when the pending-audit image is the one displayed.
        headUrl = UserManager.getInstance().getUserDetails().getHead()
    }

    private fun uploadMedia(
        media: LocalMedia
    ) {
        // Resolves the picked media to a local path through ImageSelector. A missing file stops
        // here with a toast and no request is sent.
        val file = File(ImageSelector.getPath(media))
        if (!file.exists()) {
            ToastUtils.show(getString(R.string.str_update_head_fail) + "：错误信息：file is null")
            return
        }
        // delete is false, so the user's gallery file is kept after the upload.
        uploadHeadImage(file, false)
    }

    private fun uploadHeadImage(
        file: File,
        delete: Boolean
    ) {
        // The local image is shown at once, before the upload completes. A content Uri is used
        // when the file is a FileContentResolver.
        avatarUri = if (file is FileContentResolver) file.getContentUri() else Uri.fromFile(file)
        ImageLoader.getInstance()
            .loadUri(binding.ivHead, avatarUri)
        EasyHttp.post(this).api(UpdateImageApi().setImage(file))
            .request(object : OnHttpListener<HttpData<String>> {
                override fun onSucceed(data: HttpData<String>) {
                    try {
                        // Code 0 replaces the local preview with the server URL and makes that URL
                        // the new headUrl. Any other code shows a toast with the code, leaves
                        // headUrl unchanged and keeps the local preview on screen.
                        if (data.getCode() == 0) {
                            this@HeadPortraitPersonalizationActivity.isDefaultImg = true
                            val imageUrl = data.getData()
                            avatarUri = Uri.parse(imageUrl)
                            ImageLoader.getInstance()
                                .loadUri(
                                    binding.ivHead,
                                    avatarUri
                                )
                            headUrl = imageUrl
                        } else {
                            ToastUtils.show(
                                getString(R.string.str_update_head_fail) + "：错误码：" + data.getCode()
                            )
                        }
                    } catch (e: java.lang.Exception) {
                        // Exceptions thrown while handling the response are reported in the same
                        // toast format.
                        ToastUtils.show(
                            getString(
                                R.string.str_update_head_fail
                            ) + "：错误信息：" + e.message
                        )
                        e.printStackTrace()
                    }
                    // Runs after the response is handled, whatever the code was. It does not run
                    // from onFail.
                    if (delete) {
                        file.delete()
                    }
                }

                // A network failure leaves the local preview visible and headUrl unchanged.
                override fun onFail(e: Exception) {
                    ToastUtils.show(
                        getString(
                            R.string.str_update_head_fail
                        ) + "：onFail：" + e.message
                    )
                }
            })
    }

    private fun updateUserHead(avatarUrl: String?) {
        // The head is sent as null when avatarUrl is empty. The only caller passes a non-null
        // headUrl.
        EasyHttp.post(this).api(
            UpdateUserDetailsApi()
                .setUserDetailsId(UserManager.getInstance().getUserDetailsId())
                .setHead(
                    if (TextUtils.isEmpty(avatarUrl)) null else avatarUrl
                )
        )
            .request(object : OnHttpListener<HttpData<Void>?> {

                override fun onSucceed(result: HttpData<Void>?) {
                    // The caller receives the final headUrl and isDefaultImg under these two keys.
                    setResult(
                        RESULT_OK,
                        Intent()
                            .putExtra(
                                "headUrl",
                                headUrl
                            )
                            .putExtra(
                                "isdefaultImg",
                                isDefaultImg
                            )
                    )
                    finish()
                }

                // On failure the activity stays open so the user can try again.
                override fun onFail(e: Exception) {
                    ToastUtils.show(R.string.str_update_info_fail)
                }
            })
    }

    private fun loadDefaultHeads(){
        // Asks the server for the "head_default" config. The response carries separate female and
        // male lists of image URLs.
        EasyHttp.post(this).api(CommConfigApi().setConfigType("head_default"))
            .request(object : OnHttpListener<HttpData<CommConfigApi.Data?>> {
                override fun onSucceed(result: HttpData<CommConfigApi.Data?>) {
                    if (result.isSuccess()){
                        val data=result.getData()

                        // Each URL becomes an unselected HeadBean. Items are appended without
                        // clearing the lists, so a second successful call would add them again.
                        data!!.female.forEach {
                            femaleHeads.add(
                                HeadBean(
                                    it, false))
                        }
                        data.male.forEach {
                            maleHeads.add(
                                HeadBean(
                                    it,
                                    false))
                        }
                        // Null-safe calls, although initView has already created both adapters by
                        // this point.
                        maleAdapter?.setList(maleHeads)
                        femaleAdapter?.setList(femaleHeads)
                    }
                }

                // A failed request leaves both grids empty, with no message.
                override fun onFail(e: Exception) {
                }
            })
    }
}
