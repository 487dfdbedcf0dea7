/*
 * Shows a user's profile page: a header with name, signature, reading time, follow/fan/medal
 * counts and a follow-or-edit button, above six swipeable tabs of that user's content. initView
 * binds the header views and click targets, and initData then works out who is viewing, builds the
 * tabs and requests the profile. Each tab title comes from the shared rankList, whose names gain
 * counts from one network call and from later callbacks by the tab fragments; refreshTabs redraws
 * the strip from that list. Profile data is fetched again whenever certain event messages arrive.
 */
package com.zenvalor.read.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.g.gysdk.GYManager;
import com.gyf.immersionbar.ImmersionBar;
import com.yd.base.adapter.FragmentPagerAdapter;
import com.yd.base.widget.HeadCircleImageView;
import com.yd.base.widget.UserInfoView;
import com.zenvalor.base.widget.layout.PageActionBar;
import com.zenvalor.lib.base.BaseDialog;
import com.zenvalor.lib.base.app.AppActivity;
import com.zenvalor.lib.base.app.AppFragment;
import com.zenvalor.lib.http.model.HttpData;
import com.zenvalor.read.R;
import com.zenvalor.read.bean.InteractionCommentBean;
import com.zenvalor.read.bean.UserInfoDetailBean;
import com.zenvalor.read.http.api.CategoryApi;
import com.zenvalor.read.http.api.InteractionCommentListAPi;
import com.zenvalor.read.http.api.UserInfoDetailAPi;
import com.zenvalor.read.ui.fragment.MyForumFragment;
import com.zenvalor.read.ui.fragment.UserBookShelfFragment;
import com.zenvalor.read.ui.fragment.UserCommentsFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.greenrobot.eventbus.ThreadMode;

import com.hjq.http.EasyHttp;

import com.hjq.http.listener.OnHttpListener;

import aop.ActivityEntry;
import aop.ActivityTrace;

import event.EventMessage;

import config.WebUrls;

import profile.ProfileNavigator;

import user.UserManager;

import dialog.ConfirmDialog;

import com.hjq.toast.ToastUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.Subscribe;

import com.alibaba.android.arouter.launcher.ARouter;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

/**
 * Registered with ARouter under this path; start opens the same screen directly and passes the
 * viewed id as the userId extra that initData reads.
 */
@Route(path = "/model_user_setting/interactive_comments", extras = 43536)
public final class InteractiveCommentsActivity extends AppActivity {
    public PageActionBar actionBar;
    public HeadCircleImageView headImage;
    public UserInfoView userInfoView;
    public TextView describeView;
    public TextView fansCountView;
    public TextView readTimeView;
    public TextView followCountView;
    public TextView likeCountView;
    public TextView followButton;
    public MagicIndicator magicIndicator;
    public ViewPager viewPager;
    /**
     * Id of the profile being shown, read from the launching intent.
     */
    public int userId;
    /**
     * Sent with the profile request. It is the logged-in user's id when someone else's profile is
     * viewed, 0 on one's own profile, and keeps its default 0 when nobody is logged in.
     */
    public int followerUserId;
    public CommonNavigator navigator;
    public CommonNavigatorAdapter navigatorAdapter;
    public CommonPagerTitleView titleView;
    public FragmentPagerAdapter<AppFragment<?>> pagerAdapter;
    public String userName;
    /**
     * Follow state for the viewed user, set only from a profile response for another user's page;
     * onClick reads it to decide between confirming an unfollow and following directly.
     */
    public boolean followed;
    /**
     * Tab order fixes the index mapping used everywhere below: rankList entries, pager fragments
     * and the count updaters all address tabs by these positions.
     */
    public final String[] tabTitles = {"书架", "动态", "广场", "书评", "章评", "段评"};
    /**
     * One entry per tab; its name is the label the navigator draws, so changing a name plus
     * refreshTabs changes the visible title.
     */
    public final List<CategoryApi.VoNodeRank> rankList = new ArrayList<>();
    /**
     * Index of the selected tab, kept current by the title views' onSelected so that refreshTabs
     * can restore the selection after a rebuild.
     */
    public int currentTab = 0;
    /**
     * Paging values used only by the tab-count request.
     */
    public final int firstPage = 1;
    public final int pageLimit = 20;

