/*
 * Runs a membership purchase screen: it shows the user's header, loads the payment channels, then
 * loads the membership products, and finally creates an order and hands it to PayManager. On first
 * load, control flows as initData → loadPayChannels → loadMemberCombo, so products are fetched
 * after a channel has been preselected. The same chain reruns on an event with code 0 and after a
 * successful payment. The handlers share the chosen channel (payType, renewType), the chosen
 * product (selectedProduct), the two product lists and the agreement flag, and onClick checks them
 * before createOrder runs. Analytics events go out through StatsReporter when the page opens, on
 * channel and product taps, and when an order is created.
 */
package com.zenvalor.read.ui.activity;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.g.gysdk.GYManager;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.shape.view.ShapeButton;
import com.zenvalor.base.http.api.BookOrederApi;
import com.zenvalor.base.http.api.PayBean;
import com.zenvalor.base.info.ConfigVipBean;
import com.zenvalor.base.info.PayBookInfoBean;
import com.yd.base.info.UserInfo;
import com.yd.base.widget.StatusLayout;
import com.zenvalor.base.widget.layout.PageActionBar;
import com.zenvalor.lib.base.BaseDialog;
import com.zenvalor.lib.base.adapters.UserVipPayAdapter;
import com.zenvalor.lib.base.adapters.VipIntroductionAdapter;
import com.zenvalor.lib.base.app.AppActivity;
import com.zenvalor.lib.http.model.HttpData;
import com.yd.lib.http.model.IHttpListener;
import com.yd.lib.http.model.http.HttpApi;
import com.zenvalor.lib.imgloader.ImageLoader;
import com.zenvalor.module.login.GyLoginActivity;
import com.yd.module.login.YdLoginActivity;
import com.zenvalor.read.R;
import com.zenvalor.read.bean.BaseConfig;
import com.zenvalor.read.bean.VipPayTypeBean;
import com.zenvalor.read.http.api.ConfigApi;
import com.zenvalor.read.ui.adapter.VipPayTypeAdapter;
import com.yd.umeng.Platform;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.ThreadMode;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.hjq.http.request.HttpRequest;

import com.hjq.http.EasyHttp;

import com.hjq.http.listener.OnHttpListener;

import user.UserManager;

import status.StatusLayoutHost;

import event.EventMessage;

import pay.PayManager;

import callback.SimpleHttpCallback;

import repository.UserInfoRepository;

import dialog.ConfirmDialog;

import dialog.DialogFactory;

import com.hjq.toast.ToastUtils;

import app.push.SocialSdk;

import analytics.event.StatsReporter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import anim.AnimStyles;

import com.alibaba.android.arouter.launcher.ARouter;

import appinfo.AppInfo;

/**
 * Route path under which ARouter opens this screen; callers may pass the extras "referer_pageName"
 * and "pay_book_info", which initView reads.
 */
@Route(path = "/model_user_setting/down_UserVipChargeActivity")
public final class UserVipChargeActivity extends AppActivity implements OnItemClickListener, StatusLayoutHost, PayManager.PayCallback {
    UserVipPayAdapter vipPayAdapter;
    VipIntroductionAdapter introAdapter;
    private StatusLayout mStatusLayout;

    private ImageView userHead;
    private TextView usernameText, vipDesText, welfareText,acceptText;
    private RecyclerView payTypeRecycler, payRecycler, comboRecycler;
    private DialogFactory.LoadingDialog loadingDialog;
    private PageActionBar actionBar;
    private ImageView coverImage;

