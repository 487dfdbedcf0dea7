/*
 * Shows a top-anchored dialog that sells a VIP purchase with a choice of two payment channels,
 * then creates an order on the server and hands it to PayManager. Init inflates the layout, builds
 * the PayManager and wires the clicks. Tapping openVip either routes a logged-out user to login or
 * runs pay(), which reports a stats event, configures payHelper and posts the order request.
 * PayManager reports the outcome through the PayCallback methods. Each outcome dismisses the
 * dialog, which releases payHelper. Call setData before showing the dialog so that the price and
 * configId used for the order are set.
 */
package io.legado.app.ui.dialogs

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.push.SocialSdk
import analytics.event.StatsReporter
import com.hjq.shape.layout.ShapeRelativeLayout
import com.hjq.shape.view.ShapeButton
import com.zenvalor.base.http.api.PayBean
import com.yd.base.info.UserInfo
import com.zenvalor.lib.base.BaseDialog
import com.zenvalor.lib.base.app.AppActivity
import com.zenvalor.lib.http.model.HttpData
import com.yd.lib.http.model.IHttpListener
import com.yd.lib.http.model.http.HttpApi
import com.yd.umeng.Platform
import io.legado.app.R
import okhttp3.Call
import user.UserManager
import appinfo.AppInfo
import display.DisplayUtils
import repository.UserInfoRepository
import callback.SimpleHttpCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.toast.ToastUtils
import org.greenrobot.eventbus.EventBus
import event.EventMessage
import pay.PayManager

class ChapterEndVipDialog {

    /**
     * The Builder implements PayManager.PayCallback so the payment outcome comes back to it.
     */
    class Builder(context: Context?) : BaseDialog.Builder<Builder>(context), PayManager.PayCallback {
        /**
         * Stays 0 until setData runs, and is sent as payConfigId.
         */
        private var configId: Int = 0
        /**
         * The lazy views are only looked up on first use, and init first touches them after
         * setContentView, so the lookups run against the inflated layout.
         */
        private val openVip: ShapeButton by lazy {
            findViewById<ShapeButton>(R.id.openVip)
        }
        private val endVideo : TextView by lazy {
            findViewById<TextView>(R.id.end_video_tv)
        }
        private val ivClose : ImageView by lazy {
            findViewById<ImageView>(R.id.ivClose)
        }
        private val wxPay : ShapeRelativeLayout by lazy {
            findViewById<ShapeRelativeLayout>(R.id.wx_pay_llt)
        }
        private val zfbPay : ShapeRelativeLayout by lazy {
            findViewById<ShapeRelativeLayout>(R.id.zfb_pay_llt)
        }
        private val wxPayImg : ImageView by lazy{
            findViewById<ImageView>(R.id.wxPayImg)
        }
        private val zfbPayImg : ImageView by lazy {
            findViewById<ImageView>(R.id.zfbPayImg)
        }
        /**
         * Defaults to 2, so pay() sends Alipay unless the WeChat row was tapped.
         */
        private var payType = 2
        private var pageName : String = ""
        /**
         * These defaults hold until setData replaces them.
         */
        private var mPrice = "10"
        private var mTime = "5"
        private var payTitle = "章尾弹窗支付"
        private var payHelper : PayManager? = null
        init {
            setContentView(R.layout.reader_dialog_chapter_end_vip)
            setGravity(Gravity.TOP)
            setYOffset(DisplayUtils.dp2px(140))
            // Taps outside don't close it, so the close icon and the payment callbacks are the
            // paths shown here that dismiss it.
            setCanceledOnTouchOutside(false)
            // For any other kind of context, pageName stays empty and is passed to PayManager and
            // the stats event that way.
            if (context is AppActivity) {
                pageName = context.pageName()
            }
            // pageName must already be read from the activity here, because PayManager receives it
            // at construction.
            payHelper = PayManager(activity, this, pageName, dialogName()).register()
            ivClose.setOnClickListener {
                dismiss()
            }

            // 11 = WeChat Pay
            wxPay.setOnClickListener {
                payType = 11
                wxPayImg.visibility = View.VISIBLE
                zfbPayImg.visibility = View.GONE
            }

            // 2 = Alipay
            zfbPay.setOnClickListener {
                payType = 2
                wxPayImg.visibility = View.GONE
                zfbPayImg.visibility = View.VISIBLE
            }

            openVip.setOnClickListener {
                // A logged-out user is sent to the login route and no order is created; a second
                // tap after login is needed to pay.
                if (UserManager.getInstance().isNotLoggedIn()) {
                    ARouter.getInstance().build("/model_login/Login").navigation(getContext())
                    return@setOnClickListener
                }
                pay()
            }
        }

