/*
 * Shows the signed-in user's reading history as a selectable list, for deleting entries or adding
 * their books to the bookshelf. `initView` inflates the binding and wires the row, select-all,
 * cancel, delete and add-to-shelf listeners, and `initData` then runs `loadReadHistory`, which
 * fills the adapter and `totalCount`. Each selection change rewrites the button labels with the
 * selected count and calls `updateButtonStates` to enable or grey out the actions. `deleteHistory`
 * and `addToShelf` each rebuild the shared `selectedIds` from the adapter's selection before
 * posting, and close the screen on success or on a failed request.
 */
package com.yd.read.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import callback.SimpleHttpCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.yd.base.widget.StatusLayout
import com.zenvalor.lib.base.app.AppActivity
import com.zenvalor.lib.http.model.HttpData
import com.yd.lib.http.model.http.HttpApi
import com.yd.read.R
import com.yd.read.bean.UserReadHistoryInfo
import com.yd.read.databinding.YdEditHistoryActivityBinding
import com.yd.read.ui.adapter.YDEditHistoryAdapter
import dialog.MessageDialog
import com.hjq.http.listener.OnHttpListener
import okhttp3.Call
import status.StatusLayoutHost
import com.hjq.toast.ToastUtils
import user.UserManager

@Route(path = "/home/page_read_history_edit")
class YDEditHistoryActivity : AppActivity(), StatusLayoutHost {
    /**
     * Assigned in `initView`, so `getStatusLayout` and every listener depend on `initView` having
     * run first.
     */
    lateinit var binding: YdEditHistoryActivityBinding
    var adapter: YDEditHistoryAdapter? = null

    // 历史记录总数，用于判断是否已全选
    var totalCount: Int = 0

    /*
     * 选中的item列表，放入完成做个提交
     */
    private val selectedIds:MutableList<Int> = ArrayList()

    /**
     * Passing 0 and 0 turns off the closing animation, matching the opening override in
     * `onCreate`.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    /**
     * Reads from the binding, so this is valid only after `initView` has inflated it.
     */
    override fun getStatusLayout(): StatusLayout {
        return binding.mStatusLayout
    }

    override fun initData() {
        loadReadHistory()
    }

    override fun initView() {
        binding = YdEditHistoryActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        adapter = YDEditHistoryAdapter()
        binding.mRecyclerView.setAdapter(adapter)
        // A row tap toggles that row, then rewrites both action labels with the new selected
        // count. The select-all label is chosen against `totalCount`: with 3 of 5 selected it
        // reads "全选", and with 5 of 5 it reads "取消全选".
        adapter?.setOnItemClickListener(OnItemClickListener { adapter, view, position ->
            this.adapter?.toggleSelection(position)
            binding.tvDelete.setText("删除（" + this.adapter?.getSelectedList()?.size + "）")
            binding.tvAddShelf.setText("加入书架（" + this.adapter?.getSelectedList()?.size + "）")
            if (this.adapter?.getSelectedList()?.size!! < totalCount) {
                binding.tvSelectAll.setText("全选")
            }else{
                binding.tvSelectAll.setText("取消全选")
            }
            updateButtonStates()
        })

        // The label text itself acts as the state: "全选" means this tap selects everything, and any
        // other text clears the selection. After select-all, the counts come from `totalCount`
        // rather than from the adapter.
        binding.tvSelectAll.setOnClickListener { v: View? ->
            if (binding.tvSelectAll.getText() == "全选") {
                adapter?.selectAll()
                binding.tvSelectAll.setText("取消全选")
                binding.tvDelete.setText("删除（" + totalCount + "）")
                binding.tvAddShelf.setText("加入书架（" + totalCount + "）")
            } else {
                clearSelection()
            }
            updateButtonStates()
        }

        binding.tvCancel.setOnClickListener({ _ ->
            finish()
        })

        // With nothing selected only a toast is shown; otherwise deletion waits for the confirm
        // button in the dialog.
        binding.tvDelete.setOnClickListener {
            if (adapter?.getSelectedList()?.size == 0) {
                ToastUtils.show(R.string.str_please_choose_delete_books)
            } else {
                MessageDialog.Builder(this@YDEditHistoryActivity)
                    .setMessage("确定删除阅读历史吗？")
                    .setOnClickListener<View>(R.id.tv_ui_cancel) { dialog, view ->
                        dialog.dismiss()
                    }
                    .setOnClickListener<View>(R.id.tv_ui_confirm) { dialog, view ->
                        dialog.dismiss()
                        // The dialog is dismissed first, then the request is sent.
                        deleteHistory()
                    }
                    .show()
            }
        }
        binding.tvAddShelf.setOnClickListener {
            addToShelf()
        }

    }

