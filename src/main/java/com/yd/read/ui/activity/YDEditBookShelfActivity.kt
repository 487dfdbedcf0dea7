/*
 * Lets the user multi-select bookshelf entries and remove them from the shelf. initView builds the
 * binding and adapter and wires the buttons, then initData fetches the shelf list and fills the
 * adapter. It also records the entry count and whether any entry has shelfType 1, and the
 * listeners read both later. Every selection change refreshes the count label, the select-all
 * toggle text and the delete button. Delete asks for confirmation, then posts comma-joined ids
 * split by shelfType; on success DeleteBooksCallback broadcasts an EventBus message and closes the
 * page.
 */
package com.yd.read.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.yd.base.info.BookBean
import com.yd.base.widget.StatusLayout
import com.zenvalor.lib.base.app.AppActivity
import com.zenvalor.lib.http.model.HttpData
import com.yd.lib.http.model.http.HttpApi
import com.yd.read.R
import com.yd.read.databinding.YdEditShelfActivityBinding
import com.yd.read.ui.adapter.YDBookEditMultipleAdapter
import okhttp3.Call
import callback.SimpleHttpCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.http.listener.OnHttpListener
import user.UserManager
import status.StatusLayoutHost
import dialog.MessageDialog
import com.hjq.toast.ToastUtils
import event.EventMessage
import org.greenrobot.eventbus.EventBus

// 书架编辑页面
@Route(path = "/home/page_book_shelf_edit")
class YDEditBookShelfActivity : AppActivity(), StatusLayoutHost {
    private lateinit var binding: YdEditShelfActivityBinding
    /**
     * Holds the total number of loaded entries, not the selection size; it stays 0 until a load
     * succeeds and is compared with the selection size to pick the select-all label.
     */
    private var selectedCount = 0

    private var adapter: YDBookEditMultipleAdapter? = null

    /**
     * Set true once the loaded list contains at least one shelfType 1 entry; it gates the
     * find-similar button.
     */
    private var hasSimilarBooks = false

    /**
     * Returns 0 because the content view is inflated through view binding in initView.
     */
    override fun getLayoutId(): Int {
        return 0
    }

    override fun initView() {
        binding = YdEditShelfActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        adapter = YDBookEditMultipleAdapter()
        binding.recyclerView.setAdapter(adapter)
        // Recomputes labels from the adapter after toggling. For example, with 5 entries loaded
        // and 3 selected, the count reads 3 and the toggle reads 全选; selecting all 5 switches it
        // to 取消全选.
        adapter?.setOnItemClickListener { _, _, position ->
            adapter?.toggleSelect(position)
            binding.tvSelectCount.text = "共选择" + adapter?.getSelectedBooks()?.size + "个"

            if (adapter?.getSelectedBooks()?.size!! < selectedCount) {
                binding.tvSelectAll.text = "全选"
            } else {
                binding.tvSelectAll.text = "取消全选"
            }

            updateDeleteButton()
        }
        adapter?.setEditType(2)
        // 全选监听
        binding.tvSelectAll.setOnClickListener {
            // The toggle's mode is read back from its own text, so these literals must match the
            // ones set in the item listener and resetSelection.
            if (binding.tvSelectAll.text == "全选") {
                adapter?.selectAll()
                binding.tvSelectAll.text = "取消全选"
                // The count shown here is the loaded total, which equals the selection after
                // selectAll.
                binding.tvSelectCount.text = "共选择" + selectedCount + "个"
            } else {
                resetSelection()
            }
            updateDeleteButton()
        }
        // 完成监听
        binding.tvFinish.setOnClickListener {
            finish()
        }
        // 删除监听
        binding.tvDelete.setOnClickListener {
            // Guards an empty selection with a toast, although updateDeleteButton also disables
            // the button in that case.
            if (adapter?.getSelectedBooks()?.size == 0) {
                ToastUtils.show(R.string.str_please_choose_delete_books)
                return@setOnClickListener
            }
            MessageDialog.Builder(this)
                .setMessage("确定从书架移除吗？")
                .setOnClickListener<View>(
                    R.id.tv_ui_cancel
                ) { dialog, view ->
                    dialog.dismiss()
                }.setOnClickListener<View>(R.id.tv_ui_confirm) { dialog, view ->
                    dialog.dismiss()
                    deleteSelectedBooks()
                }
                .show()
        }
        binding.tvFindSimilar.setOnClickListener {
            if (!hasSimilarBooks) {
                ToastUtils.show("书架暂无书籍~")
                return@setOnClickListener
            }
            // Reached only when hasSimilarBooks is true.
            ARouter.getInstance().build("/home/page_book_shelf_similar")
                .navigation()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Turns off the enter animation; finish does the same for the exit animation.
        overridePendingTransition(0, 0);
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0);
    }

    override fun initData() {
        loadBookShelf()
    }

    override fun getStatusLayout(): StatusLayout {
        return binding.mStatusLayout
    }

