/*
 * Runs the phone-verification step of closing an account: it shows the signed-in user's mobile
 * number masked, sends an SMS code from the countdown view, and submits the typed code to close
 * the account. initView fills in the masked number and adds a text watcher that keeps the confirm
 * button enabled only while the input has the configured code length. onClick sends taps either to
 * sendCode or, after checking that length again, to submitUnregister. Both requests read the
 * mobile number from UserManager at call time. A successful close clears the token, the stored
 * user data and the analytics profile, then posts an event and finishes.
 */
package com.zenvalor.read.ui.fragment

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvalor.base.widget.view.CountdownView
import com.zenvalor.lib.base.app.AppFragment
import com.zenvalor.lib.http.model.HttpData
import com.zenvalor.read.R
import com.zenvalor.read.http.api.UserLogOffApi
import com.zenvalor.read.http.api.UserLogOffCodeApi
import com.zenvalor.read.ui.activity.UnregistActivity
import com.umeng.analytics.MobclickAgent

import com.hjq.http.EasyHttp

import com.hjq.http.listener.OnHttpListener

import user.UserManager

import aop.SingleClick
import aop.CallbackAspect

import event.EventMessage

import callback.SimpleHttpCallback

import com.hjq.toast.ToastUtils

import org.greenrobot.eventbus.EventBus

import network.HttpClient

@Route(path = "/model_user_setting/unregis")
class UnregisPhoneFragment : AppFragment<UnregistActivity>() {
    /**
     * Each view is found lazily on first access and is nullable, so every use goes through a safe
     * call.
     */
    private val safePhone: TextView? by lazy { findViewById(R.id.tv_safe_phone) }
    private val codeInput: EditText? by lazy { findViewById(R.id.et_safe_code) }
    private val countdown: CountdownView? by lazy { findViewById(R.id.cv_safe_countdown) }
    private val confirm: TextView? by lazy { findViewById(R.id.tv_ui_confirm) }

    override fun getLayoutId(): Int {
        return R.layout.unregis_phone_fragment
    }

    override fun initView() {
        val user = UserManager.getInstance().userInfo
        if (user != null) {
            user.mobile?.let {
                // Numbers shorter than 11 characters are not masked, and the view keeps its layout
                // text. For 12345678901 the view shows 123****8901.
                if (it.length < 11) return@let
                safePhone?.text = java.lang.String.format("%s****%s",
                    it.substring(0, 3),
                    it.substring(it.length - 4)
                )
            }
        }
        // Registers this fragment as the click handler for both views, so their taps arrive in
        // onClick.
        setOnClickListener(countdown, confirm)
        codeInput?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // The button state is recomputed on every edit; until the first edit it keeps whatever
            // state the layout gives it.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                refreshConfirmButton()
            }
        })
    }

    override fun initData() {

    }

    @SingleClick
    override fun onClick(view: View) {
        when (view.id) {
            R.id.cv_safe_countdown -> sendCode()
            R.id.tv_ui_confirm -> {
                // The length is checked again here, so a tap with a code of the wrong length shows
                // a hint and sends nothing.
                if (codeInput?.text.toString().length != resources.getInteger(R.integer.sms_code_length)) {
                    ToastUtils.show(R.string.common_code_error_hint)
                    return
                }
                submitUnregister()
            }
        }
    }

    override fun pageName(): String {
        return getString(R.string.p_name_zxzh_txsjh)
    }

    /**
     * 发送验证码
     */
    private fun sendCode() {
        // This checks the displayed text, which is 11 characters (3 digits, four asterisks, 4
        // digits) only when initView masked a full number. Otherwise the field shakes, a hint is
        // shown and no request is made.
        if (safePhone?.text.toString().length != 11) {
            safePhone?.startAnimation(
                AnimationUtils.loadAnimation(
                    context,
                    R.anim.login_shake_anim
                )
            )
            ToastUtils.show(R.string.common_phone_input_error)
            return
        }
        // The mobile number sent is read from UserManager again, not taken from the masked view.
        EasyHttp.post(this).api(
            UserLogOffCodeApi()
                .setUserMobile(UserManager.getInstance().userInfo.mobile)
        ).request(object : SimpleHttpCallback<HttpData<Void?>>() {
            override fun onSucceed(data: HttpData<Void?>) {
                // A response whose body is not a success neither shows the toast nor starts the
                // countdown.
                if (data.isSuccess()) {
                    // 发送成功
                    ToastUtils.show(R.string.common_code_send_hint)
                    countdown?.start()
                }
            }

            // A request failure still starts the countdown, but shows no toast here.
            override fun onFail(e: Exception) {
                countdown?.start()
            }
        })
    }

    /**
     * 注销账号
     */
    private fun submitUnregister() {
        EasyHttp.post(this)
            .api(
                UserLogOffApi().setVerifyCode(codeInput?.text.toString())
                    .setUserMobile(UserManager.getInstance().userInfo.mobile)
            )
            .request(object : OnHttpListener<HttpData<Void?>> {
                // Failures are ignored by this listener, so the user gets no message from it.
                override fun onFail(e: Exception) {}

                @CallbackAspect
                override fun onSucceed(data: HttpData<Void?>) {
                    // On code 0 the steps run in this order: clear the token and cookie, sign off
                    // analytics, reset the user info and the WeChat callback, set the return-home
                    // flag, post event 22, finish, then toast.
                    if (data.code == 0) {
                        HttpClient.clearTokenAndCookie(attachActivity);
                        MobclickAgent.onProfileSignOff()
                        UserManager.getInstance().setUserInfo(null)
                        UserManager.getInstance().setWetChatRegisterCall(null)
                        UserManager.getInstance().isReturnAppHome = true

                        EventBus.getDefault().post(EventMessage.of(22))
                        finish()
                        ToastUtils.show(getString(R.string.mine_cancellation_success))
                    } else if (data.code == 110007) {
                        ToastUtils.show(getString(R.string.common_code_error_hint))
                    } else {
                        ToastUtils.show(data.getMessage().toString())
                    }
                }
            })
    }

    /**
     * The button is enabled only on an exact length match. With a configured length of 6, inputs
     * of 5 or 7 characters disable it and grey it out.
     */
    private fun refreshConfirmButton() {
        if (codeInput?.text.toString().length != resources.getInteger(R.integer.sms_code_length)) {
            confirm?.isEnabled = false
            confirm?.setBackgroundColor(
                ContextCompat.getColor(
                    attachActivity,
                    R.color.color_CFCFCF
                )
            )
        } else {
            confirm?.isEnabled = true
            confirm?.setBackgroundColor(
                ContextCompat.getColor(
                    attachActivity,
                    R.color.color_6B63FF
                )
            )
        }
    }

}