    /**
     * Static accessors pass straight through to instance state and to the private
     * handleFollowDialog; within this class the navigator adapter uses getPagerTitleView and
     * getViewPager.
     */
    public static void handleFollowDialogFor(InteractiveCommentsActivity activity, BaseDialog dialog) {
        activity.handleFollowDialog(dialog);
    }

    public static CommonPagerTitleView getPagerTitleView(InteractiveCommentsActivity activity) {
        return activity.titleView;
    }

    public static HeadCircleImageView getHeadImage(InteractiveCommentsActivity activity) {
        return activity.headImage;
    }

    public static TextView getDescribeView(InteractiveCommentsActivity activity) {
        return activity.describeView;
    }

    public static TextView getFansView(InteractiveCommentsActivity activity) {
        return activity.fansCountView;
    }

    public static TextView getFollowCountView(InteractiveCommentsActivity activity) {
        return activity.followCountView;
    }

    public static String getUserName(InteractiveCommentsActivity activity) {
        return activity.userName;
    }

    public static int getUserId(InteractiveCommentsActivity activity) {
        return activity.userId;
    }

    public static TextView getReadTimeView(InteractiveCommentsActivity activity) {
        return activity.readTimeView;
    }

    public static void setCurrentTab(InteractiveCommentsActivity activity, int currentTab) {
        activity.currentTab = currentTab;
    }

    public static void setFollowed(InteractiveCommentsActivity activity, boolean followed) {
        activity.followed = followed;
    }

    public static TextView getFollowButton(InteractiveCommentsActivity activity) {
        return activity.followButton;
    }

    public static void setTitleView(InteractiveCommentsActivity activity, CommonPagerTitleView titleView) {
        activity.titleView = titleView;
    }

    public static boolean isFollowed(InteractiveCommentsActivity activity) {
        return activity.followed;
    }

    public static ViewPager getViewPager(InteractiveCommentsActivity activity) {
        return activity.viewPager;
    }

    public static UserInfoView getUserInfoView(InteractiveCommentsActivity activity) {
        return activity.userInfoView;
    }

    public static String[] getTabTitles(InteractiveCommentsActivity activity) {
        return activity.tabTitles;
    }

    public static TextView getLikeCountView(InteractiveCommentsActivity activity) {
        return activity.likeCountView;
    }

    public static void setUserName(InteractiveCommentsActivity activity, String userName) {
        activity.userName = userName;
    }

    public static List getRankList(InteractiveCommentsActivity activity) {
        return activity.rankList;
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_comments_activity;
    }

