/*
 * Passes two reward queries to ServerApi unchanged. One returns QueryRewardTaskBean data and the
 * other BookReadTaskApi.DataBean, each keyed by userId and tied to owner. Nothing is added or
 * checked here, so the listener receives ServerApi's callbacks directly.
 */
package requests;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.listener.OnHttpListener;
import com.zenvalor.lib.http.model.HttpData;
import com.zenvalor.read.bean.QueryRewardTaskBean;

import app.api2.ServerApi;
import io.legado.app.easyhttp.apis.BookReadTaskApi;

/**
 *    desc   : 首页的福利请求
 */
public final class RewardTaskRequests {

    private RewardTaskRequests() {
    }

    /** 展示福利气泡 */
    public static void requestRewardTask(LifecycleOwner owner, int userId,
                                         OnHttpListener<HttpData<QueryRewardTaskBean>> listener) {
        ServerApi.showWelfareBubble(owner, userId, listener);
    }

    /** 查询阅读任务 */
    public static void requestReadTask(LifecycleOwner owner, int userId,
                                       OnHttpListener<HttpData<BookReadTaskApi.DataBean>> listener) {
        ServerApi.getReadTimeInfo(owner, userId, listener);
    }
}