    private fun loadBookShelf() {
        // Each branch of the listener below replaces this loading state with either content or the
        // empty state.
        showLoading()
        HttpApi.post(this)
            .api("user/bookshelf/list")
            .param("userId", UserManager.getInstance().getUserId())
            .param("rangeFlag", 1)
            .request(object : OnHttpListener<HttpData<MutableList<BookBean>>>{
                override fun onSucceed(data: HttpData<MutableList<BookBean>>?) {
                    var mutableList = mutableListOf<BookBean>()
                    if (data?.getData() != null) {
                        mutableList = data.getData()!!
                        // Stored before the loop so the select-all logic can compare against the
                        // full list size.
                        selectedCount = mutableList.size
                        if (selectedCount > 0) {
                            showComplete()
                            for (i in 0 until selectedCount) {
                                // For shelfType 2 entries the nested bookList id is copied into
                                // bookId, so every entry carries an id in the same field.
                                if (mutableList[i].shelfType == 2) {
                                    mutableList[i].bookId = mutableList[i].bookList.id
                                }
                                if (mutableList[i].shelfType == 1) {
                                    hasSimilarBooks = true
                                }
                            }
                            adapter?.setList(mutableList)
                        } else {
                            // An empty list, null data and a request failure all end in the empty
                            // state.
                            showEmpty()
                        }
                    } else {
                        showEmpty()
                    }
                }

                override fun onFail(e: Exception) {
                    showEmpty()
                }

                override fun onEnd(call: Call) {
                }
            })
    }

    /**
     * Receives only the bookId builder, so the broadcast lists only the ids of shelfType 1 books.
     * The activity is passed in explicitly so the callback can close it.
     */
    class DeleteBooksCallback(private val builder: StringBuilder, private val activity: YDEditBookShelfActivity) :
        SimpleHttpCallback<HttpData<Void?>?>() {
        override fun onFail(e: Exception) {
            ToastUtils.show(R.string.load_data_failure)
            // A failed request shows a toast and closes the editor.
            activity.finish()
        }

        override fun onSucceed(data: HttpData<Void?>?) {
            super.onSucceed(data)
            // Success requires code 0. Any other code shows the server message and leaves the page
            // open.
            if (data != null && data.getCode() == 0) {
                val map = HashMap<String, Any>()
                map["bookShelFlag"] = false
                // Splits the joined string back into a list, so "12,34" becomes ["12","34"].
                val array: Array<String> = builder.toString().split(",").toTypedArray()
                map["bookId"] = mutableListOf(*array)
                EventBus.getDefault().post(
                    EventMessage(
                        16,
                        map
                    )
                )
                // Closes the editor after posting the event.
                activity.finish()
                ToastUtils.show("删除成功")
            } else {
                ToastUtils.show(data?.getMessage())
            }
        }
    }

    private fun deleteSelectedBooks() {
        val bookId = StringBuilder()
        val bookListIds = StringBuilder()
        // shelfType 1 entries contribute their bookId, and all others contribute the nested list
        // id. For example, selecting book 7, list 3 and book 9 gives bookId "7,9" and bookListIds
        // "3".
        for (bookBean in adapter?.getSelectedBooks()!!) {
            if (bookBean.shelfType == 1) {
                bookId.append(bookBean.bookId).append(",")
            } else {
                bookListIds.append(bookBean.bookList.id).append(",")
            }
        }

        // Removes the trailing comma. The isNotEmpty check matters because deleteCharAt on an
        // empty builder would throw.
        if (bookId.isNotEmpty()) {  //删除最后一个逗号
            bookId.deleteCharAt(bookId.length - 1)
        }
        if (bookListIds.isNotEmpty()) {
            bookListIds.deleteCharAt(bookListIds.length - 1)
        }
        HttpApi.post(this)
            .api("user/bookshelf/delete")
            .param("userId", UserManager.getInstance().getUserId())
            .param("bookId", bookId.toString())
            .param("bookListIds", bookListIds.toString())
            .request(DeleteBooksCallback(bookId, this))
    }

    /**
     * Called after every selection change, so the icon, color and enabled state always follow
     * whether anything is selected.
     */
    private fun updateDeleteButton() {
        val selCount: Int = adapter?.getSelectedBooks()!!.size
        if (selCount > 0) {
            binding.tvDelete.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                R.drawable.book_shelf_delete_icon,
                0,
                0
            )
            binding.tvDelete.setTextColor(Color.parseColor("#FF0202"))
            binding.tvDelete.setEnabled(true)
        } else {
            binding.tvDelete.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                R.drawable.book_shelf_delete_no_icon,
                0,
                0
            )
            binding.tvDelete.setTextColor(Color.parseColor("#F5D2CB"))
            binding.tvDelete.setEnabled(false)
        }
    }

    /**
     * Clears the adapter's selection and resets both labels; the caller then refreshes the delete
     * button.
     */
    private fun resetSelection() {
        adapter?.clearSelection()
        binding.tvSelectAll.text = "全选"
        binding.tvSelectCount.text = "共选择0个"
    }
}