    /**
     * Puts the viewed user's id in the intent under the key that initData reads back.
     */
    @ActivityEntry
    @ActivityTrace
    public static void start(Context context, int userId) {
        Intent intent = new Intent(context, InteractiveCommentsActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        userId = getInt("userId");
        if (UserManager.getInstance().getUserInfo() != null) {
            if (userId == UserManager.getInstance().getUserId()) {
                followButton.setText(getString(R.string.common_edit_info));
                followerUserId = 0;
            } else {
                followerUserId = UserManager.getInstance().getUserId();
            }
        }
        // Tabs are built before the profile request goes out; the two calls do not depend on each
        // other's results.
        initTabs();
        loadUserInfo();
    }

    @Override
    public void initView() {
        // Makes the status bar white, to match the white action bar set below.
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(false).init();
        magicIndicator = findViewById(R.id.tabStrip);
        viewPager = findViewById(R.id.vp_home_pager);
        LinearLayout llFollow = findViewById(R.id.llFollow);
        LinearLayout llFans = findViewById(R.id.llFans);
        LinearLayout fabulousView = findViewById(R.id.fabulous);
        followCountView = findViewById(R.id.tvFollowCount);
        headImage = findViewById(R.id.headerIv);
        userInfoView = findViewById(R.id.rlInfo);
        describeView = findViewById(R.id.tvDescribe);
        readTimeView = findViewById(R.id.readTime);
        fansCountView = findViewById(R.id.tvFans);
        likeCountView = findViewById(R.id.tvZan);
        followButton = findViewById(R.id.tvUserInfo);
        actionBar = findViewById(R.id.page_action_bar);
        actionBar.getRootGroup().setBackgroundResource(R.color.white);
        // These four views route taps to onClick, which branches on their ids.
        setOnClickListener(llFollow, llFans, followButton, fabulousView);
        headImage.setUserId(UserManager.getInstance().getUserId());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Medal page: for another user the url gains a query with that user's id, e.g. userId
            // 42 gives MEDAL_URL + "?queryUserId=42"; on one's own page the bare url is used.
            case R.id.fabulous:
                String url = WebUrls.MEDAL_URL;
                if (userId != UserManager.getInstance().getUserId()) {
                    url += "?queryUserId=" + userId;
                }
                ARouter.getInstance().build("/model_web_comment/common_web").withString("url", url).withBoolean("isGone", false).withTransition(R.anim.bs_right_in_activity, R.anim.bs_right_out_activity).navigation(this);
                break;
            // Both counters open the same list screen; the last argument is 1 for the fans entry
            // and 0 for the follow entry.
            case R.id.llFans:
                SubscriptionActivity.start(this, userId, userName, 1);
                break;
            case R.id.llFollow:
                SubscriptionActivity.start(this, userId, userName, 0);
                break;
            // On one's own page this button edits the profile. Otherwise a logged-out viewer is
            // sent to one of two login routes, picked by whether the pre-login result is still
            // valid, and the method returns without touching follow state.
            case R.id.tvUserInfo:
                if (userId == UserManager.getInstance().getUserId()) {
                    startActivity(PersonalDataActivity.class);
                } else {
                    if (UserManager.getInstance().isNotLoggedIn()) {
                        if (GYManager.getInstance().isPreLoginResultValid()) {
                            ARouter.getInstance().build("/model_login/Login_gy").navigation(getActivity());
                        } else {
                            ARouter.getInstance().build("/model_login/Login").navigation(getActivity());
                        }
                        return;
                    }
                    // An existing follow goes through a confirmation dialog first; a new follow
                    // toggles at once, and shows a failure toast only when no current user object
                    // is available.
                    if (followed) {
                        new ConfirmDialog.DialogBuilder(getActivity()).setListener(new FollowDialogListener(this)).show();
                    } else if (UserManager.getInstance().currentUser() != null) {
                        ProfileNavigator.toggleFollow(userId);
                    } else {
                        ToastUtils.show("关注失败");
                    }
                }
                break;
        }
    }

    /**
     * Runs on the main thread because the reload it starts ends in view updates. Types 11 and 12
     * both re-fetch the profile; any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage refreshEvent) {
        if (refreshEvent.type == 11) {
            loadUserInfo();
        } else if (refreshEvent.type == 12) {
            loadUserInfo();
        }
    }

    /**
     * Toggles the follow for the viewed user when a current user exists, and dismisses the dialog
     * in either case.
     */
    private void handleFollowDialog(BaseDialog dialog) {
        if (UserManager.getInstance().currentUser() != null) {
            ProfileNavigator.toggleFollow(userId);
        }
        dialog.dismiss();
    }

    /**
     * Builds the six tab entries in tabTitles order. With the offset, tabs 2 to 5 carry channel
     * types 1 to 4, which setupPager hands to the comment fragments.
     */
    public final void initTabs() {
        for (int i = 0; i < tabTitles.length; i++) {
            CategoryApi.VoNodeRank rank = new CategoryApi.VoNodeRank();
            // channel types start at -1 for the bookshelf tab
            rank.channelType = i - 1;
            rank.name = tabTitles[i];
            rankList.add(rank);
        }
        setupPager(rankList);
    }

