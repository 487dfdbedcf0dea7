/*
 * Drives the settings screen: it shows and clears the cache size, and opens the privacy, user and
 * SDK agreement pages, push settings and the account screen. It also logs the user out and cancels
 * automatic renewal. initView finds the bars, hides the exit and account bars for users who are
 * not logged in, and routes every clickable row to onClick, which dispatches by view id. initData
 * shows the current cache size and asks the server for the renewal agreement status, which decides
 * whether the auto-renew bar is visible. Confirming cancellation calls unSignAgreement, and a
 * successful call re-runs loadAgreementStatus so the bar follows the server state. onResume
 * reapplies the login-based visibility each time the screen comes back.
 */
package com.zenvalor.read.ui.activity;

import android.view.View;

import com.zenvalor.base.widget.layout.SettingBar;
import com.zenvalor.lib.base.BaseDialog;
import com.zenvalor.lib.base.app.AppActivity;
import com.zenvalor.lib.http.model.HttpData;
import com.yd.lib.http.model.http.HttpApi;
import com.zenvalor.lib.imgloader.ImageLoader;
import com.zenvalor.read.R;
import com.zenvalor.read.http.api.LogoutApi;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

import com.hjq.http.request.HttpRequest;

import com.hjq.http.EasyHttp;

import com.hjq.http.listener.OnHttpListener;

import aop.SingleClick;

import user.UserManager;

import event.EventMessage;

import callback.SimpleHttpCallback;

import tools.CacheUtil;
import tools.ThreadPool;

import dialog.ConfirmDialog;

import manager.AppSession;

import dialog.MessageDialog;

import com.hjq.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import com.alibaba.android.arouter.launcher.ARouter;

public final class SettingActivity extends AppActivity {
    public SettingBar cacheBar;
    public SettingBar exitBar;
    public SettingBar logoutBar;
    /**
     * Shown only while the server reports agreementStatus 1.
     */
    public SettingBar autoRenewBar;

    @Override
    public void initData() {
        // The right-hand text of the cache row holds the size string computed by CacheUtil.
        cacheBar.setRightText(CacheUtil.getTotalCacheSize(this));
        loadAgreementStatus();
    }

    @Override
    public void initView() {
        cacheBar = findViewById(R.id.sb_setting_cache);
        exitBar = findViewById(R.id.sb_setting_exit);
        logoutBar = findViewById(R.id.sb_setting_logout);
        autoRenewBar = findViewById(R.id.sb_setting_autoRenew);
        // The exit and account rows are hidden for users who are not logged in, because both act
        // on the current account.
        exitBar.setVisibility(UserManager.getInstance()
                .isNotLoggedIn() ? View.GONE : View.VISIBLE);
        logoutBar.setVisibility(UserManager.getInstance().isNotLoggedIn() ? View.GONE : View.VISIBLE);
        // Each id listed here is handled by a branch in onClick.
        setOnClickListener(R.id.sb_setting_agreement,
                R.id.sb_setting_autoRenew,
                R.id.sb_setting_cache,
                R.id.sb_setting_exit,
                R.id.sb_setting_useragreement,
                R.id.sb_setting_logout,
                R.id.sb_setting_sdk_list,
                R.id.sb_setting_push);
    }

    @Override
    public int getLayoutId() {
        return R.layout.setting_activity;
    }

