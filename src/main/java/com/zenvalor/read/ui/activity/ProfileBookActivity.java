/*
 * Shows a three-column grid of the books belonging to the user whose id and name arrive as intent
 * extras, loaded page by page from BookCaseListApi. initView reads the extras, wires the views and
 * sets the title. initData shows the loading state and fetches the first page. Pull-to-refresh
 * resets the page to 1 and load-more advances it, and both go through loadBooks, which replaces
 * the list on page 1 and appends on later pages. loadBooks relies on initView having already set
 * userId, adapter and refreshLayout.
 */
package com.zenvalor.read.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenvalor.base.http.api.BookCaseListApi;
import com.yd.base.info.BookBean;
import com.yd.base.widget.StatusLayout;
import com.zenvalor.base.widget.layout.PageActionBar;
import com.zenvalor.lib.base.app.AppActivity;
import com.zenvalor.lib.http.model.HttpData;
import com.zenvalor.read.R;
import com.zenvalor.read.ui.adapter.ProFileBookAdapter;

import java.util.List;

import okhttp3.Call;

import com.hjq.http.request.HttpRequest;

import com.hjq.http.EasyHttp;

import com.hjq.http.listener.OnHttpListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import status.StatusLayoutHost;

import helper.BookNavigator;
import helper.RefreshUtil;

public final class ProfileBookActivity extends AppActivity
        implements OnRefreshLoadMoreListener, StatusLayoutHost {
    /**
     * Extra keys written by start and read back by initArgs, so both sides must use the same
     * constants.
     */
    public static final String KEY_USER_ID = "userId";
    public static final String KEY_USER_NAME = "userName";
    /**
     * Page size sent with every request.
     */
    public static final int PAGE_LIMIT = 100;

    public int userId = 0;
    /**
     * One-based page index: onRefresh sets it to 1 and onLoadMore increments it before loadBooks
     * reads it.
     */
    public int page = 1;
    public String userName;
    public StatusLayout statusLayout;
    public SmartRefreshLayout refreshLayout;
    public PageActionBar actionBar;
    public ProFileBookAdapter adapter;

    public static void start(Context context, int userId, String userName) {
        Intent intent = new Intent(context, ProfileBookActivity.class);
        intent.putExtra(KEY_USER_ID, userId);
        intent.putExtra(KEY_USER_NAME, userName);
        context.startActivity(intent);
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.profilebook_activity;
    }

    @Override
    public void initData() {
        showLoading();
        loadBooks();
    }

    @Override
    public void initView() {
        initArgs();
        statusLayout = findViewById(R.id.hl_status_hint);
        refreshLayout = findViewById(R.id.rl_status_refresh);
        actionBar = findViewById(R.id.page_action_bar);
        RecyclerView rvBook = findViewById(R.id.rlBook);
        adapter = new ProFileBookAdapter();
        rvBook.setLayoutManager(new GridLayoutManager(this, 3));
        adapter.setOnItemClickListener(this::onBookClick);
        rvBook.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // An empty or missing name gives an empty title; otherwise the name is followed by a
        // suffix from a string resource.
        actionBar.setCenterTestView(TextUtils.isEmpty(userName) ? "" : userName + getString(R.string.case_de_case_hint));
    }

    public final void initArgs() {
        userId = getInt(KEY_USER_ID);
        userName = getString(KEY_USER_NAME);
    }

    /**
     * Looks the book up through the field adapter rather than the callback parameter, then opens
     * it by its id string with a fixed source label.
     */
    private void onBookClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        BookNavigator.openBook(this, this.adapter.getItem(position)
                .getBookIdString(), "用户书籍列表", "");
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        loadBooks();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page++;
        loadBooks();
    }

    public final void loadBooks() {
        // The user id is sent as a string, together with the current page and PAGE_LIMIT.
        HttpRequest<?> request = EasyHttp.post(this).api(new BookCaseListApi().setUserId(userId + "")
                .setPage(page).setLimit(PAGE_LIMIT));
        request.request(new OnHttpListener<HttpData<List<BookBean>>>() {

            @Override
            public void onSucceed(HttpData<List<BookBean>> result) {
                // A response code of 0 counts as success; any other code, or a null result, takes
                // the error branch below.
                if (result != null && result.getCode() == 0) {
                    // Clearing on page 1 makes a refresh replace the list rather than append to
                    // it.
                    if (page == 1) {
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                    }
                    if (result.getData() != null && result.getData().size() > 0) {
                        showComplete();
                        if (adapter != null) {
                            adapter.addData(result.getData());
                        }
                    } else {
                        // An empty first page shows the empty-state layout, while an empty later
                        // page leaves the books already shown untouched.
                        if (page == 1) {
                            showLayout(ContextCompat.getDrawable(getActivity(), R.drawable.icon_book_empty),
                                    getString(R.string.mine_no_books_yet), null);
                        }
                    }
                } else if (page == 1) {
                    // A failed code on a later page keeps the existing list and shows no error.
                    showError(null);
                }
                // Load-more stays on only if this response carried at least one book, whatever its
                // code, so an empty page stops further onLoadMore calls.
                refreshLayout.setEnableLoadMore(result != null && result.getData() != null && result.getData().size() > 0);
            }

            @Override
            public void onEnd(Call call) {
                // onEnd stops the refresh or load-more indicator after the request finishes.
                RefreshUtil.finish(refreshLayout);
            }

            @Override
            public void onFail(Exception e) {
                // Unlike a bad response code, a transport failure shows the error layout even on
                // later pages.
                showError(null);
                RefreshUtil.finish(refreshLayout);
            }
        });
    }
}