    /**
     * Fetches all six tab counts in one request, made as the logged-in user viewing userId, page 1
     * with 20 per page. Only a response with code 0 and non-null data rewrites the names; on
     * failure the titles stay without counts.
     */
    public final void loadTabCounts() {
        EasyHttp.post(this).api(new InteractionCommentListAPi().setUserId(UserManager.getInstance().getUserId()).setViewUserId(userId).setInteractionType(1).setPage(firstPage).setLimit(pageLimit)).request(new OnHttpListener<HttpData<InteractionCommentBean>>() {
            public void onSucceed(HttpData<InteractionCommentBean> result) {
                if (result != null && result.getData() != null && result.getCode() == 0) {
                    InteractionCommentBean data = result.getData();
                    if (data == null) return;
                    // Each name is rebuilt from the base title rather than appended to, so
                    // repeated updates never stack counts: a bookshelf count of 5 gives "书架5" each
                    // time.
                    rankList.get(0).name = tabTitles[0] + formatCount(data.getBookshelfCount());
                    rankList.get(1).name = tabTitles[1] + formatCount(data.getDynamicCount());
                    rankList.get(2).name = tabTitles[2] + formatCount(data.getBookClubSquareCount());
                    rankList.get(3).name = tabTitles[3] + formatCount(data.getBookReviewCount());
                    rankList.get(4).name = tabTitles[4] + formatCount(data.getChapterReviewCount());
                    rankList.get(5).name = tabTitles[5] + formatCount(data.getFragmentReviewCount());
                    refreshTabs();
                }
            }

            public void onFail(Exception e) {
            }
        });
    }

    /**
     * Wired in setupPager as the bookshelf fragment's count callback; updates only tab 0.
     */
    private void updateBookshelfCount(int count) {
        rankList.get(0).name = tabTitles[0] + formatCount(count);
        refreshTabs();
    }

    /**
     * Wired as the dynamic-feed fragment's callback; updates only tab 1.
     */
    private void updateDynamicCount(int count) {
        rankList.get(1).name = tabTitles[1] + formatCount(count);
        refreshTabs();
    }

    /**
     * Wired to each of the four comment fragments. Any one report rewrites all four comment tab
     * names from the bean it passes, so they stay consistent; a null bean changes nothing.
     */
    private void updateCommentCounts(int bookClubSquareCount, InteractionCommentBean data) {
        if (data != null) {
            rankList.get(2).name = tabTitles[2] + formatCount(data.getBookClubSquareCount());
            rankList.get(3).name = tabTitles[3] + formatCount(data.getBookReviewCount());
            rankList.get(4).name = tabTitles[4] + formatCount(data.getChapterReviewCount());
            rankList.get(5).name = tabTitles[5] + formatCount(data.getFragmentReviewCount());
            refreshTabs();
        }
    }

    /**
     * Rebuilding the titles resets their styling, so the selection is replayed for currentTab to
     * restore the highlighted tab. Before setupPager has created the navigator, names change in
     * rankList only and show up once the titles are first drawn.
     */
    public void refreshTabs() {
        if (navigatorAdapter != null && navigator != null) {
            navigatorAdapter.notifyDataSetChanged();
            navigator.onPageSelected(currentTab);
        }
    }

    /**
     * Suffix for a tab label: 0 gives an empty suffix so the bare title shows, 37 gives "37", and
     * anything above 99, such as 150, gives "99+".
     */
    public String formatCount(int count) {
        if (count == 0) return "";
        return count > 99 ? "99+" : String.valueOf(count);
    }

