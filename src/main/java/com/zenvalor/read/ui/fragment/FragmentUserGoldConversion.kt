/*
 * Loads a list of gold-exchange items from the server, shows them in a list and lets the user
 * redeem one. initView creates the RecyclerView and its adapter, and initData then shows loading
 * and fetches the list, so the adapter is in place before any response fills it. Tapping an item's
 * conversion button does one of two things: it opens a reader-background picker, whose choice is
 * written into the reading config and preferences, or it asks for confirmation and posts an
 * exchange request. A successful exchange shows the item's toast and notifies the host withdrawal
 * activity.
 */
package com.zenvalor.read.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tracking.Tracker
import com.hjq.http.lifecycle.ApplicationLifecycle
import com.yd.base.widget.StatusLayout
import com.zenvalor.lib.base.app.AppFragment
import com.zenvalor.lib.http.model.HttpData
import com.zenvalor.read.R
import com.zenvalor.read.bean.GoldConversionBean
import com.zenvalor.read.http.api.GoldExchangeApi
import com.yd.read.ui.activity.YDActivityWithdrawal
import com.zenvalor.read.ui.adapter.GoldConversionAdapter
import callback.SimpleHttpCallback
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener
import io.legado.app.easyhttp.apis.ConversionApi
import io.legado.app.help.config.ReadBookConfig
import io.legado.app.ui.dialogs.SelectReaderBgDialog
import io.legado.app.utils.putPrefBoolean
import io.legado.app.utils.putPrefInt
import io.legado.app.utils.putPrefString
import dialog.MessageDialog
import okhttp3.Call
import status.StatusLayoutHost
import com.hjq.toast.ToastUtils
import user.UserManager

class FragmentUserGoldConversion : AppFragment<YDActivityWithdrawal>(), StatusLayoutHost {

