/*
 * Lists the fans or the followed users of one user. start packs userId, userName and type into
 * extras; initView builds the title and the tap handling from them; initData fetches up to 100
 * users in one request into an adapter of raw JsonObject rows. type 1 selects the fans endpoint
 * and title, and any other value selects the follow list. Rows read the nickName and userId keys
 * directly, so each object must carry both.
 */
package com.zenvalor.read.ui.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.JsonObject;
import com.yd.base.widget.StatusLayout;
import com.yd.lib.http.model.http.HttpApi;
import com.zenvalor.base.widget.layout.PageActionBar;
import com.zenvalor.lib.base.app.AppActivity;
import com.zenvalor.lib.http.model.HttpData;
import com.zenvalor.read.R;

import java.util.List;

import callback.SimpleHttpCallback;
import okhttp3.Call;
import status.StatusLayoutHost;

/**
 * 粉丝（type 1）或关注（type 0）列表；点一位用户打开其主页。
 */
public final class SubscriptionActivity extends AppActivity implements StatusLayoutHost {

    private final BaseQuickAdapter<JsonObject, BaseViewHolder> adapter =
            new BaseQuickAdapter<JsonObject, BaseViewHolder>(R.layout.item_message) {
                @Override
                protected void convert(BaseViewHolder holder, JsonObject item) {
                    holder.setText(R.id.tvTitle, item.get("nickName").getAsString());
                    // item_message is shared with message rows; its dot and content views are
                    // hidden because a user row shows only a name.
                    holder.setGone(R.id.vDot, true);
                    holder.setGone(R.id.tvContent, true);
                }
            };

    public static void start(Context context, int userId, String userName, int type) {
        Intent intent = new Intent(context, SubscriptionActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("userName", userName);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.subscription_activity;
    }

    @Override
    public StatusLayout getStatusLayout() {
        return findViewById(R.id.hl_status_hint);
    }

    @Override
    protected void initView() {
        boolean fans = getInt("type") == 1;
        String userName = getString("userName");
        PageActionBar actionBar = findViewById(R.id.page_action_bar);
        // A userName N gives N, then 的, then the fans or follows string; a null name drops the
        // prefix and leaves the bare string.
        actionBar.setCenterTestView((userName == null ? "" : userName + "的")
                + getString(fans ? R.string.books_fans : R.string.books_follows));
        RecyclerView list = findViewById(R.id.recycler_view);
        list.setAdapter(adapter);
        // A tap opens the interactive comments page with the userId of the tapped row.
        adapter.setOnItemClickListener((a, v, position) -> ARouter.getInstance()
                .build("/model_user_setting/interactive_comments")
                .withInt("userId", adapter.getItem(position).get("userId").getAsInt())
                .navigation(this));
    }

    @Override
    protected void initData() {
        showLoading();
        // One request for page 1 with limit 100, and nothing loads later pages, so at most 100
        // users are shown.
        HttpApi.post(this).api(getInt("type") == 1 ? "userInfo/fansList" : "userInfo/followerList")
                .param("userId", getInt("userId")).param("page", 1).param("limit", 100)
                .request(new SimpleHttpCallback<HttpData<List<JsonObject>>>() {
                    @Override
                    public void onSucceed(HttpData<List<JsonObject>> result) {
                        adapter.setList(result.getData());
                    }

                    @Override
                    public void onEnd(Call call) {
                        if (adapter.getItemCount() == 0) {
                            showEmpty();
                        } else {
                            showComplete();
                        }
                    }
                });
    }
}
