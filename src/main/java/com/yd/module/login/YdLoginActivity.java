/*
 * Runs the login screen, which offers SMS-code login by phone and WeChat login, and returns the
 * outcome to its caller. A WeChat press goes through SocialSdk, lands in onPlatformLoginSuccess,
 * and posts the WeChat code via loginWithWechat. If the server asks for a phone to be bound, the
 * code is stored, the WeChat option is hidden, and the next phone login sends it in bind mode.
 * Every successful login then fetches user info, enables push, starts user sync, posts an event,
 * stores the preference type and finishes with a result. Both login paths require the agreement
 * checkbox to be ticked first.
 */
package com.yd.module.login;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.yd.base.info.UserInfo;
import com.zenvalor.base.widget.view.CountdownView;
import com.yd.base.widget.view.PhoneCode;
import com.zenvalor.read.app.AppApplication;
import com.zenvalor.lib.base.app.AppActivity;
import com.zenvalor.lib.http.model.HttpData;
import com.yd.lib.http.model.IHttpListener;
import com.yd.lib.http.model.http.HttpApi;
import com.yd.umeng.Platform;

import okhttp3.Call;

import user.UserManager;

import callback.SimpleHttpCallback;

import repository.UserSync;
import repository.UserInfoRepository;

import textutil.TextUtilsKt;

import channel.ChannelNames;

import preference.PreferenceStore;
import preference.PreferenceType;

import com.hjq.toast.ToastUtils;

import app.push.LoginHelper;
import app.push.PushManager;
import app.push.SocialSdk;

import analytics.event.StatsReporter;

import org.greenrobot.eventbus.EventBus;

import event.EventMessage;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvalor.read.R;

@Route(path = "/model_login/Login", extras = 43537)
public final class YdLoginActivity extends AppActivity implements LoginHelper.LoginCallback {

    /**
     * agreed mirrors the agreement checkbox and gates SMS sending, phone login and WeChat login;
     * phoneValid is what onClick checks before it sends an SMS code.
     */
    public boolean agreed = false, phoneValid = false;
    /**
     * receiveVip and vipKey come from the launching intent in initData, and are used only after a
     * successful login to claim the VIP grant.
     */
    public boolean receiveVip;
    /**
     * pendingWechatCode and bindMode are set together only when a WeChat login needs a bound
     * phone; while bindMode is non-empty, phone login sends type "5" and the stored WeChat code.
     */
    public String pendingWechatCode, bindMode;
    public String vipKey;
    public TextView agreementText, phoneHint;
    public View wechatButton, wechatLoginLayout;
    public UserManager sessionManager;
    public CountdownView countdownView;
    public PhoneCode codeInput;
    public EditText phoneInput;
    public ViewGroup loginBody, codeLayout;
    public CardView codeButton;
    public ImageView agreeCheck;
    /**
     * The extra key under which finishWithResult stores the boolean login outcome for the caller.
     */
    public String loginSuccessAction = "login_success";//成功返回


    // Handles the result of a WeChat login attempt.
    private void handleWechatLoginResult(String code, HttpData<UserInfo> response) {
        // Success goes on to the shared post-login step, which fetches the full user info before
        // the screen finishes.
        if (response.isSuccess()) {
            navigateAfterLogin();
        } else if (response.getCode() == 110005) {
            // WeChat account needs a bound phone number
            wechatLoginLayout.setVisibility(View.GONE);
            ToastUtils.show(getString(R.string.login_binding_phone));
            // The code is kept so that the next loginWithPhoneCode sends it in place of the
            // channel name, linking the verified phone to this WeChat account.
            pendingWechatCode = code;
            bindMode = "5";
        } else if (response.getMessage() != null && response.getMessage().contains(getString(R.string.str_phone_off))) {
            // Phone number is unavailable, needs to change phone
            finishWithResult(false);
            ToastUtils.show(response.getMessage() + getString(R.string.login_change_phone_login));
        } else {
            // Falls back to a fixed retry message when the server gives no text.
            ToastUtils.show(TextUtils.isEmpty(response.getMessage()) ? "登录失败请重试~" : response.getMessage());
        }
    }