    VipPayTypeAdapter payTypeAdapter;
    PayBookInfoBean payBookInfo;
    CheckBox agreeCheckBox;
    private ShapeButton confirmButton;
    /**
     * Mirrors the agreement checkbox. It becomes true when the box is ticked or the agreement
     * dialog is accepted, and onClick shows that dialog instead of ordering while it is false.
     */
    private boolean agreed;
    /**
     * Last built agreement text. It is shown under the button and reused as the confirm dialog
     * content, so the dialog shows the service-only or service-plus-renewal version depending on
     * the last updateAgreementText call.
     */
    private SpannableString agreementText;
    /**
     * Product the order will be placed for. It stays null until the server flags one, the user
     * taps one, or refreshProductList picks one, and onClick refuses to proceed while it is null.
     */
    ConfigVipBean.ProductListBean selectedProduct;
    /**
     * payType -1 means no channel has been chosen, and onClick then stops with a toast. renewType
     * holds the chosen channel's renew type, and 0 makes refreshProductList show the monthly-only
     * list.
     */
    private int payType = -1, renewType = 0;
    private PayManager payManager;
    /**
     * comboList holds every product from the last combo response, and monthlyList holds only those
     * whose renew type is 0. monthlyList is cleared and refilled on each combo load.
     */
    private List<ConfigVipBean.ProductListBean> comboList = new ArrayList<>(),
            monthlyList = new ArrayList<>();
    private String refererPageName;

    @Override
    public int getLayoutId() {
        return R.layout.vip_activity;
    }

    @Override
    protected void initView() {
        // PayManager receives this activity as its PayCallback, so payment outcomes come back
        // through paymentCanceled, paymentFailed and paymentSucceed.
        payManager = new PayManager(getActivity(), this).init();
        refererPageName = getIntent().getStringExtra("referer_pageName");
        // When the extra is missing, payBookInfo stays null, and createOrder later passes that
        // null to setBookInfo.
        final Serializable serializable = this.getIntent().getSerializableExtra("pay_book_info");
        if (serializable != null) {
            payBookInfo = (PayBookInfoBean) serializable;
        }
        StatsReporter.dispatch(this.getActivity(), "pg_payOrder_slyd", StatsReporter
                .newBuilder()
                .addParam("referer_pageName", refererPageName)
                .getParams());
        acceptText = findViewById(R.id.acceptTv);
        actionBar = findViewById(R.id.page_action_bar);
        // The right action of the bar opens the purchase record screen.
        actionBar.setRightAction(R.id.right, v -> openVipRecord(v));
        comboRecycler = findViewById(R.id.rl);
        payRecycler = findViewById(R.id.RvPay);
        vipDesText = findViewById(R.id.vip_user_des);
        confirmButton = findViewById(R.id.confirm_pay);
        welfareText = findViewById(R.id.vip_welfare_tv);
        usernameText = findViewById(R.id.username);
        userHead = findViewById(R.id.userHead);
        payTypeRecycler = findViewById(R.id.pay_type_rlv);
        coverImage = findViewById(R.id.ivVipCover);
        mStatusLayout = findViewById(R.id.status_layout);
        agreeCheckBox = findViewById(R.id.checkbox);
        // Checkbox changes only update the agreed flag; nothing else is re-evaluated.
        agreeCheckBox.setOnCheckedChangeListener((compoundButton, b) -> onAgreeChanged(compoundButton, b));
        loadingDialog = new DialogFactory.LoadingDialog(this);
        vipPayAdapter = new UserVipPayAdapter();
        payTypeAdapter = new VipPayTypeAdapter();
        payTypeAdapter.setOnItemClickListener((adapter, view, position) -> onPayTypeSelected(adapter, view, position));
        introAdapter = new VipIntroductionAdapter();
        // Tapping an item in the benefits grid shows loadingDialog, which loadMemberCombo fills
        // with the server's VIP tips.
        introAdapter.setOnItemClickListener((adapter, view, position) -> showLoadingDialog(adapter, view, position));
        vipPayAdapter.setOnItemClickListener(this);
        // Products scroll horizontally in one row, while the benefit items are laid out four per
        // row.
        payRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        comboRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        payRecycler.setAdapter(vipPayAdapter);
        payTypeRecycler.setAdapter(payTypeAdapter);
        comboRecycler.setAdapter(introAdapter);
        // Pulses the pay button between 85% and 100% of its size around its centre. With an 800 ms
        // duration and REVERSE repeat, one grow-and-shrink cycle takes 1.6 s and repeats
        // indefinitely.
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                0.85f, 1f,0.85f, 1f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(800);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        confirmButton.startAnimation(scaleAnimation);
        // Routes these clicks to onClick, which has a branch only for the confirm button; the
        // agreement text reacts through its own link spans.
        setOnClickListener(acceptText,confirmButton);
    }

