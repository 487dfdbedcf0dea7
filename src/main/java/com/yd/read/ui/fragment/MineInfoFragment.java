/*
 * Drives the "mine" tab of the home screen. It binds the signed-in or guest user's profile, VIP
 * state, unread message badge, a server-fed banner carousel and an ad slot, and routes each tap to
 * another screen. initData relies on the banner adapter and ad view that initView creates, so
 * initView has to have run first. Each onResume calls refreshUserInfo, which either shows the
 * logged-out layout and requests a login, or binds the cached profile and then rebinds it from the
 * server reply through onUserInfoResponse and bindUserInfo. bindUserInfo in turn calls
 * updateVipState, which fetches the lowest VIP price for non-VIP users, and loadMessageCount for
 * logged-in users.
 */
package com.yd.read.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.g.gysdk.GYManager;
import com.yd.base.info.UserInfo;
import com.yd.base.widget.HeadCircleImageView;
import com.yd.base.widget.UserInfoView;
import com.yd.base.widget.view.RoundTextView;
import com.zenvalor.lib.base.app.AppFragment;
import com.zenvalor.lib.http.model.HttpData;
import com.yd.lib.http.model.IHttpListener;
import com.yd.lib.http.model.http.HttpApi;
import com.zenvalor.module.login.GyLoginActivity;
import com.yd.module.login.YdLoginActivity;
import com.zenvalor.module.pexin.ADCode;
import com.zenvalor.module.pexin.view.BannerAdView;
import com.yd.read.R;
import com.zenvalor.read.app.AppApplication;
import com.yd.read.bean.BookCaseBannerBean;
import com.yd.read.bean.MinMoneyBean;
import com.yd.read.bean.MsgCountBean;
import com.zenvalor.read.ui.activity.BrowserActivity;
import com.zenvalor.read.ui.activity.HomeActivity;
import com.zenvalor.read.ui.activity.SettingActivity;
import com.yd.read.ui.adapter.YDMineBannerAdapter;
import com.zenvalor.read.widget.MineCommonFunction;
import com.zenvalor.read.widget.MineVoucherView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.alibaba.android.arouter.launcher.ARouter;

import com.hjq.http.listener.OnHttpListener;

import user.UserManager;

import repository.UserInfoRepository;

import textutil.TextUtilsKt;
import util.UserLevelRes;
import helper.BookNavigator;

import channel.ChannelNames;

import analytics.event.StatsReporter;

import event.EventMessage;

import app.api.ApiPaths;

import app.api2.ServerApi;

@Route(path = "/home/page_mine")
public final class MineInfoFragment extends AppFragment<HomeActivity> {
    public HeadCircleImageView headerImage;
    public TextView userDescText;
    public ImageView userLevelImage;
    public TextView vipTitleText;
    public TextView validityTimeText;
    public RoundTextView vipButton;
    public RelativeLayout vipLayout;
    public ImageView userImage;
    public TextView messageCountText;
    public BannerAdView adView;
    public MineVoucherView voucherView;
    public Banner banner;
    public FrameLayout bannerContainer;
    /**
     * Created in initView and shared by three users: the carousel, the click listener set in
     * initData and the page listener, which reads items by position.
     */
    public YDMineBannerAdapter bannerAdapter;
    public MineCommonFunction commonFunction;
    /**
     * Assigned from UserManager.getInstance() in initView and null before that, so code that runs
     * before initView cannot use it.
     */
    public UserManager userManager;
    public UserInfoView userInfoView;
    /**
     * Last profile handed to bindUserInfo. updateVipState reads its validity time, so it must be
     * set before a VIP state is shown.
     */
    public UserInfo userInfo;

    public static MineInfoFragment newInstance() { return new MineInfoFragment(); }

    @Override
    public int getLayoutId() { return R.layout.yd_mine_info_fragment; }