    /**
     * onClick compares the view id against each registered row in turn, and at most one branch
     * runs per click.
     */
    @SingleClick
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.sb_setting_autoRenew) {
            // Only the confirm button triggers unSignAgreement; cancel just closes the dialog.
            new ConfirmDialog.ConfirmDialogBuilder(this).setContent("确认取消自动续费功能？")
                    .setOnClickListener(R.id.tv_ui_cancel, (dialog, v) -> dialog.dismiss())
                    .setOnClickListener(R.id.tv_ui_confirm, (dialog, v) -> {
                        dialog.dismiss();
                        unSignAgreement();
                    })
                    .show();
        } else if (view.getId() == R.id.sb_setting_push) {
            // Opens a route by its path string with slide-in and slide-out animations.
            ARouter.getInstance().build("/model_user_setting/push_setting")
                    .withTransition(R.anim.bs_right_in_activity,
                            R.anim.bs_right_out_activity).navigation(this);
        } else if (view.getId() == R.id.sb_setting_agreement) {
            BrowserActivity.start(this, getString(R.string.str_privacy_agreement));
        } else if (view.getId() == R.id.sb_setting_useragreement) {
            BrowserActivity.start(this, getString(R.string.str_user_agreement));
        } else if (view.getId() == R.id.sb_setting_cache) {
            new ConfirmDialog.ConfirmDialogBuilder(this).setContent(getString(R.string.mine_whether_clear_cache))
                    .setOnClickListener(R.id.tv_ui_cancel, (dialog, v) -> dialog.dismiss())
                    .setOnClickListener(R.id.tv_ui_confirm, (dialog, v) -> {
                        dialog.dismiss();
                        // The memory cache is cleared right away. File and disk caches are cleared
                        // on the thread pool, and the size refresh is posted only after both
                        // finish, so the label shows the size after clearing.
                        ImageLoader.getInstance().clearMemoryCache(getActivity());
                        ThreadPool.getInstance().execute(() -> {
                            CacheUtil.clearAllCache(getActivity());
                            ImageLoader.getInstance().clearDiskCache(getActivity());
                            post(() -> {
                                refreshCacheSize();
                            });
                        });
                    }).show();
        } else if (view.getId() == R.id.sb_setting_exit) {
            new MessageDialog.Builder(getActivity()).setTitle(R.string.common_exit_sure)
                    .setMessage(R.string.mine_no_reading_record_exit)
                    .setConfirm(R.string.common_confirm_exit)
                    .setCancel(getString(R.string.common_cancel))
                    .setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            // The logout request carries the current token, read before any local
                            // state is cleared.
                            HttpRequest<?> request = EasyHttp.post(SettingActivity.this).api(
                                    new LogoutApi().setToken(UserManager.getInstance().getToken()));
                            request.request(new OnHttpListener<HttpData<Void>>() {
                                @Override
                                public void onSucceed(HttpData<Void> result) {
                                    // Local state is cleared only after the server call succeeds.
                                    // The user info and token are emptied, the user is marked as a
                                    // guest, the analytics profile is signed off, the session is
                                    // reset and event 22 is broadcast before the screen closes.
                                    UserManager.getInstance().setUserInfo(null);
                                    UserManager.getInstance().setToken(null);
                                    UserManager.getInstance().setGuest(true);
                                    MobclickAgent.onProfileSignOff();
                                    ToastUtils.show("已退出登录");
                                    AppSession.getInstance().reset();
                                    EventBus.getDefault().post(EventMessage.of(22));
                                    finish();
                                }

                                // On failure the user stays logged in locally and no message is
                                // shown.
                                @Override
                                public void onFail(Exception e) {

                                }
                            });
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {

                        }
                    }).show();
        } else if (view.getId() == R.id.sb_setting_logout) {
            // This row opens the account screen through a route instead of acting on its own.
            ARouter.getInstance().build("/model_user_setting/accountSafeActivity")
                    .withTransition(R.anim.bs_right_in_activity,
                            R.anim.bs_right_out_activity).navigation(this);
        } else if (view.getId() == R.id.sb_setting_sdk_list) {
            BrowserActivity.start(this, getString(R.string.str_sdk_agreement));
        }
    }

    /**
     * Recomputes the cache size after clearing; it runs inside the posted callback.
     */
    private void refreshCacheSize() {
        cacheBar.setRightText(CacheUtil.getTotalCacheSize(getActivity()));
    }


    /**
     * Sends the current user id to the cancel-renewal endpoint. On success it re-queries the
     * status rather than hiding the bar directly. On failure it shows the server message, and a
     * null result is ignored silently.
     */
    public final void unSignAgreement() {
        HttpApi.create("order/unSignAgreement")
                .addParam("userId", UserManager.getInstance().getUserId())
                .execute(this, new SimpleHttpCallback<HttpData<Void>>() {
                    @Override
                    public void onSucceed(HttpData<Void> result) {
                        if (result != null && result.isSuccess()) {
                            loadAgreementStatus();
                        } else {
                            if (result!=null)
                            ToastUtils.show(result.getMessage());
                        }
                    }
                });
    }

    /**
     * Login state can change while other screens are on top, so the row visibility is recalculated
     * here.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The null guard covers calls that happen before initView has assigned the bars.
        if(exitBar!=null&&logoutBar!=null){
            exitBar.setVisibility(UserManager.getInstance()
                    .isNotLoggedIn() ? View.GONE : View.VISIBLE);
            logoutBar.setVisibility(UserManager.getInstance().isNotLoggedIn() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Queries the renewal status only for logged-in users and hides the bar otherwise. A status of
     * 1 shows the bar and any other integer hides it. A missing key or a failed request leaves the
     * visibility unchanged, and a JSON parse error hides the bar.
     */
    public final void loadAgreementStatus() {
        if (!UserManager.getInstance().isNotLoggedIn()) {
            HttpApi.create("order/userAgreementStatus")
                    .addParam("userId", UserManager.getInstance().getUserId())
                    .execute(this, new OnHttpListener<HttpData<JSONObject>>() {
                        @Override
                        public void onSucceed(HttpData<JSONObject> result) {
                            if (result != null && result.getData() != null) {
                                try {
                                    if (result.getData() != null && result.getData().has("agreementStatus")) {
                                        int agreementStatus = result.getData().getInt("agreementStatus");
                                        autoRenewBar.setVisibility(agreementStatus == 1 ? View.VISIBLE : View.GONE);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    autoRenewBar.setVisibility(View.GONE);
                                }
                            }
                        }

                        @Override
                        public void onFail(Exception e) {

                        }
                    });
        } else {
            autoRenewBar.setVisibility(View.GONE);
        }
    }
}