    @Override
    public void onPlatformError(Platform platform, Throwable error) {
        ToastUtils.show(getString(R.string.login_party_error) + error.getMessage());
    }

    @Override
    public void onPlatformLoginSuccess(Platform platform, LoginHelper.LoginData userInfo) {
        // Only WeChat results are acted on; other platforms are ignored here.
        if (platform == Platform.WECHAT) {
            loginWithWechat(userInfo.getCode());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.yd_login_activity;
    }

    @Override
    public void initData() {
        // Both values are read from the launching extras; receiveVip defaults to false, so without
        // the extra no VIP claim is made.
        receiveVip = getBoolean("receiveVip", false);
        vipKey = getString("vip_key");
    }

    @Override
    public void initView() {
        loginBody = findViewById(R.id.ll_login_body);
        codeLayout = findViewById(R.id.ll_getcode);
        phoneInput = findViewById(R.id.et_login_phone);
        phoneHint = findViewById(R.id.tv_phone);
        codeInput = findViewById(R.id.et_safe_code);
        wechatButton = findViewById(R.id.iv_login_wechat);
        codeButton = findViewById(R.id.cv_code);
        countdownView = findViewById(R.id.cv_safe_countdown);
        agreementText = findViewById(R.id.acceptTv);
        wechatLoginLayout = findViewById(R.id.ll_wx);
        agreeCheck = findViewById(R.id.ivAcceptSelect);

        sessionManager = UserManager.getInstance();

        // All four views share the onClick below, which tells them apart by reference.
        setOnClickListener(countdownView, wechatButton, codeButton, agreeCheck);
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Exactly 11 characters turns the send-code button to the accent colour; any other
                // length turns it grey, for example 10 digits after a deletion.
                if (s.length() == 11) {
                    phoneValid = true;
                    codeButton.setCardBackgroundColor(ContextCompat.getColor(YdLoginActivity.this, R.color.color_6B63FF));
                } else {
                    codeButton.setCardBackgroundColor(Color.parseColor("#EBEBEB"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // PhoneCode calls onSuccess once the code is fully entered, so login starts without a
        // separate submit button.
        codeInput.setOnInputListener(new PhoneCode.OnInputListener() {
            @Override
            public void onInput() {

            }

            @Override
            public void onSuccess(String code) {
                loginWithPhoneCode();
            }
        });
        setupAgreementLinks();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The WeChat SDK returns its result through this activity's result callback, so it must be
        // forwarded here or the platform listener is never called.
        SocialSdk.handleActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // The countdown view is also a target, so tapping it resends the code through the same
        // checks.
        if (v == codeButton || v == countdownView) {
            if (phoneValid)
                sendSmsCode();
        } else if (v == agreeCheck) {
            agreed = !agreed;
            // The icon is swapped after the flag flips, so it always shows the new state.
            agreeCheck.setImageDrawable(getResources().getDrawable(agreed ? R.drawable.icon_select_on : R.drawable.icon_select_off));
        } else if (v == wechatButton) {
            if (!agreed) {
                ToastUtils.show(getString(R.string.str_choose_agreement));
                return;
            }
            Platform type = Platform.WECHAT;
            // Login is only started when the WeChat app is installed; otherwise a toast is shown
            // and nothing else happens.
            if (!SocialSdk.isAppInstalled(this, type)) {
                ToastUtils.show(getString(R.string.str_no_install_wx));
                return;
            }
            SocialSdk.loginPlatform(this, type, this);
        }
    }


    // Submits phone and code for login.
    public final void loginWithPhoneCode() {
        String phoneCode = codeInput.getPhoneCode();
        String phone = phoneInput.getText().toString();
        // Checks run in this order: the code, then the agreement, then the phone, so only the
        // first failing check is reported.
        if (TextUtils.isEmpty(phoneCode)) {
            ToastUtils.show(getString(R.string.str_code_login));
            return;
        }
        if (!agreed) {
            ToastUtils.show(getString(R.string.str_choose_agreement));
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(R.string.common_phone_input_hint);
            return;
        }
        // In bind mode, both the login type and the last type argument are "5", and the stored
        // WeChat code replaces the app's channel name; otherwise both are "1" and the channel is
        // sent.
        UserInfoRepository.login(this.getApplicationContext(), !TextUtils.isEmpty(bindMode) ? "5" : "1",
                phone,
                phoneCode,
                !TextUtils.isEmpty(pendingWechatCode) ? pendingWechatCode : ChannelNames.getChannel(AppApplication.instance), !TextUtils.isEmpty(bindMode) ? "5" : "1",
                -9 == UserManager.getInstance().getPreferenceType() ? null : UserManager.getInstance().getPreferenceType(), new IHttpListener<HttpData<UserInfo>>() {
                    @Override
                    public void onStart(Call call) {
                        IHttpListener.super.onStart(call);
                    }

                    @Override
                    public void onSucceed(HttpData<UserInfo> data) {
                        // Success is reported to analytics as a phone or WeChat login, depending
                        // on whether bindMode is set, before moving to the post-login step.
                        if (data.isSuccess()) {
                            StatsReporter.dispatch(YdLoginActivity.this, "login_slyd", StatsReporter.newBuilder().addParam("login_type", !TextUtils.isEmpty(bindMode) ? getString(R.string.str_wx_login) : getString(R.string.str_phone_login))
                                    .addParam("request_result", getString(R.string.result_success)).getParams());
                            navigateAfterLogin();
                        } else if (data.getMessage() != null && data.getMessage().contains(getString(R.string.str_phone_off))) {
                            // The server's phone-off message sends the user back from the code
                            // step to the phone entry step.
                            loginBody.setVisibility(View.VISIBLE);
                            codeLayout.setVisibility(View.GONE);
                            ToastUtils.show(data.getMessage() + getString(R.string.login_change_phone_login));
                        } else {
                            // Any other refusal is shown to the user and reported to analytics
                            // with the server message as the reason.
                            ToastUtils.show(TextUtils.isEmpty(data.getMessage()) ? "登录失败请重试~" : data.getMessage());
                            StatsReporter.dispatch(YdLoginActivity.this, "login_slyd", StatsReporter.newBuilder().addParam("login_type", !TextUtils.isEmpty(bindMode) ? getString(R.string.str_wx_login) : getString(R.string.str_phone_login))
                                    .addParam("request_result", getString(R.string.result_fail))
                                    .addParam("fail_reason", data.getMessage()).getParams());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        IHttpListener.super.onFail(e);
                        // A failed request is only logged to analytics with the exception message;
                        // no extra toast is shown here beyond what the default onFail does.
                        StatsReporter.dispatch(YdLoginActivity.this, "login_slyd", StatsReporter.newBuilder().addParam("login_type", !TextUtils.isEmpty(bindMode) ? getString(R.string.str_wx_login) : getString(R.string.str_phone_login))
                                .addParam("request_result", getString(R.string.result_fail))
                                .addParam("fail_reason", e.getMessage()).getParams());
                    }

                    @Override
                    public void onEnd(Call call) {
                        IHttpListener.super.onEnd(call);
                    }
                });
    }

    // Sends SMS code to the provided phone number.
    public final void sendSmsCode() {
        if (!agreed) {
            ToastUtils.show(getString(R.string.str_choose_agreement));
            return;
        }
        // The length is checked again at send time; a wrong length shakes the field and shows an
        // error instead of sending a request.
        if (phoneInput.getText().toString().length() != 11) {
            phoneInput.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.login_shake_anim));
            ToastUtils.show(R.string.common_phone_input_error);
            return;
        }
        HttpApi.post(this).api("userInfo/ApiSendSms/sendSms")
                .param("userMobile", phoneInput.getText().toString())
                .param("codeLength", 4)
                .request(new SimpleHttpCallback<HttpData<Void>>() {
                    @Override
                    public void onFail(Exception e) {
                        ToastUtils.show(R.string.http_network_error);
                    }

                    @Override
                    public void onSucceed(HttpData<Void> data) {
                        if (data.isSuccess()) {
                            ToastUtils.show(R.string.common_code_send_hint);
                            // On success, the phone entry step is swapped for the code entry step,
                            // the hint shows the formatted number, and the resend countdown
                            // starts.
                            loginBody.setVisibility(View.GONE);
                            codeLayout.setVisibility(View.VISIBLE);
                            phoneHint.setText(getString(R.string.common_code_send_num, TextUtilsKt.formatPhone(phoneInput.getText().toString())));
                            countdownView.start();
                            if (codeInput != null) {
                                // Focus goes to the inner text field of PhoneCode so that typing
                                // can begin at once.
                                codeInput.findViewById(R.id.et_code).requestFocus();
                            }
                        } else {
                            // Here the message must equal the phone-off string exactly, unlike the
                            // contains check used after login; any other failure leaves the screen
                            // unchanged and silent.
                            if (data.getMessage() != null && data.getMessage().equals(getString(R.string.str_phone_off))) {
                                loginBody.setVisibility(View.VISIBLE);
                                codeLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    // Sets up clickable links for agreements.
    public final void setupAgreementLinks() {
        // The spans use fixed character ranges, 6 to 12 and 13 to 19, of the text taken from the
        // layout, so that text must keep its wording for the links to cover the right words.
        SpannableString spannableString = new SpannableString(agreementText.getText().toString());
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens the shared web page route with the user agreement address from resources.
                ARouter.getInstance()
                        .build("/model_web_comment/common_web")
                        .withString("url", getString(R.string.str_user_agreement))
                        .navigation(YdLoginActivity.this);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Both links are drawn in the accent colour without underline, overriding the
                // default link style.
                ds.setColor(ContextCompat.getColor(YdLoginActivity.this, R.color.color_6B63FF));
                ds.setUnderlineText(false);
            }
        }, 6, 12, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Same route as the first link, but loading the privacy policy address.
                ARouter.getInstance()
                        .build("/model_web_comment/common_web")
                        .withString("url", getString(R.string.str_privacy_agreement))
                        .navigation(YdLoginActivity.this);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(YdLoginActivity.this, R.color.color_6B63FF));
                ds.setUnderlineText(false);
            }
        }, 13, 19, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());//否则点击无效
        agreementText.setHighlightColor(Color.parseColor("#36969696"));//设置点击时的高亮颜色
        agreementText.setText(spannableString);
    }

    // Logs in using WeChat authorization code.
    public final void loginWithWechat(String code) {
        if (!agreed) {
            ToastUtils.show(getString(R.string.str_choose_agreement));
            return;
        }
        // WeChat login always uses type "5" with no phone or SMS code; the callback keeps the code
        // so it can be stored if a phone binding is required.
        UserInfoRepository.login(this.getApplicationContext(), "5", null, null, code, "5", -9 == UserManager.getInstance().getPreferenceType() ? null : UserManager.getInstance().getPreferenceType(), data -> handleWechatLoginResult(code, data));
    }

    // Fetches user info and completes login.
    public final void navigateAfterLogin() {
        // Login success alone does not finish the screen; the user info must be fetched first, and
        // the result goes to handleLoginSuccess.
        UserInfoRepository.fetchUserInfo(data -> handleLoginSuccess(data));
    }

    // Handles the result of a successful login.
    private void handleLoginSuccess(HttpData<UserInfo> response) {
        // Only a response code of 0 runs the completion steps; any other code leaves the screen
        // open.
        if (response.getCode() == 0) {
            sessionManager.setGuest(false);
            // Push, user sync, the login event and the stored preference type are all set up
            // before the screen closes, so listeners see a logged-in user.
            PushManager.enablePush(getApplicationContext());
            UserSync.start(ApplicationLifecycle.getInstance(), UserManager.getInstance().getUserId());
            EventBus.getDefault().post(EventMessage.of(0));
            // The preference type read here is the value just loaded from the user info fetch.
            PreferenceStore.save(this.getApplicationContext(), PreferenceType.of(UserManager.getInstance().getPreferenceType()));
            if (receiveVip)
                UserInfoRepository.receiveVip(vipKey, 500L);
            finishWithResult(true);
        }
    }

    // Finishes the current activity and sets the result.
    public final void finishWithResult(boolean isSuccess) {
        Intent data = new Intent();
        data.putExtra(loginSuccessAction, isSuccess);
        // RESULT_OK is sent even when the login fails; callers must read the boolean extra to
        // learn the outcome.
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onPlatformStart(Platform platform) {

    }

    @Override
    public void onPlatformCancel(Platform platform) {

    }
}