    private void openVipRecord(View v) {
        ARouter.getInstance().build("/model_user_setting/open_vip_record")
                .withTransition(R.anim.bs_right_in_activity, R.anim.bs_right_out_activity)
                .navigation(this);
    }

    /**
     * Handles a tap on a payment channel. Tapping the already selected channel is ignored, so the
     * product list is not rebuilt.
     */
    private void onPayTypeSelected(BaseQuickAdapter adapter, View view, int position) {
        if (position == payTypeAdapter.getSelectedPosition()) return;
        payTypeAdapter.setSelectedPosition(position);
        payTypeAdapter.notifyDataSetChanged();
        final VipPayTypeBean payTypeBean = (VipPayTypeBean) adapter.getItem(position);
        if (payTypeBean != null) {
            // The channel's renew type decides which product list refreshProductList shows, so it
            // is stored before that call.
            renewType = payTypeBean.getRenewType();
            refreshProductList();
            payType = payTypeBean.getPayType();
            StatsReporter.dispatch(this.getActivity(), "clk_view_slyd", StatsReporter
                    .newBuilder()
                    .addParam("module_type", "pay_mode")
                    .addParam("full_type", payType)
                    .getParams());
        }
    }

    private void showLoadingDialog(BaseQuickAdapter adapter, View view, int position) {
        loadingDialog.show();
    }

    private void onAgreeChanged(CompoundButton compoundButton, boolean isChecked) {
        agreed = isChecked;
    }

    @Override
    public void onClick(View view) {
        // Checks run in a fixed order: login, channel, product, then agreement, and the first one
        // that fails stops the purchase.
        if (view == confirmButton) {
            // If the user is not logged in, a login screen has been started and this tap is
            // dropped, so the user must tap again after logging in.
            if (checkLoginRequired()) return;
            if (payType == -1) {
                // Toast: please choose a payment method.
                ToastUtils.show("请选择支付方式");
                return;
            }
            if (selectedProduct != null) {
                if (!agreed) {
                    // Without agreement, a dialog with the current agreement text is shown. Cancel
                    // just closes it, and the agree button continues through onAgreeConfirmed.
                    final ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(this)
                            .setContent(agreementText)
                            .setText(R.id.tv_ui_confirm, "同意")
                            .setOnClickListener(R.id.tv_ui_cancel, (dialog, button) -> dismissDialog(dialog, button))
                            .setOnClickListener(R.id.tv_ui_confirm, (dialog, button) -> onAgreeConfirmed(dialog, button));
                    builder.show();
                } else {
                    createOrder(selectedProduct);
                }
            } else {
                // Toast: please choose the membership plan to open.
                ToastUtils.show("请选择要开通的会员套餐");
            }
        }
    }

