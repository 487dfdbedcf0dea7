/*
 * Header of a post detail screen: it inflates its layout into this LinearLayout, fills the author,
 * text, counters and image grid from the detail data given to setData, and wires the follow,
 * interaction, reply and like buttons. The follow, interaction and like handlers read the stored
 * data at click time with !!, so setData must have been called with non-null data first. Results
 * go back to the host through CommentCallback: submitComment gets the typed reply, and refresh
 * runs after a successful like request. showFollowed and showUnfollowed flip isFollowed on the
 * stored data and render it again through setData.
 */
package com.zenvalor.read.ui.forum.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.g.gysdk.GYManager
import com.zenvalor.lib.base.dialogs.InputDialog
import com.zenvalor.lib.http.model.HttpData
import com.zenvalor.read.R
import com.zenvalor.read.databinding.DyanmicDetailsHeadviewBinding
import androidx.lifecycle.LifecycleOwner
import com.zenvalor.read.ui.forum.adapter.ImageAdapter
import com.zenvalor.read.ui.forum.api.DyDetailApi
import com.zenvalor.read.ui.forum.api.DyanmicCommentLikeApi
import com.hjq.http.EasyHttp
import user.UserManager
import event.EventMessage
import com.hjq.http.listener.OnHttpListener
import profile.ProfileNavigator
import picker.ImageSelector
import dialog.ConfirmDialog
import com.hjq.toast.ToastUtils
import com.alibaba.android.arouter.launcher.ARouter
import org.greenrobot.eventbus.EventBus

class DyanmicDetailsHeadView(context: Context):LinearLayout(context) {
    /**
     * Inflated with attachToRoot true, so the layout's views become children of this view.
     */
    private var binding: DyanmicDetailsHeadviewBinding = DyanmicDetailsHeadviewBinding.inflate(LayoutInflater.from(context),this,true)
    private var commentCall:CommentCallback?= null
    private var pageName = ""
    private var data: DyDetailApi.Data? = null

    init {
        // Listeners are set once here and read data only when clicked, so later setData calls need
        // no rebinding.
        bindListeners()
    }

    fun bindListeners() {
        binding.tvFollow.setOnClickListener {
            // A guest never follows: the Login_gy route is used when the GYManager pre-login
            // result is valid, otherwise the plain Login route.
            if (UserManager.getInstance().isNotLoggedIn()) {
                if (GYManager.getInstance().isPreLoginResultValid)
                    ARouter.getInstance().build("/model_login/Login_gy").navigation(context)
                else
                    ARouter.getInstance().build("/model_login/Login").navigation(context)
                return@setOnClickListener
            }
            // Uses the flag cached by the last setData; unfollowing needs confirmation in a
            // dialog, following toggles at once.
            if (followed) {
                ConfirmDialog.DialogBuilder(context).setListener { dialog ->
                    ProfileNavigator.toggleFollow(data!!.userId)
                    dialog.dismiss()
                }.show()
            } else {
                // A null current user shows the follow-failure toast instead of toggling.
                UserManager.getInstance().currentUser()?.let {
                    ProfileNavigator.toggleFollow(data!!.userId)
                }?: ToastUtils.show(context.getString(R.string.mine_attention_fail))
            }
        }
        // Opens the interaction screen with the author's id and the signed-in user's id.
        binding.interactiveView.setOnClickListener {
            ARouter.getInstance().build("/model_user_setting/interactive_comments")
                .withInt("userId",data!!.userId)
                .withInt("followerUserId",UserManager.getInstance().getUserId())
                .navigation(context)
        }
        binding.tvReply.setOnClickListener {
            val input = InputDialog(context, context.getString(R.string.common_post_your_comments))
            // Typed text is handed to the callback; with no callback set it is dropped.
            input.setListener { commentCall?.submitComment(it) }
            input.show()
        }
        binding.tvLike.setOnClickListener {
            // Unlike the follow button, the like button always uses the plain Login route.
            if (UserManager.getInstance().isNotLoggedIn()) {
                ARouter.getInstance().build("/model_login/Login")
                    .navigation(context)
                return@setOnClickListener
            }
            // 1 likes a not yet liked post, 2 cancels an existing like
            setFabulous(if(data?.likeState == 0) 1 else 2)
        }
    }

    /**
     * Copy of data.isFollowed, written only in setData.
     */
    private var followed:Boolean = false

    fun showFollowed(){
        // With null data nothing is marked and no view changes.
        data?.isFollowed = true
        setData(data)
    }

    fun showUnfollowed(){
        data?.isFollowed = false
        setData(data)
    }

    fun setPlaceholderHidden(hidden:Boolean){
        binding.placeholder.visibility = if (hidden)  GONE else  VISIBLE
    }