    /**
     * Zero animations here too, so opening the screen is also instant.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(0, 0)
    }

    /**
     * 加入书架
     */
    private fun addToShelf() {
        // `selectedIds` is shared with `deleteHistory`, so each action clears and rebuilds it.
        // Only books whose status is not "1" are sent. For example, selected books 7 (status "1")
        // and 9 (status "0") send [9].
        selectedIds.clear()
        if (adapter?.getSelectedList()?.isNotEmpty()!!) {
            val selectList: List<UserReadHistoryInfo> = adapter?.getSelectedList()!!
            for (userReadHistoryInfo in selectList) {
                if (!userReadHistoryInfo.getBookStatus().equals("1")) {
                    selectedIds.add(userReadHistoryInfo.getBookId())
                }
            }
        }

        // If every selected book has status "1", no request is made and the toast says they are
        // already on the shelf.
        if (selectedIds.isEmpty()) {
            ToastUtils.show("所选书籍已在书架~")
            return
        }

        HttpApi.post(this@YDEditHistoryActivity)
            .api("user/bookshelf/batchStore")
            .param("bookIds", selectedIds)
            .request(object : SimpleHttpCallback<HttpData<Void?>?>() {
                // On a failed request the screen shows the load-failure toast and then closes.
                override fun onFail(e: Exception) {
                    ToastUtils.show(R.string.load_data_failure)
                    finish()
                }

                override fun onSucceed(data: HttpData<Void?>?) {
                    super.onSucceed(data)
                    // A code of 0 counts as success and closes the screen. Any other code shows
                    // the server's message and keeps the screen open, so the selection can be
                    // retried.
                    if (data != null && data.getCode() == 0) {
                        finish()
                        ToastUtils.show("加入书架成功~")
                    } else {
                        ToastUtils.show(data?.getMessage())
                    }
                }
            })

    }


    /**
     * Any selection at all gives both actions their active icon and colour and enables them; an
     * empty selection disables both and greys them out.
     */
    private fun updateButtonStates() {
        if (adapter?.getSelectedList()?.size!! > 0) {
            binding.tvDelete.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.common_delete_icon, 0, 0, 0
            )
            binding.tvDelete.setTextColor(Color.parseColor("#333333"))
            binding.tvDelete.setEnabled(true)
            binding.tvAddShelf.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.common_add_shelf_icon, 0, 0, 0
            )
            binding.tvAddShelf.setTextColor(Color.parseColor("#483EF6"))
            binding.tvAddShelf.setEnabled(true)
        } else {
            binding.tvDelete.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.common_no_delete_icon, 0, 0, 0
            )
            binding.tvDelete.setTextColor(Color.parseColor("#aaaaaa"))
            binding.tvDelete.setEnabled(false)

            binding.tvAddShelf.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.common_add_shelf_no_icon, 0, 0, 0
            )
            binding.tvAddShelf.setTextColor(Color.parseColor("#C4C1FD"))
            binding.tvAddShelf.setEnabled(false)
        }
    }


    /**
     * Resets the labels to zero without touching the button states; the caller runs
     * `updateButtonStates` afterwards.
     */
    private fun clearSelection() {
        adapter?.unselectAll()
        binding.tvSelectAll.setText("全选")
        binding.tvDelete.setText("删除（0）")
        binding.tvAddShelf.setText("加入书架（0）")
    }


    /**
     * One request for page 1 with a limit of 2000, so entries beyond that are never listed.
     * `totalCount` is the size of what comes back.
     */
    private fun loadReadHistory() {
        showLoading()
        HttpApi.post(this@YDEditHistoryActivity)
            .api("userInfo/userHistory/list")
            .param("userId", UserManager.getInstance().getUserId())
            .param("page", 1)
            .param("limit", 2000)
            .request(object : OnHttpListener<HttpData<List<UserReadHistoryInfo?>?>?> {
                override fun onSucceed(result: HttpData<List<UserReadHistoryInfo?>?>?) {
                    if (result != null && result.getCode() == 0 && result.getData() != null && adapter != null) {
                        totalCount = result.getData()!!.size
                        adapter!!.setList(result.getData())
                    }
                }

                override fun onFail(e: Exception) {
                    ToastUtils.show(R.string.load_data_failure)
                }

                // `onEnd` runs after either success or failure, and the choice depends only on the
                // adapter's item count. A failed first load therefore shows the empty-history
                // layout as well as the failure toast.
                override fun onEnd(call: Call) {
                    if (adapter != null && adapter?.getItemCount()!! > 0) {
                        showComplete()
                    } else {
                        showLayout(
                            ContextCompat.getDrawable(
                                activity,
                                R.drawable.status_empty_ic
                            ), getString(R.string.mine_no_read_history), null
                        )
                    }
                }
            })
    }

    /**
     * Returns 0 because the content view is set from the binding in `initView`.
     */
    override fun getLayoutId(): Int {
        return 0
    }

    /**
     * The getter returns `selectedIds` itself, not a copy, so it holds whatever `deleteHistory`
     * last built.
     */
    val bookIdsToDelete: List<Int>
        get() = selectedIds

    /**
     * 删除阅读历史
     */
    private fun deleteHistory() {
        // Unlike `addToShelf`, every selected book id is included whatever its status.
        selectedIds.clear()
        if (adapter?.getSelectedList()?.isNotEmpty()!!) {
            val selectList: List<UserReadHistoryInfo> = adapter?.getSelectedList()!!
            for (userReadHistoryInfo in selectList) {
                selectedIds.add(userReadHistoryInfo.getBookId())
            }
        }
        if (selectedIds.isEmpty()) {
            ToastUtils.show("请选择要删除的阅读记录~")
            return
        }
        // `bookIdsToDelete` is the same list that was just filled above.
        HttpApi.post(this@YDEditHistoryActivity)
            .api("userInfo/userHistory/delUserHistory")
            .param("bookIds", bookIdsToDelete)
            .request(object : SimpleHttpCallback<HttpData<Void?>?>() {
                override fun onFail(e: Exception) {
                    ToastUtils.show(R.string.load_data_failure)
                    finish()
                }

                // On success the screen is finished first, and then the success toast is shown.
                override fun onSucceed(data: HttpData<Void?>?) {
                    super.onSucceed(data)
                    if (data != null && data.getCode() == 0) {
                        finish()
                        ToastUtils.show("删除成功")
                    } else {
                        ToastUtils.show(data?.getMessage())
                    }

                }
            })
    }
}