    companion object {

        /**
         * Attaches an empty arguments Bundle, so nothing is passed in.
         */
        fun newInstance(): FragmentUserGoldConversion {
            val fragment = FragmentUserGoldConversion()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The JvmName keeps this property's generated getter from clashing with the getStatusLayout()
     * override below.
     */
    @get:JvmName("statusLayoutView") private val statusLayout by lazy { findViewById<StatusLayout>(R.id.hl_status_hint) }

    private val recyclerView: RecyclerView? by lazy { findViewById(R.id.recycler_view) }

    private var bgDialogBuilder: SelectReaderBgDialog.Builder? = null

    private var adapter: GoldConversionAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_gold_conversion
    }

    override fun initView() {
        recyclerView?.layoutManager = LinearLayoutManager(context)

        adapter = GoldConversionAdapter()
        recyclerView?.adapter = adapter
        // Only clicks on the view with id tv_conversion act; clicks on other child views of a row
        // do nothing.
        adapter?.setOnViewClickListener { view, position ->
            if (view.id == R.id.tv_conversion) {
                // Items with exchangeType 3 open the background picker, and no exchange request is
                // sent from this branch.
                if (adapter!!.getItem(position).exchangeType == 3) {// 背景
                    // The picker callback sets the chosen picture as the current background with
                    // type 2, persists it, and only then refreshes the background using the
                    // returned flag.
                    bgDialogBuilder = SelectReaderBgDialog.Builder(context, 1) { flag, url, pic, picColor, isVip ->
                        ReadBookConfig.durConfig.setCurBg(2, pic)
                        saveReaderBackground(url, pic, picColor, isVip)
                        ReadBookConfig.upBg(flag)
                    }
                    // The referer is set to this page's name before the dialog is shown.
                    bgDialogBuilder!!.setRefererName(pageName())

                    bgDialogBuilder!!.show()
                } else {
                    // The prompt is built by joining the confirm text, the item's productMoney, a
                    // hint, the item title and a closing string.
                    MessageDialog.Builder(context).setTitle(getString(R.string.reader_conversion))
                        .setMessage(getString(R.string.reader_conversion_sure) + adapter!!.getItem(position).productMoney + getString(R.string.reader_gold_exchange_hint) + adapter!!.getItem(position).title + getString(R.string.common_ma))
                        .setOnClickListener(R.id.tv_ui_cancel) { dialog, _: View ->
                            dialog.dismiss()
                        }
                        .setOnClickListener(R.id.tv_ui_confirm) { dialog, _: View ->
                            dialog.dismiss()
                            // Sends the item id, plus a success toast made of the item title
                            // followed by the "exchanged" suffix.
                            requestConversion(adapter!!.getItem(position).id, adapter!!.getItem(position).title + getString(R.string.mine_exchange_ed))
                        }.show()
                }


            }
        }

    }

    override fun pageName(): String {
        return getString(R.string.p_name_jbdh)
    }

    override fun initData() {
        // The loading state stays up until a callback of loadExchangeList calls showComplete,
        // showLayout or showError.
        showLoading()
        loadExchangeList()

    }

    override fun getStatusLayout(): StatusLayout {
        return statusLayout!!
    }


    /**
     * 保存自定义背景配置
     */
    private fun saveReaderBackground(bgUrl: String, bgImg: String, bgColor: String, bgIsVip: Boolean) {
        // Both selections are reset to -1, and readBgType below is set to 2, the same type passed
        // to setCurBg in the picker callback.
        Tracker.getContext().putPrefInt("readStyleSelect", -1)
        Tracker.getContext().putPrefInt("ReadBgColor", -1)
        Tracker.getContext().putPrefString("readBg", bgImg)
        Tracker.getContext().putPrefString("readImageBg", bgImg)
        // A colour without '#', such as "FFFFFF" or an empty string, falls back to "#FFFFFF",
        // while "#333333" is stored as is.
        if (bgColor.contains("#")) {
            Tracker.getContext().putPrefString("readImageColor", bgColor)
        } else {
            Tracker.getContext().putPrefString("readImageColor", "#FFFFFF")
        }

        Tracker.getContext().putPrefBoolean("readBgIsVip", bgIsVip)
        // The background URL itself is used as the preference key, with the image as its value.
        Tracker.getContext().putPrefString(bgUrl, bgImg)
        Tracker.getContext().putPrefInt("readBgType", 2)
    }

    private fun requestConversion(id: Int, message: String) {
        // The request is bound to the application lifecycle rather than to this fragment, so the
        // activity cast below uses a safe call.
        EasyHttp.post(ApplicationLifecycle.getInstance())
            .api(ConversionApi().setUserId(UserManager.getInstance().getUserId())!!.setId(id))
            .request(object : SimpleHttpCallback<HttpData<*>>() {

                override fun onSucceed(data: HttpData<*>?) {
                    // A null response or an empty server message is ignored entirely, even when
                    // the code is 0.
                    if (data != null && !TextUtils.isEmpty(data.getMessage())) {
                        // Code -1 shows a fixed "already exchanged today" toast instead of the
                        // server's message.
                        if (data.getCode() == -1) {
                            ToastUtils.show("您今天已经兑换过了，明天再来哦")
                            return
                        }
                        if (data.getCode() != 0) { ToastUtils.show(data.getMessage()); return }
                        // Any other non-zero code is a refusal (e.g. too little gold), shown as the
                        // server's message. The message is the item title plus a suffix, so the
                        // success path runs unless both are empty.
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtils.show(message)
                            (activity as YDActivityWithdrawal?)?.onConversionSucceed()
                        }
                    }
                }

                // Failures are silent, and the user sees no toast.
                override fun onFail(e: Exception) {
                }


            })
    }


    private fun loadExchangeList() {
        EasyHttp.get(this).api(GoldExchangeApi()).request(object : OnHttpListener<HttpData<List<GoldConversionBean>>> {
            override fun onSucceed(data: HttpData<List<GoldConversionBean>>?) {
                data?.apply {
                    // The list is replaced with the response data before the code decides which
                    // layout to show.
                    adapter!!.setList(getData())
                    if (adapter != null && adapter!!.itemCount > 0) {
                        showComplete()
                        return
                    }
                    // An empty list shows the empty-state icon and the "no exchange" text.
                    showLayout(ContextCompat.getDrawable(activity!!, R.drawable.icon_book_empty), getString(R.string.mine_no_exchange), null)
                }
            }

            override fun onFail(e: Exception?) {
                // 显示错误提示
                if (adapter == null || adapter!!.itemCount == 0) {
                    // The error view appears only when nothing is listed yet, so a failed reload
                    // keeps the items already shown.
                    showError(null)
                }
            }

            override fun onEnd(call: Call?) {
                super.onEnd(call)
                // An empty adapter keeps the empty layout or the error the handlers showed; anything
                // else shows content. A null adapter counts as not empty here.
                if (adapter?.itemCount != 0) {
                    showComplete()
                }
            }
        })
    }
}