    @SuppressLint("SetTextI18n")
    fun setData(data: DyDetailApi.Data?){
        this.data = data
        // Null data clears the stored data but leaves the views showing the previous post.
        data?.let {
            binding.ivHead.setHeadUrl(it.headUrl)
            binding.tvTime.text = it.createTime
            binding.nameView.setUserName(it.userName)
            binding.nameView.setLevel(it.crown,it.userId,it.vip ==1)
            binding.nameView.setConversionBg(it.conversionBg)
            binding.ivHead.setVisibleCrown(it.crown)
            binding.ivHead.setVisibleVip(false)
            binding.tvContent.text = it.content
            if(it.vip ==1) binding.nameView.setVisibleVip(true)
            else binding.nameView.setVisibleVip(false)
            followed = it.isFollowed
            binding.tvFollow.text = if (followed) context.getString(R.string.person_followed) else "+ ${context.getString(R.string.person_attention)}"
            // Hidden when the author is the signed-in user, so nobody can follow themselves.
            binding.tvFollow.visibility = if(it.userId== UserManager.getInstance().getUserId())  GONE else  VISIBLE
            binding.tvFollow.setBackgroundColor(ContextCompat.getColor(context,if (followed) R.color.color_DADADA else R.color.color_6B63FF))
            // Zero or negative counts show a fixed label; for example likeNum 0 shows the label,
            // likeNum 5 shows "5".
            binding.tvLike.text = if (it.likeNum <=0)  "赞" else "${it.likeNum}"
            // Selected only for likeState 1; the like click sends 1 only for likeState 0, so any
            // other value sends a cancel.
            binding.tvLike.isSelected = it.likeState ==1
            binding.tvReply.text = if (it.commentNum <=0)  "回复" else "${it.commentNum}"
            if(it.images.isNotEmpty()){
                binding.rvImages.visibility = VISIBLE
                // A new adapter is built on each setData call.
                val adapter = ImageAdapter().apply {
                    // Preview opens at the tapped position in the adapter's own list; the host
                    // context must be an Activity or the cast throws.
                    setOnItemClickListener{ _, _, position ->
                        ImageSelector.preview(this@DyanmicDetailsHeadView.context as Activity,position,
                            ImageSelector.toPreviewList(this@apply.data))
                    }
                }
                // Two or more images use three columns; a single image gets one column across the
                // full width.
                if(it.images.size>1){
                    binding.rvImages.apply {
                        layoutManager = GridLayoutManager(context,3)
                        this.adapter = adapter
                    }
                }else{
                    binding.rvImages.apply {
                        layoutManager = GridLayoutManager(context,1)
                        this.adapter = adapter
                    }
                }
                // The list is filled after the layout manager and adapter are attached.
                adapter.setList(it.images)
            }else binding.rvImages.visibility = GONE
        }
    }

    private fun setPageName(pageName:String){
        this.pageName = pageName
    }

    fun setCommentCall(commentCall:CommentCallback){
        this.commentCall = commentCall
    }

    fun setCommentNumber(count :Int){
        // For example count 3 gives the all-comments label followed by " · 3"; 0 or less gives the
        // no-comments label.
        binding.tvCommentCount.text = if(count<=0)context.getString(R.string.common_no_comments) else context.getString(R.string.common_all_comments)+ " · "+ count
        // The placeholder is shown only when there are no comments.
        setPlaceholderHidden(count > 0)
    }

    /**
     * Implemented by the host screen, which owns comment posting and reloading.
     */
    interface CommentCallback{
        fun refresh()
        fun submitComment(content:String)
    }

    /**
     * state is the like type from the like click; the source is always 1.
     */
    private fun setFabulous(state:Int){
        // The host context must be a LifecycleOwner (an activity), and setData must already have
        // supplied non-null data, or this throws.
        EasyHttp.post(context as LifecycleOwner).api(DyanmicCommentLikeApi()
            .setUserId(UserManager.getInstance().getUserId())
            .setId(data!!.id)
            .setGiveALikeType(state)
            .setGiveALikeSource(1))
            .request(object :OnHttpListener<HttpData<Void>>{
            // Network or parsing failure shows the exception message as a toast.
            override fun onFail(e: Exception) {
                ToastUtils.show(e.message)
            }

            override fun onSucceed(data: HttpData<Void>) {
                // Code 0 counts as success; the like count and state are not changed here, so the
                // view changes only when the host calls setData again.
                if (data.code==0){
                    // Posts EventMessage 19 so that other subscribers can react to the like
                    // change.
                    EventBus.getDefault().post(EventMessage.of(19))
                    commentCall?.refresh()
                }else{
                    ToastUtils.show(data.message)
                }
            }
        })
    }
}