    /**
     * Accepting in the dialog counts as ticking the box. Both the flag and the checkbox are set,
     * so a later tap on the button skips the dialog, and then the order is created for the
     * currently selected product.
     */
    private void onAgreeConfirmed(BaseDialog dialog, View view) {
        dialog.dismiss();
        agreed = true;
        agreeCheckBox.setChecked(true);
        createOrder(selectedProduct);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (payManager != null) {
            // The null check covers the case where the screen is destroyed before initView created
            // the manager.
            payManager.release();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage messageEvent) {
        // Only code 0 is handled. It reloads the avatar and name and restarts the
        // channel-then-products load; other codes are ignored.
        switch (messageEvent.code) {
            case 0:
                ImageLoader.getInstance().loadAvatar(userHead,UserManager.getInstance().getUserInfo().getHead());
                // Shows the nickname, falling back to the user name when the nickname is null or
                // empty.
                usernameText.setText(TextUtils.isEmpty(UserManager.getInstance().getUserInfo().getNickName())
                        ? UserManager.getInstance().getUserInfo().getUserName() :
                        UserManager.getInstance().getUserInfo().getNickName());
                loadPayChannels();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        // Puts the status layout into its loading state. A successful loadMemberCombo switches it
        // to complete, and a failure of either request switches it to empty.
        showLoading();
        ImageLoader.getInstance().loadAvatar(userHead,
                UserManager.getInstance().getUserInfo().getHead());
        usernameText.setText(TextUtils.isEmpty(UserManager.getInstance().getUserInfo().getNickName())
                ? UserManager.getInstance().getUserInfo().getUserName()
                : UserManager.getInstance().getUserInfo().getNickName());
        loadPayChannels();
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Re-tapping the selected product does nothing.
        if (position == vipPayAdapter.getSelectedPosition()) {
            return;
        }
        // selectedProduct is assigned before the null check, so a null item clears the selection
        // and onClick will then ask for a product.
        selectedProduct = vipPayAdapter.getItem(position);
        if (selectedProduct != null) {
            vipPayAdapter.setSelectedPosition(position);
            vipPayAdapter.notifyDataSetChanged();
            introAdapter.setList(selectedProduct.getVipTips());
            // The label reads "confirm agreement and pay N yuan"; for example, a product money of
            // 30 gives "确认协议并支付30元".
            confirmButton.setText("确认协议并支付" + selectedProduct.getProductMoney() + "元");
            // The auto-renew agreement is added only when the current channel has renew type 1 and
            // the product's own renew type is non-zero. For example, channel 1 with product 0
            // shows only the service agreement.
            if (renewType == 1 && selectedProduct.getRenewType() != 0) {
                updateAgreementText(true);
            } else {
                updateAgreementText(false);
            }
            StatsReporter.dispatch(this.getActivity(), "clk_view_slyd", StatsReporter
                    .newBuilder()
                    .addParam("module_type", "card_meal")
                    .addParam("full_id", selectedProduct.getId())
                    .getParams());
        }
    }

    @Override
    public void paymentCanceled() {
        ToastUtils.show(getString(R.string.str_pay_cancel));
    }

    @Override
    public void paymentFailed() {
        ToastUtils.show(getString(R.string.str_pay_fail));
    }

    /**
     * Reloads the plans and fetches the user profile again. When that fetch ends, an EventMessage
     * with code 10 is posted and the channel list is reloaded, which in turn loads the plans a
     * second time.
     */
    @Override
    public void paymentSucceed() {
        loadMemberCombo();
        ToastUtils.show(getString(R.string.str_pay_success));
        // 刷新用户信息
        UserInfoRepository.fetchUserInfo(new IHttpListener<HttpData<UserInfo>>() {
            @Override
            public void onSucceed(HttpData<UserInfo> result) {

            }

            @Override
            public void onEnd(Call call) {
                call.cancel();
                EventBus.getDefault().post(EventMessage.of(10));
                loadPayChannels();
            }
        });
    }

    private void loadMemberCombo() {
        // Fetches the plan configuration for the current user id. A non-zero code or missing data
        // returns silently and leaves the status layout as it was.
        HttpApi.get("/config/v2/memberComboConfig").param("userId", UserManager.getInstance().getUserId())
                .request(ApplicationLifecycle.getInstance(), new OnHttpListener<HttpData<ConfigVipBean>>() {
                    @Override
                    public void onSucceed(HttpData<ConfigVipBean> result) {
                        ConfigVipBean bean = result.getData();
                        if (result.getCode() != 0 || bean == null) {
                            return;
                        }
                        showComplete();

                        // The loading dialog receives the VIP tips it shows when a benefit item is
                        // tapped.
                        loadingDialog.setVipTips(bean.getVipTips());
                        comboList = bean.getComboList();
                        // 更新会员信息
                        vipDesText.setText(result.getData().getVipTitle());
                        monthlyList.clear();
                        // One pass builds monthlyList and also applies the server's default. Every
                        // product with selected status 1 becomes selectedProduct, so if several
                        // are flagged, the last one and its index win.
                        if (comboList != null && !comboList.isEmpty()) {
                            for (int index = 0; index < comboList.size(); index++) {
                                ConfigVipBean.ProductListBean productListBean = comboList.get(index);
                                if (productListBean.getRenewType() == 0) {
                                    monthlyList.add(productListBean);
                                }
                                if (productListBean.getSelectedStatus() == 1) {
                                    selectedProduct = productListBean;
                                    introAdapter.setList(selectedProduct.getVipTips());
                                    confirmButton.setText("确认协议并支付" + selectedProduct.getProductMoney() + "元");
                                    vipPayAdapter.setSelectedPosition(index);
                                    // The server-chosen product gets the auto-renew agreement text
                                    // here, regardless of its own renew type.
                                    updateAgreementText(true);
                                }
                            }
                        }
                        // The full list is shown here whatever channel is selected. Switching
                        // channel later goes through refreshProductList, which narrows the list to
                        // monthlyList for renew type 0.
                        vipPayAdapter.setList(comboList);
                        // VIP level 1 switches the header texts to the brown palette, and any
                        // other level switches them to grey.
                        updateTextColors(bean.getUserVipLevel() == 1);
                        // Uses the server's card image when a URL is given, otherwise the bundled
                        // ic_vip_sign drawable.
                        if (!TextUtils.isEmpty(bean.getUserVipCardUrl())) {
                            ImageLoader.getInstance().load(coverImage, bean.getUserVipCardUrl());
                        } else {
                            coverImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_vip_sign));
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        showEmpty();
                    }
                });
    }

    /**
     * Asks the config API (type 1) for the current user's settings and shows the VIP dialog when
     * the first returned entry has comment status 1. An empty list, a non-zero code or a failure
     * does nothing.
     */
    private void checkCommentStatus() {
        HttpRequest httpRequest = EasyHttp.post(this)
                .api(new ConfigApi()
                        .setConfigType(1)
                        .setUserId(UserManager.getInstance().getUserId() + ""));
        httpRequest.request(new OnHttpListener<HttpData<List<BaseConfig>>>() {
            @Override
            public void onSucceed(HttpData<List<BaseConfig>> result) {
                if (result.isSuccess() && result.getCode() == 0) {
                    if (result.getData() != null && result.getData().size() > 0) {
                        BaseConfig baseConfig = result.getData().get(0);
                        if (baseConfig.commentStatus == 1) {
                            showVipDialog();
                        }
                    }
                }
            }

            @Override
            public void onFail(Exception e) {

            }
        });
    }

    private void loadPayChannels() {
        // Loads the payment channels and preselects one before loading plans, so payType and
        // renewType are set when the plans arrive.
        HttpApi.get("/config/getPayChannelList").request(ApplicationLifecycle.getInstance(), new OnHttpListener<HttpData<List<VipPayTypeBean>>>() {
            @Override
            public void onSucceed(HttpData<List<VipPayTypeBean>> result) {
                if (result.getCode() != 0 || result.getData() == null) {
                    return;
                }
                final List<VipPayTypeBean> data = result.getData();
                payTypeAdapter.setList(data);
                // Preselects the first channel whose renew type is 1, or index 0 if there is none.
                // For example, renew types [0, 1, 1] select index 1, and [0, 0] select index 0.
                int checkPosition = 0;
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getRenewType() == 1) {
                        checkPosition = i;
                        break;
                    }
                }
                payTypeAdapter.setSelectedPosition(checkPosition);
                payTypeAdapter.notifyDataSetChanged();
                payType = (data.get(checkPosition).getPayType());
                renewType = (data.get(checkPosition).getRenewType());
                // Plans load only after a successful channel response; a failed channel request
                // shows the empty state and loads no plans.
                loadMemberCombo();
            }

            @Override
            public void onFail(Exception e) {
                showEmpty();
            }
        });
    }

    private void updateTextColors(boolean hasLight) {
        if (hasLight) {
            usernameText.setTextColor(ContextCompat.getColor(this,R.color.color_3E230B));
            vipDesText.setTextColor(ContextCompat.getColor(this, R.color.color_A27B48));
            welfareText.setTextColor(ContextCompat.getColor(this, R.color.color_6F4721));
        } else {
            usernameText.setTextColor(ContextCompat.getColor(this,R.color.color_333333));
            welfareText.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
            vipDesText.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
        }
    }

    /**
     * Returns true when no user is logged in, after starting a login screen, so the caller must
     * abort. GyLoginActivity is used when GYManager reports a valid pre-login result, and
     * YdLoginActivity otherwise.
     */
    private boolean checkLoginRequired() {
        if (UserManager.getInstance().isNotLoggedIn()) {
            if(GYManager.getInstance().isPreLoginResultValid()){
                startActivity(new Intent(UserVipChargeActivity.this.getContext(), GyLoginActivity.class));
            }else{
                startActivity(new Intent(this, YdLoginActivity.class));
            }
            return true;
        }
        return false;
    }

    private void createOrder(ConfigVipBean.ProductListBean selectedProduct) {
        // The order event is reported before the WeChat check, so it is sent even when the order
        // is then abandoned.
        StatsReporter.dispatch(this.getActivity(), "payOrder_slyd", StatsReporter
                .newBuilder()
                .addParam("referer_pageName", refererPageName)
                .addParam("order_type", getString(R.string.open_vip))
                .addParam("card_type", selectedProduct.getTitle())
                .addParam("payment_amount", selectedProduct.getProductMoney())
                .getParams());
        // 11 is the WeChat pay type, which needs the WeChat app
        if (payType == 11 && !SocialSdk.isAppInstalled(this, Platform.WECHAT)) {
            ToastUtils.show(getString(R.string.str_no_install_wx));
            return;
        }
        // PayManager gets the title, amount, description, book info and referer before the
        // request, so they are in place when startPay is called from the callback.
        payManager.setTitle(selectedProduct.getTitle())
                .setAmount(selectedProduct.getProductMoney() + "")
                .setDesc(getString(R.string.open_vip))
                .setBookInfo(payBookInfo)
                .setReferer(refererPageName);
        // Creates the order on the server with order type 1 for the chosen product and channel;
        // osType is sent as the string "1".
        EasyHttp.post(this).api(new BookOrederApi()
                .setUserId(UserManager.getInstance().getUserId())
                .setOrderType(1)
                .setPayConfigId(selectedProduct.getId())
                .setPayType(payType)
                .setPackageName(AppInfo.getPackageName())
                .setOsType("1"))
                .request(new SimpleHttpCallback<HttpData<PayBean>>() {
                        @Override
                        public void onSucceed(HttpData<PayBean> data) {
                            // Payment starts only for a zero code with a payload. The channel is
                            // passed as 2 when payType is 2, and as 1 for every other channel.
                            if (data != null && data.getCode() == 0 && data.getData() != null) {
                                //支付
                                payManager.startPay(payType == 2 ? 2 : 1, data.getData());
                            } else {
                                // Shows the server's message for a non-zero code or an empty
                                // payload.
                                ToastUtils.show(data.getMessage());
                            }
                        }

                        @Override
                        public void onFail(Exception e) {
                            // A failed order request shows a toast and also shows PayManager's
                            // result view with the order-creation failure text.
                            ToastUtils.show(getString(R.string.str_pay_fail));
                            payManager.showResult(getString(R.string.result_fail), getString(R.string.str_create_order_fail));
                        }
                    });
    }

    /**
     * Rebuilds the product list after a channel change. Renew type 0 shows only monthlyList with
     * the service agreement, and any other renew type shows the full comboList with both
     * agreements.
     */
    private void refreshProductList() {
        if (renewType == 0) {
            updateAgreementText(false);
            vipPayAdapter.setList(monthlyList);
        } else {
            updateAgreementText(true);
            vipPayAdapter.setList(comboList);
        }
        List<ConfigVipBean.ProductListBean> data = vipPayAdapter.getData();
        // An empty list leaves selectedProduct and the button text from the previous list.
        if (!data.isEmpty()) {
            // Picks the first product flagged as selected. Until one is found, each unflagged item
            // resets the choice to index 0, so a list with no flags ends on index 0. For example,
            // flags [0, 0, 1] select index 2, and [0, 0, 0] select index 0.
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getSelectedStatus() == 1) {
                    selectedProduct = data.get(i);
                    vipPayAdapter.setSelectedPosition(i);
                    break;
                } else {
                    selectedProduct = data.get(0);
                    vipPayAdapter.setSelectedPosition(0);
                }
            }
            vipPayAdapter.notifyDataSetChanged();
            introAdapter.setList(selectedProduct.getVipTips());
            confirmButton.setText("确认协议并支付" + selectedProduct.getProductMoney() + "元");
        }
    }

    /**
     * Builds the agreement line with one or two link spans, each opening a browser page for its
     * agreement string resource, and stores it in agreementText for the confirm dialog.
     */
    private void updateAgreementText(boolean showRenewAgreement) {
        final ClickableSpan serviceSpannable = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                BrowserActivity.start(UserVipChargeActivity.this, getString(R.string.str_uservip_agreement));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(UserVipChargeActivity.this, R.color.color_333333));
                ds.setUnderlineText(true);
            }
        };

        final ClickableSpan renewSpannable = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                BrowserActivity.start(UserVipChargeActivity.this, getString(R.string.str_renew_agreement));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(UserVipChargeActivity.this, R.color.color_333333));
                ds.setUnderlineText(true);
            }
        };
        if (showRenewAgreement) {
            agreementText = new SpannableString("已阅读并同意《会员服务协议》和《自动续费协议》");
            // Offsets count characters of the Chinese text. 6 to 14 covers the eight characters of
            // 《会员服务协议》 including its brackets, and 15 to 23 covers 《自动续费协议》, skipping the joining
            // character at 14.
            agreementText.setSpan(serviceSpannable, 6, 14, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            agreementText.setSpan(renewSpannable, 15, 23, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            // Same opening text without the renewal part. Its length is 14, so the span ends
            // exactly at the end of the string.
            agreementText = new SpannableString("已阅读并同意《会员服务协议》");
            agreementText.setSpan(serviceSpannable, 6, 14, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        // LinkMovementMethod lets taps reach the ClickableSpans; without it the links are drawn
        // but do not respond.
        acceptText.setMovementMethod(LinkMovementMethod.getInstance());
        acceptText.setText(agreementText);
    }

    /**
     * Shows a dialog built from the vip_dialog layout, which its iv_dimiss view closes.
     */
    private void showVipDialog() {
        new BaseDialog.Builder<>(this)
                .setContentView(R.layout.vip_dialog)
                .setAnimStyle(AnimStyles.DIALOG)
                .setOnClickListener(R.id.iv_dimiss, (dialog, view) -> dismissImageDialog(dialog, view))
                .show();
    }

    private static void dismissDialog(BaseDialog dialog, View view) {
        dialog.dismiss();
    }

    private static void dismissImageDialog(BaseDialog dialog, View imageView) {
        dialog.dismiss();
    }
    /**
     * Returns the status layout found in initView, as the StatusLayoutHost interface requires.
     */
    @Override
    public StatusLayout getStatusLayout() {
        return mStatusLayout;
    }
}
