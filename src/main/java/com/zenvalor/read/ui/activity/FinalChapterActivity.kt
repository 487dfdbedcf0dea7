/*
 * Shows the end-of-book page: the rating block for the book just read, a catch-up ("urge")
 * counter, and one recommended book card. initView reads the intent extras and wires the
 * listeners, then initData starts the detail and recommendation requests; each request writes
 * straight into the binding when it returns. The recommendation response fills recommendBookId and
 * bookInfo, which the shelf, reward and continue-reading actions later use. onEvent and the
 * continue-read button share state through the button's label, and onNewIntent reruns the whole
 * setup for a new book.
 */
package com.zenvalor.read.ui.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.g.gysdk.GYManager
import com.yd.base.info.BookBean
import com.zenvalor.lib.base.BaseDialog
import com.zenvalor.lib.base.app.AppActivity
import com.zenvalor.lib.http.model.HttpData
import com.yd.lib.http.model.IHttpListener
import com.zenvalor.lib.imgloader.ImageLoader
import com.zenvalor.read.R
import com.zenvalor.read.bean.BookDetailsBean
import com.zenvalor.read.databinding.FinalchapterActivityBinding
import com.zenvalor.read.http.api.BookDetailsApi
import com.zenvalor.read.http.api.BookScoreApi
import com.zenvalor.read.http.api.BookUrgeIncrApi
import com.zenvalor.read.http.api.BookUrgepApi
import com.zenvalor.read.http.api.RecommendBookEndApi
import com.zenvalor.read.ui.adapter.BookLikeAdapter
import okhttp3.Call
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener
import user.UserManager
import event.EventMessage
import callback.SimpleHttpCallback
import profile.ProfileNavigator
import helper.BookNavigator
import dialog.RatingDialog
import com.hjq.toast.ToastUtils

/**
 * 书籍末尾推荐
 */
@Route(path = "/model_read_book_comment/finalchapter")
class FinalChapterActivity : AppActivity() {
    /**
     * Replaced on every initView call, so after onNewIntent all listeners and request callbacks
     * that run later touch the new view tree.
     */
    private lateinit var binding: FinalchapterActivityBinding


    /**
     * Id of the book whose end was reached; sent with the details, urge, score and recommendation
     * requests.
     */
    private var bookId = ""
    private var bookName = ""
    /**
     * Filled only when the recommendation response arrives; until then addToShelf sends an empty
     * id.
     */
    private var recommendBookId = ""
    private var chaptersCount = 0
    private var channelType = 0

    private var adapter: BookLikeAdapter? = null
    /**
     * Holds the recommended book, not the finished one: loadRecommendBooks copies its id, name,
     * description, author and cover here for the reward page, shelf check and continue-read
     * navigation.
     */
    private var bookInfo = BookBean()

    /**
     * Record id and current count from loadUrgeInfo; urgeBook sends urgeId back, so it stays 0
     * until that first response.
     */
    private var urgeId = 0
    private var urgeAmount = 0

    override fun getLayoutId(): Int {
        return 0
    }


    /**
     * loadRecommendBooks takes the channelType that initView stored, so initView has to run first,
     * as onNewIntent does explicitly.
     */
    override fun initData() {
        loadBookDetails()
        loadRecommendBooks(channelType)
    }

    /**
     * Besides building views, this reads the extras and fires loadUrgeInfo, so every call reloads
     * the urge count.
     */
    override fun initView() {
        binding = FinalchapterActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        bookId = getString("bookId")
        bookName = getString("book_name")
        chaptersCount = getInt("chaptersCount")
        channelType = getInt("channelType")

        adapter = BookLikeAdapter()

        binding.recyclerView.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }

        binding.recyclerView.adapter = adapter

        // The local bookId hides the field; it is the id of the tapped recommended item.
        adapter?.setOnItemClickListener { _, _, position ->
            val bookId = adapter?.getItem(position)?.bookIdString
            // 被推荐的书
            BookNavigator.openChapterEndAd(context, bookId, "书籍章节末广告页")
        }