    @Override
    public void initData() {
        // Reports the page view, with the page-name parameter, before any content is loaded.
        StatsReporter.dispatch(getActivity(), "pg_personalCenter_slyd",
                StatsReporter.newBuilder().addParam("page_name", "个人中心页").getParams());
        // Forwards taps to onBannerClick, which ignores null items and picks a target from
        // bannerType.
        this.bannerAdapter.setOnBannerListener((data, position) -> this.onBannerClick(data, position));
        this.loadBanners();
        // The ad slot loads only when ads are enabled and the user is not VIP. Otherwise it is
        // closed, its container restored and the view hidden so it takes no space. onResume
        // repeats this same check.
        if (UserManager.getInstance().isAdEnabled() && !UserManager.getInstance().isVip()) {
            this.adView.loadAd(ADCode.BANNER_MINE_INFO);
        } else {
            this.adView.close();
            this.adView.restoreContainer();
            this.adView.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        this.userManager = UserManager.getInstance();
        this.userDescText = this.findViewById(R.id.tvUserDesc);
        this.adView = this.findViewById(R.id.layoutAd);
        this.headerImage = this.findViewById(R.id.headerIv);
        this.userLevelImage = this.findViewById(R.id.iv_UserLevel);
        this.vipTitleText = this.findViewById(R.id.mine_vip_title);
        this.validityTimeText = this.findViewById(R.id.validityTime);
        this.vipButton = this.findViewById(R.id.mine_vip_bt);
        this.voucherView = this.findViewById(R.id.mine_voucher_view);
        this.commonFunction = this.findViewById(R.id.mine_common_function);
        this.vipLayout = this.findViewById(R.id.rl_vip);
        this.userInfoView = this.findViewById(R.id.rlInfo);
        this.userImage = this.findViewById(R.id.iv_user);
        this.messageCountText = this.findViewById(R.id.tvMessageCount);
        this.banner = this.findViewById(R.id.mine_banner);
        this.bannerContainer = this.findViewById(R.id.mine_banner_rlt);
        this.bannerAdapter = new YDMineBannerAdapter();
        // Ties the carousel's auto-play to this fragment's lifecycle, then attaches the shared
        // adapter and a circle indicator.
        this.banner.addBannerLifecycleObserver(this)
                .setAdapter(this.bannerAdapter)
                .setIndicator(new CircleIndicator(this.getActivity()));
        // Each of these ids is dispatched to onClick below.
        this.setOnClickListener(R.id.mine_recommend_voucher, R.id.mine_read_preference, R.id.mine_read_history, R.id.mine_invited_friend, R.id.rl_vip, R.id.rl_mine_user, R.id.CommentProLl, R.id.btn_mine_setting, R.id.login);
        // A failed load and a user close both close and hide the slot. Only a loaded ad makes it
        // visible; status changes and onClose are ignored.
        this.adView.setOnBannerStatusListener(new BannerAdView.BannerStatusListener() {
            @Override
            public void onFailed() {
                adView.close();
                adView.setVisibility(View.GONE);
            }

            @Override
            public void onLoaded() { adView.setVisibility(View.VISIBLE); }

            @Override
            public void onCloseClick() {
                adView.close();
                adView.setVisibility(View.GONE);
            }

            @Override
            public void statusChange(com.xwuad.sdk.Status status) {}

            @Override
            public void onClose() {}
        });
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // Logged-out users are sent to login instead. Logged-in users open the comments screen
        // with their own id passed as both userId and followerUserId.
        if (vId == R.id.rl_mine_user) {
            if (this.redirectToLoginIfNeeded()) return;
            ARouter.getInstance().build("/model_user_setting/interactive_comments")
                    .withInt("userId", this.userManager.getUserId())
                    .withInt("followerUserId", this.userManager.getUserId())
                    .navigation(this.getContext());
        } else if (vId == R.id.mine_recommend_voucher) {
            // Most branches report the tap through trackButtonClick using the button's label
            // string. The preference branch reports after navigating rather than before.
            this.trackButtonClick(this.getString(R.string.mine_recommend));
            ARouter.getInstance().build("/model_user_setting/recommended_ticket").navigation(this.getAttachActivity());
        } else if (vId == R.id.mine_read_preference) {
            ARouter.getInstance().build("/model_user_setting/preference").navigation(this.getAttachActivity());
            this.trackButtonClick(this.getString(R.string.read_preference));
        } else if (vId == R.id.mine_read_history) {
            this.trackButtonClick(this.getString(R.string.read_histroy));
            ARouter.getInstance().build("/model_user_setting/readhistory").navigation(this.getAttachActivity());
        } else if (vId == R.id.mine_invited_friend) {
            this.trackButtonClick(this.getString(R.string.invit_friend));
            // The invite tap is reported even when the user is then redirected to login instead of
            // reaching the invite page.
            if (this.redirectToLoginIfNeeded()) return;
            BrowserActivity.startUrl(this.getAttachActivity(), ApiPaths.INVITE_FRIENDS_URL, true);
        } else if (vId == R.id.rl_vip) {
            // The VIP entry passes the page name as referer and reports the click as a
            // user_center_vip module view.
            ARouter.getInstance().build("/model_user_setting/down_UserVipChargeActivity")
                    .withString("referer_pageName", "个人中心页")
                    .navigation(this.getAttachActivity());
            StatsReporter.dispatch(this.getActivity(), "clk_view_slyd",
                    StatsReporter.newBuilder().addParam("module_type", "user_center_vip").getParams());
        } else if (vId == R.id.login) {
            // The boolean result is not used; for a logged-in user this tap does nothing.
            this.redirectToLoginIfNeeded();
        } else if (vId == R.id.CommentProLl) {
            // Opens the message list with a right slide-in and slide-out transition pair.
            ARouter.getInstance().build("/mine/page_mine_message")
                    .withTransition(R.anim.bs_right_in_activity, R.anim.bs_right_out_activity)
                    .navigation(this.getAttachActivity());
        } else if (vId == R.id.btn_mine_setting) {
            this.startActivity(SettingActivity.class);
        }
    }

    /**
     * Runs on the main thread and rebuilds the profile only for event code 10; every other code is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) { if (event.code == 10) this.refreshUserInfo(); }

    @Override
    public void onPause() {
        super.onPause();
        // Stops auto-play while the page is hidden. The null check covers a pause that comes
        // before initView has bound the view.
        if (this.banner != null) {
            this.banner.stop();
            this.banner.addOnPageChangeListener(null);
        }
        // Pauses any video playing in the ad slot while the page is not visible.
        if (this.adView != null) this.adView.pauseVideo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the profile every time the page is shown again, so token or VIP changes made
        // elsewhere appear on return.
        this.refreshUserInfo();
        if (this.banner != null) {
            // A page listener is attached before auto-play restarts, so exposure events are
            // reported for pages selected while the page is visible.
            this.addBannerPageListener();
            this.banner.start();
        }
        // Lets the shared function panel update its read status on each resume.
        if (this.commonFunction != null) this.commonFunction.refreshReadStatus();
        if (this.adView != null) {
            if (UserManager.getInstance().isAdEnabled() && !UserManager.getInstance().isVip()) {
                this.adView.loadAd(ADCode.BANNER_MINE_INFO);
            } else {
                this.adView.close();
                this.adView.restoreContainer();
                this.adView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public String pageName() {
        return getString(R.string.home_nav_me);
    }

    public void addBannerPageListener() {
        // Reports an exposure event for each selected page, with the item's content as id and its
        // book name. Positions whose adapter item is null report nothing.
        this.banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (bannerAdapter.getData(position) != null) {
                    BookCaseBannerBean vo = bannerAdapter.getData(position);
                    StatsReporter.dispatch(getActivity(), "exp_adSpace_slyd",
                            StatsReporter.newBuilder().addParam("item_id", vo.content)
                                    .addParam("page_name", "个人中心页")
                                    .addParam("item_name", vo.bookName).getParams());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
    }

    public final void loadBanners() {
        // Posts positionType 8 to the banner list endpoint. The container is shown only for a code
        // 0 reply with at least one item; an empty list, a non-zero code, a null reply or a failed
        // request all hide it. Any code 0 reply, empty or not, is also passed to the adapter.
        HttpApi.post(this)
                .url("book/banner/queryBookBannerList")
                .param("positionType", "8")
                .request(new OnHttpListener<HttpData<List<BookCaseBannerBean>>>() {
                    @Override
                    public void onSucceed(HttpData<List<BookCaseBannerBean>> t) {
                        if (t != null && t.getCode() == 0) {
                            if (t.getData() != null && t.getData().size() > 0) bannerContainer.setVisibility(View.VISIBLE);
                            else bannerContainer.setVisibility(View.GONE);
                            bannerAdapter.setDatas(t.getData());
                        } else {
                            bannerContainer.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFail(Exception e) { bannerContainer.setVisibility(View.GONE); }
                });
    }

    /**
     * Picks the target from bannerType. Type 1 opens a book whose id is content; type 2 opens
     * content as a browser URL; type 3 routes to the special page with content as its ID. Any
     * other type navigates nowhere but is still reported.
     */
    private void onBannerClick(BookCaseBannerBean data, int position) {
        if (data == null) return;
        int vDataBannerType = data.bannerType;
        if (vDataBannerType == 1) {
            // A type-1 item with null, empty or TextUtilsKt-invalid content returns here, before
            // the click report, so such taps are neither opened nor counted.
            if (data.content == null || data.content.equals("")) return;
            if (!TextUtilsKt.isValid(data.content)) return;
            BookNavigator.openBook(this.getAttachActivity(), data.content, "个人中心页", "banner");
        } else if (vDataBannerType == 2) {
            BrowserActivity.start(this.getAttachActivity(), data.content);
        } else if (vDataBannerType == 3) {
            ARouter.getInstance().build("/home/page_special")
                    .withString("ID", data.content)
                    .navigation(this.getAttachActivity());
        }
        // The click report carries content, book name, channel and category for every item that
        // reaches this point.
        StatsReporter.dispatch(getActivity(), "clk_adSpace_slyd", StatsReporter.newBuilder()
                .addParam("item_id", data.content)
                .addParam("item_name", data.bookName)
                .addParam("item_zoon", data.channelName)
                .addParam("item_series", data.categoryName)
                .addParam("page_name", "个人中心页")
                .getParams());
    }

    public final void bindUserInfo(UserInfo userInfo) {
        // Returns early when the host activity is gone, finishing or destroyed, when the profile
        // or either of its info or details parts is missing, or when the views are not bound yet.
        if (this.getActivity() == null || this.getActivity().isFinishing() || this.getActivity().isDestroyed()) return;
        if (userInfo == null || userInfo.getUserInfoVo() == null || userInfo.getUserDetailsVo() == null || this.messageCountText == null || this.userInfoView == null) return;
        // Any exception during binding is swallowed. A failure midway keeps the views already
        // updated and skips the rest.
        try {
            // Logged-in users fetch the unread count; guests have the badge hidden.
            if (!this.userManager.isNotLoggedIn()) this.loadMessageCount();
            else this.messageCountText.setVisibility(View.GONE);
            // Stored before updateVipState runs below, which reads the validity time from this
            // field.
            this.userInfo = userInfo;
            // A medal URL switches the info view to its alternate background and shows the medal;
            // no URL turns the alternate background off.
            if (TextUtils.isEmpty(userInfo.getUserDetailsVo().getMedalUrl())) this.userInfoView.setConversionBg(false);
            else {
                this.userInfoView.setConversionBg(true);
                this.userInfoView.setMedal(userInfo.getUserDetailsVo().getMedalUrl(), 21);
            }
            if (userInfo.getUserDetailsVo() != null) {
                // Guests get the login prompt texts with sex, level and VIP marks hidden.
                // Logged-in users fall back to the signature hint when no description is set, and
                // to the account user name when no nick name is set.
                if (this.userManager.isNotLoggedIn()) {
                    this.userDescText.setText(TextUtils.isEmpty(userInfo.getUserDetailsVo().getDescribe()) ? this.getString(R.string.mine_synchronize_reading_records_login) : userInfo.getUserDetailsVo().getDescribe());
                    this.headerImage.setVisibleVip(false);
                    this.userInfoView.setVisibleSex(false);
                    this.userInfoView.setVisibleUserLevel(false);
                    this.userInfoView.setUserName(this.getString(R.string.mine_login_registration));
                } else {
                    this.userDescText.setText(TextUtils.isEmpty(userInfo.getUserDetailsVo().getDescribe()) ? this.getString(R.string.mine_personal_signature) : userInfo.getUserDetailsVo().getDescribe());
                    this.userInfoView.setUserName(TextUtils.isEmpty(userInfo.getUserDetailsVo().getNickName()) ? userInfo.getUserInfoVo().getUserName() : userInfo.getUserDetailsVo().getNickName());
                    this.userInfoView.setVisibleUserLevel(true);
                    this.headerImage.setVisibleVip(true);
                    // Gender type 1 shows the boy icon and 2 the girl icon; any other value hides
                    // the sex mark.
                    if (userInfo.getUserDetailsVo().getGenderType() == 1) {
                        this.userInfoView.setVisibleSex(true);
                        this.userInfoView.setSexRes(R.drawable.common_ic_boy);
                    } else if (userInfo.getUserDetailsVo().getGenderType() == 2) {
                        this.userInfoView.setVisibleSex(true);
                        this.userInfoView.setSexRes(R.drawable.common_ic_girl);
                    } else {
                        this.userInfoView.setVisibleSex(false);
                    }
                }
            }
            this.headerImage.setHeadUrl(userInfo.getUserDetailsVo().getHead());
            this.userImage.setVisibility(this.userManager.isNotLoggedIn() ? View.GONE : View.VISIBLE);
            this.updateVipState(UserManager.getInstance().isVip());
            // For logged-in users the level icon comes from UserLevelRes, and a 0 resource hides
            // the image. The info view's level flag set to true above is turned off again here, so
            // level is shown through the separate image and the crown. setLevel receives true as
            // its last argument only when vipLevel is 1.
            if (!UserManager.getInstance().isNotLoggedIn()) {
                this.userLevelImage.setVisibility(View.VISIBLE);
                this.userInfoView.setLevel(userInfo.getLevel(), userInfo.getUserInfoVo().getId(), userInfo.getUserDetailsVo().getVipLevel() == 1);
                if (UserLevelRes.getLevelIcon(userInfo.getLevel()) != 0) this.userLevelImage.setImageResource(UserLevelRes.getLevelIcon(userInfo.getLevel()));
                else this.userLevelImage.setVisibility(View.GONE);
                this.userInfoView.setVisibleUserLevel(false);
                this.headerImage.setVisibleCrown(userInfo.getLevel());
            } else {
                // Guests get crown 0 and a zeroed level with no VIP flag.
                this.userLevelImage.setVisibility(View.GONE);
                this.headerImage.setVisibleCrown(0);
                this.userInfoView.setLevel(0, 0, false);
            }
            // The voucher view receives the whole profile and reads what it needs from it.
            this.voucherView.setData(userInfo);
        } catch (Exception ignored) {
        }
    }

    public final void loadVipPrice() {
        // Writes the lowest product price into the VIP button as a yuan purchase label. A failed
        // request, an unsuccessful reply or empty data leaves the button text unchanged.
        ServerApi.getMinProductMoney(this, new IHttpListener<HttpData<MinMoneyBean>>() {
            @Override
            public void onSucceed(HttpData<MinMoneyBean> response) {
                try {
                    if (response.isSuccess()) {
                        if (response.getData() == null) return;
                        MinMoneyBean vo = response.getData();
                        vipButton.setText(String.format("￥%s元开通", vo.getProductMoney()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(Exception e) {}
        });
    }

    public final void loadMessageCount() {
        // Queries unread messages with 0 as the first argument. A total of 0 hides the badge.
        // Totals above 99 show 99, so 150 shows 99 while 42 shows 42. A failed or unsuccessful
        // reply leaves the badge as it was.
        ServerApi.getUnreadMessageCount(0, this, new IHttpListener<HttpData<MsgCountBean>>() {
            @Override
            public void onSucceed(HttpData<MsgCountBean> response) {
                if (response.isSuccess()) {
                    if (response.getData() == null) return;
                    MsgCountBean vo = response.getData();
                    if (vo.getTotalCount() == 0) {
                        messageCountText.setVisibility(View.GONE);
                    } else {
                        messageCountText.setVisibility(View.VISIBLE);
                        if (vo.getTotalCount() > 99) {
                            messageCountText.setText("99");
                        } else {
                            messageCountText.setText(vo.getTotalCount() + "");
                        }
                    }
                }
            }

            @Override
            public void onFail(Exception e) {}
        });
    }

    /**
     * The response is not read; a reply that left a token triggers a full refresh.
     */
    private void onRefreshResponse(HttpData<?> response) { if (!TextUtils.isEmpty(UserManager.getInstance().getToken())) this.refreshUserInfo(); }

    public final void updateVipState(boolean isVip) {
        try {
            // VIP users see the expiry date from userInfo followed by the expiry word,
            // F2c791-colored texts, the renew label, the VIP head mark and the VIP background.
            if (isVip) {
                // If userInfo is still null here, the exception is printed and the rest of this
                // branch is skipped.
                this.validityTimeText.setText(this.userInfo.getUserDetailsVo().getValidityTime() + " " + "到期");
                this.vipTitleText.setText(this.getString(R.string.mine_hi_vip));
                this.vipTitleText.setTextColor(ContextCompat.getColor(this.getContext(), R.color.color_F2c791));
                this.validityTimeText.setTextColor(ContextCompat.getColor(this.getContext(), R.color.color_F2c791));
                this.vipButton.setText(this.getString(R.string.mine_vip_renew));
                this.vipButton.setTextColor(ContextCompat.getColor(this.getContext(), R.color.color_F2c791));
                this.headerImage.setVipImage(R.drawable.square_ic_user_vip);
                this.vipLayout.setBackgroundResource(R.drawable.mine_vip_bg);
            } else {
                // Non-VIP users see the no-ad prompt, 5B431D-colored texts, the non-VIP head mark
                // and background. The button label comes later, from the price request started
                // below.
                this.validityTimeText.setText(this.getString(R.string.mine_no_ad_vip));
                this.vipTitleText.setText(R.string.mine_open_membership_account);
                this.vipTitleText.setTextColor(ContextCompat.getColor(this.getContext(), R.color.color_5B431D));
                this.validityTimeText.setTextColor(ContextCompat.getColor(this.getContext(), R.color.color_5B431D));
                this.loadVipPrice();
                this.vipButton.setTextColor(ContextCompat.getColor(this.getContext(), R.color.color_5B431D));
                this.headerImage.setVipImage(R.drawable.ic_user_vip_no);
                this.vipLayout.setBackgroundResource(R.drawable.mine_vip_not_bg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showLoggedOutState() {
        // Called when no token is stored. The guest layout is shown at once, without waiting for
        // the login reply.
        this.userInfoView.setUserName(this.getString(R.string.mine_login_registration));
        this.userDescText.setText(this.getString(R.string.mine_synchronize_reading_records_login));
        this.headerImage.setDefault();
        this.voucherView.clear();
        // Passing false also starts the VIP price request.
        this.updateVipState(false);
        this.userInfoView.setVisibleUserLevel(false);
        this.userInfoView.setVisibleSex(false);
        this.userInfoView.setLevel(0, 0, false);
        this.userInfoView.setConversionBg(false);
        // Marks the shared manager as guest before the login request is sent.
        this.userManager.setGuest(true);
        // The login callback ignores its response and reruns refreshUserInfo only if a token is
        // then present, so a refused login leaves the logged-out state shown.
        UserInfoRepository.login(AppApplication.instance, "3", null, null, ChannelNames.getDeviceId(AppApplication.instance), "3", null, data -> this.onRefreshResponse(data));
    }

    public final void trackButtonClick(String name) {
        // Reports the tap keyed by the visible label, so the reported name follows the string
        // resource for the current locale.
        StatsReporter.dispatch(this.getAttachActivity(), "clk_pcButton_slyd",
                StatsReporter.newBuilder().addParam("button_name", name).getParams());
    }

    public final void refreshUserInfo() {
        // An empty token means there is no session, so the guest layout is shown and a login is
        // requested instead of a fetch.
        if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
            this.showLoggedOutState();
            return;
        }
        // The cached profile is bound at once so the page shows data before the fetch returns. The
        // server reply then rebinds it, and both paths pass through bindUserInfo's guards.
        UserInfo cached = this.userManager.getUserInfo();
        if (cached != null) this.bindUserInfo(cached);
        UserInfoRepository.fetchUserInfo(data -> this.onUserInfoResponse(data));
    }

    // Opens a login screen when the user is logged out; returns true if it did.
    public final boolean redirectToLoginIfNeeded() {
        // When the pre-login result from GYManager is valid, GyLoginActivity opens; otherwise
        // YdLoginActivity does.
        if (this.userManager.isNotLoggedIn()) {
            if (GYManager.getInstance().isPreLoginResultValid()) {
                this.startActivity(new Intent(this.getContext(), GyLoginActivity.class));
            } else {
                this.startActivity(new Intent(this.getAttachActivity(), YdLoginActivity.class));
            }
            return true;
        }
        return false;
    }

    private void onUserInfoResponse(HttpData response) {
        // Ignores null replies and non-zero codes. The data is cast to UserInfo, and bindUserInfo
        // also rejects it if null.
        if (response == null || response.getCode() != 0) return;
        this.bindUserInfo((UserInfo) response.getData());
    }
}
