/*
 * Dialog fragment that lists a comment and its replies. onViewCreated reads the comment from the
 * arguments, wires the adapter's tap callback and starts a load. load fetches the replies and
 * rebuilds the list with the comment first, while replyTo asks for text, posts a
 * BookCommentReplyApi and reloads on success so the new reply appears.
 */
package io.legado.app.ui.book.read.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import callback.SimpleHttpCallback
import com.hjq.http.EasyHttp
import com.hjq.toast.ToastUtils
import com.yd.lib.http.model.http.HttpApi
import com.zenvalor.lib.base.dialogs.InputDialog
import com.zenvalor.lib.http.model.HttpData
import io.legado.app.R
import io.legado.app.data.entities.BookCommentListBean
import io.legado.app.easyhttp.apis.BookCommentReplyApi
import io.legado.app.ui.book.read.adapter.YDBookCommentReplyAdapter
import user.UserManager

/**
 * 书评的回复：第一行是书评（参数 body），其后是它的回复；点回复内容即回复该行的作者。
 */
class BookCommentReplyFragment : DialogFragment() {

    private val adapter = YDBookCommentReplyAdapter()
    private lateinit var body: BookCommentListBean

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.book_comment_reply_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The arguments must hold a BookCommentListBean under "body". With no arguments
        // requireArguments throws, a missing body fails the cast, and a missing "type" reads as 0
        // in load.
        body = requireArguments().getSerializable("body") as BookCommentListBean
        view.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        adapter.setReplyCall(object : YDBookCommentReplyAdapter.Reply {
            override fun replyUser(pos: Int) {
                // Position 0 is the head comment itself, so tapping it replies to that comment's
                // author.
                replyTo(adapter.getItem(pos))
            }
        })
        load()
    }

    private fun load() {
        // Only the first page, of up to 100 replies, is fetched.
        HttpApi.post(this).api("book/userComment/replyList").param("commentId", body.id)
            .param("type", requireArguments().getInt("type")).param("page", 1).param("limit", 100)
            .request(object : SimpleHttpCallback<HttpData<List<BookCommentListBean>>>() {
                override fun onSucceed(result: HttpData<List<BookCommentListBean>>?) {
                    val rows = ArrayList<BookCommentListBean>()
                    rows.add(body)
                    result?.data?.let { rows.addAll(it) }
                    // The count becomes the number loaded: 7 replies make 8 rows and replyAllNum
                    // 7, while null data leaves only the head comment and 0.
                    body.replyAllNum = rows.size - 1
                    // setList replaces every row, so each reload shows the server's current list.
                    adapter.setList(rows)
                }
            })
    }

    /**
     * Example: head comment 10, direct reply 21 (isSecondComment 1), and reply 35 under it with
     * replyId 21. Answering 10 sends secondId 0, answering 21 sends 21, and answering 35 sends
     * parentId 35 with secondId 21.
     */
    private fun replyTo(item: BookCommentListBean) {
        val dialog = InputDialog(requireActivity(), getString(R.string.common_reply) + "：" + item.userName)
        // The typed text becomes the message; parentId and parentUserId point at the row being
        // answered, and rootId always points at the head comment.
        dialog.setListener { content ->
            EasyHttp.post(this).api(
                BookCommentReplyApi().setUserId(UserManager.getInstance().userId).setParentId(item.id)
                    .setParentUserId(item.userId).setInterType("2").setMessage(content)
                    .setRootId(body.id).setSecondId(if (item.id == body.id) 0 else if (item.isSecondComment == 1) item.id else item.replyId)
            ).request(object : SimpleHttpCallback<HttpData<Void>>() {
                override fun onSucceed(result: HttpData<Void>?) {
                    // On code 0 the whole list reloads; otherwise the server's message is shown
                    // and nothing reloads.
                    if (result?.code == 0) load() else ToastUtils.show(result?.message)
                }
            })
        }
        dialog.show()
    }
}