        // A rating change opens the comment dialog only for a logged-in user, with the chosen star
        // count preset; otherwise it routes to login and the stars are not submitted.
        binding.ratingBar.setOnRatingChangeListener { ratingCount ->
            if (!UserManager.getInstance().isNotLoggedIn()) {
                RatingDialog.Builder(this)
                    .setStar(ratingCount.toInt())
                    .setListener(object : RatingDialog.Listener {
                        // The score passed to submitScore comes from the dialog, which may differ
                        // from the star count it was opened with.
                        override fun onSubmit(dialog: BaseDialog?, content: String, score: Int) {
                            dialog?.dismiss()
                            submitScore(score, content)
                        }

                        // Clearing the stars keeps the bar from showing a rating that was never
                        // submitted.
                        override fun onCancel(dialog: BaseDialog?) {
                            dialog?.dismiss()
                            super.onCancel(dialog)
                            binding.ratingBar.setStar(0f)
                        }
                    }).show()
            } else {
                // When the one-tap pre-login result is still valid the quick login route is used
                // and the handler returns; otherwise the standard login page opens.
                if (GYManager.getInstance().isPreLoginResultValid) {
                    ARouter.getInstance().build("/model_login/Login_gy").navigation(this)
                    return@setOnRatingChangeListener
                }
                ARouter.getInstance().build("/model_login/Login").navigation(this)
            }

        }

        binding.btnBookstore.setOnClickListener {
            ARouter.getInstance()
                .build("/home/page_home_ac")
                .withString("router", "/home/page_recommend")
                .navigation(getActivity())
        }

        // Sends bookInfo, which is only filled once the recommendation request succeeds.
        binding.btnReward.setOnClickListener {
            ARouter.getInstance()
                .build("/reader_su/reader_book_rewardlist")
                .withSerializable("book_info", bookInfo)
                .withTransition(
                    R.anim.bs_right_in_activity,
                    R.anim.bs_right_out_activity
                )
                .navigation(getActivity())
        }

        binding.btnUrge.setOnClickListener {
            urgeBook()
        }


        loadUrgeInfo()

        binding.btnBackTop.setOnClickListener {
            binding.scrollView.smoothScrollTo(0, 0)
        }

        // Threshold is scrollY above 30: at 31 the back-to-top button shows, at 30 or less it
        // hides.
        binding.scrollView.setOnScrollChangeListener { v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            if (scrollY > 30) {
                binding.btnBackTop.visibility = View.VISIBLE
            } else {
                binding.btnBackTop.visibility = View.GONE
            }
        }
        // With the continue-read label it just opens the recommended book; with any other label it
        // first adds to the shelf, and addToShelf opens the book only when that succeeds.
        binding.btnContinueRead.setOnClickListener {
            // The button label doubles as shelf state. onEvent sets these exact strings, so the
            // literal here must stay identical to the one in onEvent.
            if (binding.btnContinueRead.text.toString() == "继续阅读") {
                BookNavigator.openChapterEndAd(
                    this,
                    bookInfo.bookIdString,
                    "书籍章节末广告页"
                )
            } else {
                addToShelf()
            }
        }

        binding.tvReadingTip.text =
            getString(R.string.read_looked) + "《" + bookName + "》" + getString(R.string.read_are_watching)