    /**
     * Requests the viewed user's details, with followerUserId telling the server who is asking,
     * and fills the header from the response. Nothing is updated on failure or on a non-zero code.
     */
    public final void loadUserInfo() {
        EasyHttp.post(this).api(new UserInfoDetailAPi().setUserId(userId).setFollowerUserId(followerUserId)).request(new OnHttpListener<HttpData<UserInfoDetailBean>>() {
            @SuppressLint({"SetTextI18n"})
            public void onSucceed(HttpData<UserInfoDetailBean> result) {
                if (result.getCode() == 0 && result.getData() != null) {
                    UserInfoDetailBean.UserDetailsVoBean user = result.getData().getUserDetailsVo();
                    // The nickname is preferred; when it is empty the account's user name is used,
                    // and the chosen value is also stored for the follow and fans list screens.
                    userName = TextUtils.isEmpty(user.getNickName()) ? ("" + result.getData().getUserInfoVo().getUserName()) : user.getNickName();
                    String describe = user.getDescribe();
                    userInfoView.setUserName(userName);
                    // An empty signature is replaced by the placeholder string resource.
                    describeView.setText(!TextUtils.isEmpty(describe) ? describe : getContext().getString(R.string.mine_no_personal_signature));
                    readTimeView.setText(getString(R.string.read_reading_time) + "：" + user.getReadTime());
                    followCountView.setText(result.getData().getFollowCount() + "");
                    fansCountView.setText(result.getData().getFansCount() + "");
                    likeCountView.setText(result.getData().getUserMedalCount() + "");
                    // Gender type 1 shows the boy icon, 2 the girl icon, 3 hides the icon; any
                    // other value leaves the view as it was.
                    switch (user.getGenderType()) {
                        case 1:
                            userInfoView.setSexRes(R.drawable.boy_logo);
                            break;
                        case 2:
                            userInfoView.setSexRes(R.drawable.girl_logo);
                            break;
                        case 3:
                            userInfoView.setVisibleSex(false);
                            break;
                    }
                    // Only VIP level 1 shows the badge on the avatar; every other level hides it,
                    // so a reload also clears an earlier badge.
                    if (user.getVipLevel() == 1) {
                        headImage.setVisibleVip(true);
                        headImage.setVipImage(R.drawable.square_ic_user_vip);
                    } else {
                        headImage.setVisibleVip(false);
                    }
                    userInfoView.setLevel(result.getData().level, userId, result.getData().getUserDetailsVo().getVipLevel() == 1);
                    userInfoView.setMedal(result.getData().getUserDetailsVo().getMedalUrl(), 21);
                    userInfoView.setAuthorVis(result.getData().getUserInfoVo().getUserType() == 2);
                    headImage.setVisibleCrown(result.getData().level);
                    headImage.setHeadUrl(user.getHead());
                    // Follow state and button styling are touched only for other users; on one's
                    // own page the button keeps the edit text set in initData.
                    if (userId != UserManager.getInstance().getUserId()) {
                        followed = result.getData().isFollowerFlag();
                        followButton.setText(followed ? getString(R.string.person_followed) : (("+ " + getString(R.string.person_attention))));
                        followButton.setBackgroundColor(ContextCompat.getColor(getActivity(), followed ? R.color.color_DADADA : R.color.color_6B63FF));
                    }
                }
            }

            public void onFail(Exception e) {
            }
        });
    }