        // 支付
        private fun pay() {
            // The stats event is dispatched before the WeChat check, so it is still sent when
            // WeChat turns out to be missing.
            val params = StatsReporter.newBuilder().addParam("referer_pageName", pageName)
                .addParam("order_type", getString(R.string.open_vip))
                .addParam("card_type", payTitle)
                .addParam("payment_amount", mPrice)
                .getParams()
            StatsReporter.dispatch(activity, "payOrder_slyd", params)

            if (payType == 11 && !SocialSdk.isAppInstalled(context, Platform.WECHAT)) {
                ToastUtils.show(getString(R.string.str_no_install_wx))
                return
            }
            // Setting these before the request means later calls to reportFail or startPay see the
            // current title, price, page and order type.
            payHelper?.setPayTitle(payTitle)?.setPrice(mPrice)?.setPageName(pageName)?.setOrderType(getString(R.string.open_vip))

            HttpApi.post(dialog)
                .api("order/createPay/v2")
                .param("userId", UserManager.getInstance().getUserId())
                .param("orderType", 13)
                .param("payConfigId", configId)
                .param("payType", payType)
                .param("packageName", AppInfo.getPackageName())
                .param("osType", 1)
                .param("screenType", 1)
                .request(object : SimpleHttpCallback<HttpData<PayBean>>() {
                    override fun onEnd(call: Call) {
                        super.onEnd(call)
                        call.cancel()
                    }

                    override fun onFail(e: Exception) {
                        ToastUtils.show(R.string.str_pay_fail)
                        payHelper?.reportFail(getString(R.string.str_pay_fail), e.message)
                    }

                    override fun onSucceed(data: HttpData<PayBean>?) {
                        // Paying starts only when data is non-null, its code is 0 and its payload
                        // exists. For example, a reply with code 1 just toasts its message, and a
                        // null reply toasts a null message.
                        if (data != null && data.getCode() == 0 && data.getData() != null) {
                            payHelper?.startPay(payType, data.getData())
                        } else {
                            ToastUtils.show(data?.getMessage())
                        }
                    }

                })

        }

        /**
         * Every payment callback ends here, so payHelper is released once the dialog closes.
         */
        override fun dismiss() {
            super.dismiss()
            payHelper?.release()
        }

        override fun paymentCanceled() {
            ToastUtils.show(getString(com.yd.lib.base.R.string.str_pay_cancel))
            dismiss()
        }

        override fun paymentFailed() {
            ToastUtils.show(getString(com.yd.lib.base.R.string.str_pay_fail))
            dismiss()
        }

        override fun paymentSucceed() {
            ToastUtils.show(getString(com.yd.base.R.string.str_pay_success))
            dismiss()
            // The user info is refetched after a successful payment. The event is posted from
            // onEnd because onSucceed is left empty.
            UserInfoRepository.fetchUserInfo(object : IHttpListener<HttpData<UserInfo>> {
                override fun onEnd(call: Call) {
                    call.cancel()
                    EventBus.getDefault().post(EventMessage.of(10))
                }

                override fun onSucceed(data: HttpData<UserInfo>?) {
                }
            })
        }

        @SuppressLint("SetTextI18n")
        fun setData(price: String, time: String, configId: Int) : Builder{
            mPrice = price
            this.configId = configId
            // mTime falls back to "5" when time is empty, and the label shows it.
            mTime = time.ifEmpty { "5" }
            openVip.text = "￥${price}元立即开通"
            endVideo.text = "看视频免${mTime}分钟广告"
            return this
        }

        override fun dialogId(): Int {
            return 9
        }

        /**
         * This name is also passed to PayManager in init.
         */
        override fun dialogName(): String {
            return "dialog_chapter_end"
        }
    }
}