        // Hidden at start because the scroll listener only runs once the user scrolls.
        binding.btnBackTop.visibility = View.GONE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(eventMessage: EventMessage) {
        // Only messages with code 16 are handled; data must map "bookId" to a list of strings and
        // "bookShelFlag" to a Boolean.
        if (eventMessage.code == 16) {
            eventMessage.data?.let {
                val book = it["bookId"] as List<String>
                val bookShelFlag = it["bookShelFlag"]
                // Only the first id in the list is compared, and against the recommended book in
                // bookInfo, so updates for other books leave the label alone.
                if (book.isNotEmpty() && TextUtils.equals(bookInfo.bookIdString, book[0])) {
                    if (bookShelFlag as Boolean) {
                        binding.btnContinueRead.text = "继续阅读"
                    } else {
                        binding.btnContinueRead.text = "加入书架并继续阅读"
                    }
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes the getString/getInt calls below read the new extras
        // instead of the first launch's.
        this.intent = intent

        bookId = getString("bookId")
        chaptersCount = getInt("chaptersCount")
        channelType = getInt("channelType")
        // Rebuilds the binding and listeners, rereading book_name as well, then reloads every
        // section for the new book.
        initView()
        initData()
    }

    /**
     * 加载书籍详情，以获取评分、评论数等信息。
     */
    private fun loadBookDetails() {
        EasyHttp.post(this)
            .api(
                BookDetailsApi()
                    .setId(bookId)
                    .setUserId(UserManager.getInstance().getUserId().toString())
            )
            .request(object : OnHttpListener<HttpData<BookDetailsBean>> {
                override fun onSucceed(result: HttpData<BookDetailsBean>) {
                    // Any code other than 0 is ignored, and so is a failure, leaving the layout's
                    // default texts.
                    if (result.code == 0) {
                        val data = result.data
                        data?.let {
                            binding.tvScoreCount.text =
                                it.scoreCount.toString() + getString(R.string.common_remark_on)
                            // An empty score string shows "9.0" in place of a real score.
                            if (it.getScore().isEmpty()) binding.tvScore.text =
                                "9.0" else binding.tvScore.text = it.getScore().toString()
                            // An empty score time counts as not yet commented and shows the prompt
                            // text; any value shows the already-commented text.
                            if (it.getScoreTime().isEmpty()) binding.tvCommentStatus.text =
                                getString(R.string.read_comments_book) else binding.tvCommentStatus.text =
                                getString(R.string.read_have_comments)
                            // Once the user has scored, the bar is locked so no second rating
                            // dialog can open.
                            if (it.isScoreFlag()) {
                                binding.ratingBar.setmClickable(false)
                            } else {
                                binding.ratingBar.setmClickable(true)
                            }
                            // The stored score runs on a 10-point scale in steps of 2, so it is
                            // halved into stars, e.g. 6 gives 3 stars; any other value, such as 0
                            // or an odd number, shows no stars.
                            when (it.getUserScore()) {
                                2 -> binding.ratingBar.setStar(1f)
                                4 -> binding.ratingBar.setStar(2f)
                                6 -> binding.ratingBar.setStar(3f)
                                8 -> binding.ratingBar.setStar(4f)
                                10 -> binding.ratingBar.setStar(5f)
                                else -> {
                                    binding.ratingBar.setStar(0f)
                                }
                            }

                            // serialStatus 2 marks a finished book: urging makes no sense, so the
                            // button is hidden and both labels say finished; every other status
                            // counts as ongoing.
                            if (it.serialStatus == 2) { //完结
                                binding.btnUrge.visibility = View.GONE
                                binding.tvSerialStatus.text = getString(R.string.read_look_end_the_book)
                                binding.titleBar.setCenterTestView(getString(R.string.book_finished))
                            } else {
                                binding.btnUrge.visibility = View.VISIBLE
                                binding.tvSerialStatus.text = getString(R.string.read_to_be_continued)
                                binding.titleBar.setCenterTestView(getString(R.string.read_to_be_continued))
                            }
                        }
                    }
                }

                override fun onFail(e: Exception) {
                }

            })
    }

    /**
     * Sends the urgeId from the last loadUrgeInfo; on success the count is fetched again instead
     * of being bumped locally, so the label shows the server's value.
     */
    private fun urgeBook() {
        EasyHttp.post(this)
            .api(
                BookUrgeIncrApi()
                    .setUserId(UserManager.getInstance().getUserId())
                    .setBookId(bookId)
                    .setId(urgeId)
            )
            .request(object : OnHttpListener<HttpData<BookUrgepApi.DataBean>> {
                override fun onSucceed(data: HttpData<BookUrgepApi.DataBean>) {
                    if (data.code == 0) {
                        loadUrgeInfo()
                    } else {
                        // Non-zero codes show the server's message; transport failures are
                        // ignored.
                        ToastUtils.show(data.message)
                    }
                }

                override fun onEnd(call: Call) {
                }

                override fun onFail(e: Exception) {
                }

                override fun onStart(call: Call) {
                }
            })

    }

    /**
     * 加入书架
     */
    private fun addToShelf() {
        // The recommended book is added to the shelf, then opened; a null result or non-zero code
        // does nothing, so the user stays on this page.
        ProfileNavigator.addToShelf(recommendBookId, "", object : IHttpListener<HttpData<String>> {
            override fun onSucceed(result: HttpData<String>?) {
                result?.let {
                    if (it.code == 0) {
                        BookNavigator.openChapterEndAd(
                            this@FinalChapterActivity,
                            bookInfo.bookIdString,
                            "书籍章节末广告页"
                        )
                    }
                }
            }

        })
    }

    /**
     * 加载催更信息
     */
    private fun loadUrgeInfo() {
        EasyHttp.post(this)
            .api(
                BookUrgepApi()
                    .setUserId(UserManager.getInstance().getUserId())
                    .setBookId(bookId)
                    .setSerialChapter(chaptersCount)
            )
            .request(object : SimpleHttpCallback<HttpData<BookUrgepApi.DataBean>>() {
                // Stores the record id for urgeBook and writes the label as text plus count in
                // parentheses, e.g. an amount of 12 shows the push-more text followed by "(12" and
                // the time unit ")".
                override fun onSucceed(data: HttpData<BookUrgepApi.DataBean>) {
                    if (data.code == 0) {
                        data.data.let {
                            urgeId = it.id
                            urgeAmount = it.urgeAmount
                            binding.btnUrge.text = "${getString(R.string.read_push_more)}(${urgeAmount}${
                                getString(R.string.common_time)
                            })"
                        }
                    }
                }

                override fun onFail(e: Exception) {
                }

            })
    }

    /**
     * On success the bar is locked and details reload so the score, count and comment status show
     * the new rating; on a request failure the stars are cleared so the bar shows no unsaved
     * rating.
     */
    private fun submitScore(score: Int, comment: String) {
        EasyHttp.post(this)
            .api(
                BookScoreApi()
                    .setUserId(UserManager.getInstance().getUserId().toString())
                    .setBookId(bookId)
                    .setScore(score)
                    .setCommentContent(comment)
            )
            .request(object : OnHttpListener<HttpData<Void>> {
                override fun onSucceed(result: HttpData<Void>) {
                    if (result.code == 0) {
                        ToastUtils.show("发布成功")
                        binding.ratingBar.setmClickable(false)
                        loadBookDetails()
                    } else {
                        ToastUtils.show(result.message)
                    }
                }

                override fun onFail(e: Exception) {
                    binding.ratingBar.setStar(0f)
                }
            })
    }

    /**
     * 加载推荐书籍
     */
    private fun loadRecommendBooks(channelType: Int) {
        // The parameter is copied into a local so a 0 channel can be replaced by 1 before the
        // request; any other value is sent unchanged.
        var channelType = channelType
        if (channelType == 0) {
            channelType = 1
        }
        EasyHttp.post(this)
            .api(
                RecommendBookEndApi()
                    .setChannelType(channelType)
                    .setBookId(bookId)
            )
            .request(object : OnHttpListener<HttpData<RecommendBookEndApi.DataX?>> {
                override fun onSucceed(data: HttpData<RecommendBookEndApi.DataX?>) {
                    if (data.code == 0) {
                        data.data?.let {
                            val bean = it

                            ImageLoader.getInstance()
                                .load(binding.ivCover, bean?.cover)
                            binding.tvBookName.text = bean?.bookName
                            binding.tvReadMinutes.text = bean?.readMinutes
                                .toString() + getString(R.string.common_minute)
                            binding.tvBookDesc.text = bean?.bookDesc

                            // Joins two counts with a dot and appends the reading suffix, e.g.
                            // 1200 and 300 give "1200 · 300" followed by that text.
                            val readPeopleStr = bean?.readingCount.toString() +
                                    " · " + bean?.collectCount.toString() +
                                    getString(R.string.common_person_reading)
                            binding.tvReadingCount.setText(readPeopleStr)

                            binding.tvCategory.text = bean?.category
                            binding.tvSubtitle.text = bean?.subtitle
                            // This id is what addToShelf sends, while the copy into bookInfo below
                            // feeds the label check and navigation.
                            recommendBookId = bean?.bookId.toString()

                            bookInfo.bookId = bean!!.bookId
                            bookInfo.bookDesc = bean.bookDesc
                            bookInfo.author = bean.author
                            bookInfo.bookName = bean.bookName
                            bookInfo.cover = bean.cover
                        }
                    } else {
                        ToastUtils.show(data.message)
                    }
                }

                override fun onEnd(call: Call) {
                }

                override fun onFail(e: Exception) {
                }

                override fun onStart(call: Call) {
                }
            })

    }
}