    /**
     * Starts the count request first; it is asynchronous, so its callback runs after the navigator
     * below exists. Then builds one fragment per entry: bookshelf at index 0, dynamic feed at 1,
     * and a comment fragment for each later index, given that entry's channel type.
     */
    public final void setupPager(List<CategoryApi.VoNodeRank> rankList) {
        loadTabCounts();
        pagerAdapter = new FragmentPagerAdapter(this);
        for (int i = 0; i < rankList.size(); i++) {
            if (i == 0) {
                UserBookShelfFragment bookShelfFragment = UserBookShelfFragment.newInstance(0, userId + "");
                pagerAdapter.addFragment(bookShelfFragment);
                bookShelfFragment.setOnCountListener(this::updateBookshelfCount);
            } else if (i == 1) {
                MyForumFragment dynamicFragment = MyForumFragment.Companion.newInstance(1, userId + "");
                pagerAdapter.addFragment(dynamicFragment);
                dynamicFragment.setRefreshTopicNum(this::updateDynamicCount);
            } else {
                UserCommentsFragment commentsFragment = UserCommentsFragment.newInstance(rankList.get(i).channelType, userId);
                pagerAdapter.addFragment(commentsFragment);
                commentsFragment.setOnCountListener(this::updateCommentCounts);
            }
        }
        // The pager must have its adapter before the indicator is bound to it at the end of this
        // method.
        viewPager.setAdapter(pagerAdapter);
        magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        navigator = new CommonNavigator(this);
        navigator.setSkimOver(true);
        // Reads the list passed in, which is the same rankList instance that the count updaters
        // change, so renamed entries appear after refreshTabs.
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return rankList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Each call puts a new view in the field and then reads it back through
                // getPagerTitleView. So each tab gets its own view, and the field ends up holding the
                // last one built.
                titleView = new CommonPagerTitleView(context);
                // Each title uses its own inflated layout; the listeners below capture that
                // title's views, so styling changes reach only the tab being selected or
                // deselected.
                View customLayout = LayoutInflater.from(context).inflate(R.layout.comment_pager_title_layout, null);
                LinearLayout llTitleView = customLayout.findViewById(R.id.ll_title);
                TextView titleText = customLayout.findViewById(R.id.title);
                llTitleView.setBackgroundResource(R.drawable.bg_gray_radius_27);
                titleText.setText(rankList.get(index).name);
                CommonPagerTitleView titleView = getPagerTitleView(InteractiveCommentsActivity.this);
                titleView.setContentView(customLayout);
                titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onEnter(int position, int total, float enterPercent, boolean leftToRight) {
                    }

                    @Override
                    public void onLeave(int position, int total, float leavePercent, boolean leftToRight) {
                    }

                    @Override
                    public void onDeselected(int position, int total) {
                        llTitleView.setBackgroundResource(R.drawable.bg_gray_radius_27);
                        titleText.setTextColor(ContextCompat.getColor(InteractiveCommentsActivity.this, R.color.color_777777));
                    }

                    @Override
                    public void onSelected(int position, int total) {
                        // Storing the position here is what lets refreshTabs put the selection
                        // back after a rebuild.
                        currentTab = position;
                        llTitleView.setBackgroundResource(R.drawable.bg_blue_radius_27);
                        titleText.setTextColor(ContextCompat.getColor(InteractiveCommentsActivity.this, R.color.white));
                    }
                });
                // Tapping a title switches the pager page; the binding made at the end of
                // setupPager then keeps the strip and pager in step.
                getPagerTitleView(InteractiveCommentsActivity.this).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        selectTab(index, view);
                    }
                });
                return getPagerTitleView(InteractiveCommentsActivity.this);
            }

            private void selectTab(int index, View view) {
                ViewPager pager = InteractiveCommentsActivity.getViewPager(InteractiveCommentsActivity.this);
                pager.setCurrentItem(index);
            }

            // Returns no indicator, so only the title backgrounds and colors mark the selected
            // tab.
            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        };
        navigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(navigator);
        navigator.getTitleContainer().setShowDividers(2);
        // Binds last, once the navigator and pager adapter both exist, so swipes and title
        // selection stay synchronized from the start.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Same shape as updateBookshelfCount: a single new count for one tab.
     */
    public interface BookshelfCountListener {
        void onBookshelfCountChanged(int count);
    }

    /**
     * Same shape as updateDynamicCount.
     */
    public interface DynamicCountListener {
        void onDynamicCountChanged(int count);
    }

    /**
     * Same shape as updateCommentCounts, which reads its counts from the bean.
     */
    public interface CommentBeanListener {
        void onCommentBeanChanged(int bookClubSquareCount, InteractionCommentBean data);
    }

    /**
     * A general single-count callback with the same shape as the bookshelf and dynamic listeners.
     */
    public interface CountListener {
        void onCountChanged(int count);
    }
}
