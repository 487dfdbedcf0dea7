/*
 * Lets the user write a topic with a title, optional content and attached books, then sends the
 * title and content through TopicRepository. Text watchers on both fields recolor the release
 * button and warn at length limits. The release click checks for a trimmed title of at least 5
 * characters and a 5-second throttle before calling submitTopic. Attached books live in the shared
 * BookSelection: the add-book page fills it, onResume copies it into the adapter, the delete
 * dialog removes from both, and onDestroy clears it. A reply with code 0 posts EventMessage 1,
 * returns RESULT_OK and finishes.
 */
package com.zenvalor.module.square.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenvalor.lib.base.BaseDialog
import com.zenvalor.lib.base.app.AppActivity
import com.zenvalor.lib.http.model.HttpData
import com.yd.lib.http.model.IHttpListener
import com.zenvalor.module.square.R
import com.zenvalor.module.square.adapter.SquareAddedBookListAdapter
import com.zenvalor.module.square.databinding.SquareActivityTopiceditorBinding
import java.util.Locale
import selection.BookSelection
import topic.TopicRepository
import com.hjq.toast.ToastUtils
import analytics.event.StatsReporter
import com.alibaba.android.arouter.launcher.ARouter
import org.greenrobot.eventbus.EventBus
import event.EventMessage
import dialog.BookDialogs
import dialog.DiscardDialogs

@Route(extras = 43536, path = "/square_/page_topic_editor")
class ActivityTopicEditor : AppActivity() {
    /**
     * The views are looked up lazily, so each lookup happens on first use. In initView that comes
     * after setContentView(binding.root), so each lookup resolves against that inflated layout,
     * and gives null if the id is absent.
     */
    private val backLayout: RelativeLayout? by lazy { findViewById(R.id.backRL) }
    private val releaseText: TextView? by lazy { findViewById(R.id.tvRoundRight) }
    private val bookRecycler: RecyclerView? by lazy { findViewById(R.id.itemRecycleView) }
    private val titleEdit: EditText? by lazy { findViewById(R.id.etTitle) }
    private val contentEdit: EditText? by lazy { findViewById(R.id.etContent) }
    private val addBookIcon: ImageView? by lazy { findViewById(R.id.ivAddBook) }
    private val inputDismissIcon: ImageView? by lazy { findViewById(R.id.inputDismiss) }
    private lateinit var binding: SquareActivityTopiceditorBinding
    private var addBookAdapter: SquareAddedBookListAdapter? = null
    /**
     * Set from the referer_pageName extra in initData and sent as referer_pageName in both
     * analytics reports; stays null when the extra is missing.
     */
    var pageName: String? = null

    // 防重复提交
    private var lastSubmitTime: Long = 0
    /**
     * Milliseconds required between accepted release taps; the check in onClick is strict, so a
     * tap exactly 5000 ms after the last accepted one is still refused.
     */
    private val minSubmitInterval: Long = 5000

    override fun getLayoutId(): Int {
        return R.layout.square_activity_topiceditor
    }

    override fun initData() {
        if(intent.hasExtra("referer_pageName")){
            pageName = getString("referer_pageName")
        }
    }

    override fun initView() {
        binding = SquareActivityTopiceditorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        releaseText?.setTextColor(resources.getColor(R.color.color_999999))
        releaseText?.text = getString(R.string.common_release)

        // White text on a grey background is the button's idle look; updatePublishState switches
        // the background to the accent color once the title reaches 5 characters, and back to grey
        // below that.
        releaseText?.setTextColor(ContextCompat.getColor(this, R.color.white))
        releaseText?.setBackgroundColor(ContextCompat.getColor(this, R.color.color_e4e4e4))
        releaseText?.visibility = View.VISIBLE

        addBookAdapter = SquareAddedBookListAdapter(this)

        bookRecycler?.let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = addBookAdapter
        }

        // Only taps on a row's ivBookDelete child are delivered, and each opens the delete
        // confirmation for that row's position.
        addBookAdapter?.addChildClickViewIds(R.id.ivBookDelete)
        addBookAdapter?.setOnItemChildClickListener { adapter, view, position ->
            showDeleteBookDialog(adapter, view, position)
        }

        // Focusing the title and requesting the soft keyboard is posted on the title view to run
        // 300 ms later, not straight away in initView.
        titleEdit?.postDelayed({ showKeyboard() }, 300L)

        titleEdit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                updatePublishState()
            }

            override fun afterTextChanged(s: Editable) {
                // This only warns: the toast fires on every change while the trimmed title has 30
                // or more characters, including deletions that still leave 30 or more, and this
                // code does not shorten the text.
                if (s.trim().length >= 30) {
                    ToastUtils.show(R.string.str_input_max_length_30)
                }
            }
        })

        contentEdit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                updatePublishState()
            }

            override fun afterTextChanged(s: Editable) {
                // Same pattern for the content at 100 trimmed characters, with 100 filled into the
                // str_input_max_length format string in the default locale.
                if (s.trim().length >= 100) {
                    val maxLength = String.format(Locale.getDefault(), getString(R.string.str_input_max_length), 100)
                    ToastUtils.show(maxLength)
                }
            }
        })

        setOnClickListener(releaseText, addBookIcon, inputDismissIcon)

        backLayout?.setOnClickListener { view ->
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        // Leaves at once only when title and content are empty and no book is attached; any typed
        // text, even spaces, or any book opens the discard dialog instead.
        if (titleEdit?.text!!.isEmpty() && contentEdit?.text!!.isEmpty() && contentEdit?.text!!.isEmpty() && addBookAdapter?.data!!.size <= 0) {
            super.onBackPressed()
            return
        }
        showDiscardDialog()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.tvRoundRight -> {
                // This check uses the trimmed title, while updatePublishState counts raw length: a
                // title of two spaces plus "abc" colors the button but is refused here with the
                // input-topic toast.
                if (!TextUtils.isEmpty(titleEdit?.text?.trim()) &&
                    titleEdit?.text?.trim()!!.length >= 5
                ) {
                    val currentTime = System.currentTimeMillis()
                    // lastSubmitTime starts at 0, so the first valid tap passes. It is then set
                    // whatever the outcome, so a tap 4000 ms later is refused and one 5001 ms
                    // later submits again, even after a failure.
                    if (currentTime - lastSubmitTime > minSubmitInterval) {

                        submitTopic()
                        lastSubmitTime = currentTime
                    } else {
                        ToastUtils.show("操作频繁")
                    }
                }else{
                    ToastUtils.show(getString(R.string.square_str_input_topic))
                }
            }
            R.id.inputDismiss -> {
                // Hides the keyboard through the window token of the focused view; when nothing
                // has focus, the tap does nothing.
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                val focused = this.currentFocus
                if (focused != null) {
                    focused.windowToken?.let { imm.hideSoftInputFromWindow(it, InputMethodManager.HIDE_NOT_ALWAYS) }
                }
            }
            R.id.ivAddBook -> {
                // Opens the add-book page with a slide transition and no request code, so its
                // picks reach this screen only through BookSelection on the next onResume.
                ARouter.getInstance()
                    .build("/square_/page_topic_add_book")
                    .withTransition(R.anim.bs_right_in_activity, R.anim.bs_right_out_activity)
                    .navigation(context)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // BookSelection is shared through instance(), so clearing it here keeps this topic's books
        // out of the next editor. A configuration change keeps them for the recreated editor.
        if (!isChangingConfigurations) BookSelection.instance()?.clearBooks()
    }

    override fun onResume() {
        super.onResume()
        // Books are picked on the add-book page and kept in BookSelection. Reloading on every
        // resume shows picks made there after returning.
        val books = BookSelection.instance()?.books
        // setList replaces the adapter's rows with the shared list; when instance() or its books
        // is null, the earlier rows stay.
        if (books != null) {
            addBookAdapter?.setList(books)
            updatePublishState()
        }
    }

    private fun showDiscardDialog() {
        DiscardDialogs.DiscardDialog(this@ActivityTopicEditor).show()
    }

    private fun showDeleteBookDialog(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        BookDialogs.DeleteBookDialog(this@ActivityTopicEditor)
            .setListener(object : BookDialogs.DeleteBookDialog.Listener {

                override fun onCancel(dialog: BaseDialog?) {
                }

                // Removes the book from both BookSelection and the adapter, so the next onResume
                // does not bring it back. position is the one captured when the dialog opened.
                override fun onConfirm(dialog: BaseDialog?) {
                    addBookAdapter?.let {
                        // When getItem gives null, nothing is removed and the dialog stays open.
                        val bookBean = it.getItem(position)
                        if (null != bookBean) {
                            BookSelection.instance()?.removeBook(bookBean)
                            addBookAdapter?.removeAt(position)
                            dialog?.dismiss()
                            updatePublishState()
                        }
                    }
                }
            }).show()
    }

    /**
     * Changes only the button's background, not whether it can be clicked; onClick does its own
     * check. The rule is 5 raw title characters: "abcd" stays grey, "abcde" turns accent.
     */
    private fun updatePublishState() {
        // 获取标题输入框内容
        if (titleEdit!!.text.length >= 5) {
            releaseText?.setBackgroundColor(ContextCompat.getColor(context, R.color.color_6B63FF))
        } else {
            releaseText?.setBackgroundColor(ContextCompat.getColor(context, R.color.color_e4e4e4))
        }
    }

    private fun showKeyboard() {
        titleEdit?.requestFocus() // 确保 EditText获得焦点
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(titleEdit, 0) // 弹出键盘
    }


    private fun submitTopic() {
        val title = titleEdit?.text.toString()
        val content = contentEdit?.text.toString()
        // The title and content are sent exactly as typed; only the validation in onClick trimmed
        // the title.
        TopicRepository.submit(this, title, content,
            object : IHttpListener<HttpData<Void?>> {
                override fun onSucceed(response: HttpData<Void?>?) {
                    // A null response skips everything, analytics included, and the editor stays
                    // open.
                    if (response != null) {
                        // The analytics values are read from the fields when the reply arrives,
                        // not taken from the strings that were sent.
                        StatsReporter.dispatch(context, "releaseTopic_slyd", StatsReporter.newBuilder()
                            .addParam("topic_title",titleEdit?.text.toString())
                            .addParam("topic_content",contentEdit?.text.toString())
                                .addParam("request_result",getString(if (response.code == 0) R.string.result_success else R.string.result_fail))
                            .addParam("referer_pageName",pageName)
                            .getParams())


                        val intent = Intent()
                        // Only code 0 counts as success: it shows a toast, posts EventMessage 1,
                        // returns RESULT_OK and closes. Other codes show the server message and
                        // keep the editor open. The analytics above record the same outcome.
                        if (response.code == 0) {

                            ToastUtils.show(getString(R.string.common_published_successfully))
                            EventBus.getDefault().post(EventMessage.of(1))
                            setResult(Activity.RESULT_OK, intent)
                            finish()

                        } else {
                            ToastUtils.show(response.message)
                        }
                    }
                }

                // A failure only reports analytics, with the exception message as fail_reason; no
                // toast is shown, and the throttle still holds a retry back until 5 seconds after
                // the tap.
                override fun onFail(e: Exception?) {
                    StatsReporter.dispatch(context, "releaseTopic_slyd", StatsReporter.newBuilder()
                        .addParam("topic_title",titleEdit?.text.toString())
                        .addParam("topic_content",contentEdit?.text.toString())
                        .addParam("request_result",getString(R.string.result_fail))
                        .addParam("fail_reason",e?.message)
                        .addParam("referer_pageName",pageName)
                        .getParams())
                }
            })
    }
}
