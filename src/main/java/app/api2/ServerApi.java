/*
 * Builds and sends the app's HTTP requests to the backend, one static method per endpoint, each
 * setting an API path and its form or query parameters on a builder from HttpApi. Most methods
 * wrap the caller's IHttpListener in an OnHttpListener that passes on onSucceed and onFail only
 * when the listener is non-null. Which of onStart and onEnd are also passed on differs from method
 * to method. Several methods read the signed-in user's id from UserManager while the request is
 * being built, so user info must be loaded before they are called. Requests given a LifecycleOwner
 * follow that owner, while those using ApplicationLifecycle are bound to the application instead
 * of a screen.
 */
package app.api2;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.zenvalor.lib.http.model.HttpData;
import com.yd.lib.http.model.IHttpListener;
import com.yd.lib.http.model.http.HttpApi;
import com.zenvalor.read.app.AppApplication;
import com.yd.read.bean.HomePageBean;
import com.yd.read.bean.MinMoneyBean;
import com.yd.read.bean.MsgCountBean;
import com.yd.read.bean.RecordBean;
import com.yd.read.bean.YDChannelBookBean;
import com.yd.read.bean.YDFeedBackReadBean;
import com.yd.read.bean.YDMineBookFriend;
import com.yd.read.bean.YDMsgBean;
import com.yd.read.bean.YDVoExChangeInfo;
import com.yd.read.bean.YDVoWelfareExchangeLogBean;

import java.util.List;

import okhttp3.Call;

import org.jetbrains.annotations.NotNull;

import com.hjq.http.listener.OnHttpListener;

import callback.SimpleHttpCallback;

import repository.UserInfoRepository;

import channel.ChannelNames;

import com.hjq.toast.ToastUtils;

import user.UserManager;

/**
 * 这里放置服务返回对应的数据，请求成功和请求失败的数据，都在回调 onSucceed和 onFail里处理
 */
public class ServerApi {
    /**
     * 反馈信息
     */
    public static void getFeedbackRecords(int page, LifecycleOwner owner, final IHttpListener<HttpData<List<RecordBean>>> httpListener) {
        // Asks for one page of the user's feedback records. limit is fixed at 10, so callers
        // change only page to move through the list. userId is sent as getUserId() returns it,
        // without the text conversion some other methods apply.
        HttpApi.post(owner)
                .api("feedbackRecord/myFeedback")
                .param("userId", UserManager.getInstance().getUserInfo().getUserId())
                .param("limit", 10)
                .param("page", page)
                .request(new OnHttpListener<HttpData<List<RecordBean>>>() {
                    @Override
                    public void onSucceed(HttpData<List<RecordBean>> data) {
                        if (httpListener != null) {
                            httpListener.onSucceed(data);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        if (httpListener != null) {
                            httpListener.onFail(e);
                        }
                    }

                    // onEnd is passed on too, so callers can end a loading state whether the
                    // request succeeded or failed.
                    @Override
                    public void onEnd(Call call) {
                        if (httpListener != null) {
                            httpListener.onEnd(call);
                        }
                    }
                });
    }

    /**
     * Adds to the user's shelf with bookshelfType 2 and sends only the user id as text. Both
     * callbacks are empty, so the caller gets no sign of success or failure.
     */
    public static void addBookToShelf(@NotNull LifecycleOwner owner){
        HttpApi.post(owner).api("user/bookshelf/addBookToShelf")
            .param("userId", "" + UserManager.getInstance().getUserInfo().getUserId())
            .param("bookshelfType", 2)
            .request(new OnHttpListener<HttpData<Void>>() {
                @Override
                public void onSucceed(HttpData<Void> data) {

                }

                @Override
                public void onFail(Exception e) {

                }
            });
    }

    /**
     * 获取兑换配置
     */
    public static void getExchangeConfig(String id, String userId, LifecycleOwner owner,
                                         final IHttpListener<HttpData<String>> httpListener) {
        // Uses SimpleHttpCallback, and only onFail and onSucceed are overridden, so the caller's
        // listener never receives onStart or onEnd from this method. userId comes from the caller
        // rather than from UserManager.
        HttpApi.post(owner).api("config/exchange")
                .param("id", id)
                .param("userId", userId)
                .request(new SimpleHttpCallback<HttpData<String>>() {
                    @Override
                    public void onFail(Exception e) {
                        if (null != httpListener) {
                            httpListener.onFail(e);
                        }
                    }

                    @Override
                    public void onSucceed(HttpData<String> data) {
                        if (null != httpListener) {
                            httpListener.onSucceed(data);
                        }
                    }
                });
    }

    public static void getTalkGroupPage(final IHttpListener<HttpData<List<YDMineBookFriend>>> httpListener){
        // Runs under ApplicationLifecycle rather than a caller-supplied owner, so the request is
        // not tied to any screen's lifecycle.
        HttpApi.post(ApplicationLifecycle.getInstance())
                .api("talk/talkGroupLoginPage")
                .param("userId", UserManager.getInstance().getUserInfo().getUserId())
                .request(new OnHttpListener<HttpData<List<YDMineBookFriend>>>() {
                    @Override
                    public void onSucceed(HttpData<List<YDMineBookFriend>> data) {
                        if(null != httpListener){
                            httpListener.onSucceed(data);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        if(null != httpListener){
                            httpListener.onFail(e);
                        }
                    }

                    @Override
                    public void onEnd(Call call) {
                        // onEnd is not passed to the listener here. Instead the finished OkHttp
                        // Call is cancelled, so callers cannot use onEnd to learn that this
                        // request is over.
                        call.cancel();
                    }
                });
    }


    /**
     * 获取兑换信息
     */
    public static void getExchangeInfo(String userId, LifecycleOwner owner,
                                       final IHttpListener<HttpData<YDVoExChangeInfo>> httpListener) {
        // Only success and failure are passed on. A caller that relies on onEnd to finish a
        // loading state gets nothing from this method.
        HttpApi.post(owner).api("config/exchangeInfo")
                .param("userId", userId)
                .request(new OnHttpListener<HttpData<YDVoExChangeInfo>>() {
                    @Override
                    public void onSucceed(HttpData<YDVoExChangeInfo> data) {
                        if (null != httpListener) {
                            httpListener.onSucceed(data);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        if (null != httpListener) {
                            httpListener.onFail(e);
                        }
                    }
                });
    }


    /**
     * 我的反馈 小红点提示消息
     */
    public static void getFeedbackCount(@NotNull LifecycleOwner owner, @NotNull final IHttpListener<HttpData<YDFeedBackReadBean>> httpListener) {
        // Fetches the read-state data behind the red-dot hint for my feedback. httpListener is
        // marked @NotNull yet is still null-checked in each callback, so passing null only drops
        // the result.
        HttpApi.post(owner)
                .api("feedbackRecord/feedbackCount")
                .param("userId", "" + UserManager.getInstance().getUserInfo().getUserId())
                .request(new OnHttpListener<HttpData<YDFeedBackReadBean>>() {
                    @Override
                    public void onSucceed(HttpData<YDFeedBackReadBean> data) {
                        if (httpListener != null) {
                            httpListener.onSucceed(data);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        if (httpListener != null) {
                            httpListener.onFail(e);
                        }
                    }

                    @Override
                    public void onEnd(Call call) {
                        if (httpListener != null) {
                            httpListener.onEnd(call);
                        }
                    }
                });
    }

    public static void getWelfareExchangeLogs(String urlPath, LifecycleOwner owner,
                                              final IHttpListener<HttpData<List<YDVoWelfareExchangeLogBean>>> httpListener) {
        // The endpoint path is supplied by the caller, and no parameters are added, not even
        // userId, so anything the endpoint needs must already be in urlPath.
        HttpApi.post(owner)
                .api(urlPath)
                .request(new OnHttpListener<HttpData<List<YDVoWelfareExchangeLogBean>>>() {
                    @Override
                    public void onSucceed(HttpData<List<YDVoWelfareExchangeLogBean>> data) {
                        if (httpListener != null) {
                            httpListener.onSucceed(data);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        if (httpListener != null) {
                            httpListener.onFail(e);
                        }
                    }

                    @Override
                    public void onEnd(Call call) {
                        if (httpListener != null) {
                            httpListener.onEnd(call);
                        }

                    }

                    @Override
                    public void onStart(Call call) {
                        // Only method here that also passes on onStart, letting the caller show
                        // progress as soon as the request begins.
                        if (httpListener != null) {
                            httpListener.onStart(call);
                        }

                    }
                });
    }

    /**
     * 反馈详情
     */
    public static void getFeedbackDetail(int feedbackId, int page, @NotNull LifecycleOwner owner, @NotNull final IHttpListener<HttpData<List<YDMsgBean>>> httpListener) {
        // Pages through the messages of one feedback thread, chosen by feedbackId, ten per page
        // like getFeedbackRecords.
        HttpApi.post(owner)
                .api("feedbackRecord/myFeedbackDetail")
                .param("userId", UserManager.getInstance().getUserInfo().getUserId())
                .param("feedbackId", feedbackId)
                .param("limit", 10)
                .param("page", page)
                .request(new SimpleHttpCallback<HttpData<List<YDMsgBean>>>() {
                    @Override
                    public void onSucceed(HttpData<List<YDMsgBean>> data) {
                        if (httpListener != null) {
                            httpListener.onSucceed(data);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        if (httpListener != null) {
                            httpListener.onFail(e);
                        }
                    }

                    @Override
                    public void onEnd(Call call) {
                        // super.onEnd runs first, so SimpleHttpCallback's own end handling happens
                        // before the caller is told the request finished.
                        super.onEnd(call);
                        if (httpListener != null) {
                            httpListener.onEnd(call);
                        }
                    }
                });
    }

    /**
     * 标记此条反馈已读
     */
    public static void markFeedbackRead(int feedbackId, @NotNull LifecycleOwner owner, @NotNull final IHttpListener<HttpData<Void>> httpListener) {
        // The response carries no body (Void), so callers learn only success or failure and when
        // the call ended.
        HttpApi.post(owner)
                .api("feedbackRecord/feedbackRead")
                .param("userId", "" + UserManager.getInstance().getUserInfo().getUserId())
                .param("feedbackId", feedbackId)
                .request(new OnHttpListener<HttpData<Void>>() {
                    @Override
                    public void onSucceed(HttpData<Void> data) {
                        if (httpListener != null) {
                            httpListener.onSucceed(data);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        if (httpListener != null) {
                            httpListener.onFail(e);
                        }
                    }

                    @Override
                    public void onEnd(Call call) {
                        if (httpListener != null) {
                            httpListener.onEnd(call);
                        }
                    }
                });
    }

    /**
     * homepage   首页接口   头部分
     */
    public static void getHomePageHead(LifecycleOwner owner, final IHttpListener<HttpData<List<HomePageBean>>> httpListener) {
        // Sends no parameters, not even userId, so the head data requested does not depend on any
        // user id sent from here.
        HttpApi.post(owner).api("page/pageHead")
                .request(new OnHttpListener<HttpData<List<HomePageBean>>>() {
                    @Override
                    public void onSucceed(HttpData<List<HomePageBean>> data) {
                        if (null != httpListener) {
                            httpListener.onSucceed(data);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        if (null != httpListener) {
                            httpListener.onFail(e);
                        }
                    }

                    @Override
                    public void onEnd(Call call) {
                        if (null != httpListener) {
                            httpListener.onEnd(call);
                        }
                    }
                });
    }

    /**
     * 查询用户消息数量
     */
    public static void getUnreadMessageCount(int readStatus, LifecycleOwner owner, final IHttpListener<HttpData<MsgCountBean>> httpListener) {
        // readStatus is passed through unchanged, alongside the user id from UserManager. Only
        // success and failure reach the listener.
        HttpApi.post(owner).api("message/queryUserMessageCount")
                .param("userId", UserManager.getInstance().getUserInfo().getUserId())
                .param("readStatus", readStatus)
                .request(new OnHttpListener<HttpData<MsgCountBean>>() {
                    @Override
                    public void onSucceed(HttpData<MsgCountBean> data) {
                        if (null != httpListener) {
                            httpListener.onSucceed(data);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        if (null != httpListener) {
                            httpListener.onFail(e);
                        }
                    }
                });
    }


    /**
     * 获取需要的最小金额余额
     */
    public static void getMinProductMoney(LifecycleOwner owner, final IHttpListener<HttpData<MinMoneyBean>> httpListener) {
        // Sends the fixed values productCategory 3 and isExpose 1 and nothing about the user, so
        // every caller gets the same query.
        HttpApi.post(owner)
                .api("productSku/minProductMoney")
                .param("productCategory", 3)
                .param("isExpose", 1)
                .request(new OnHttpListener<HttpData<MinMoneyBean>>() {
                    @Override
                    public void onSucceed(HttpData<MinMoneyBean> data) {
                        if (null != httpListener) {
                            httpListener.onSucceed(data);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        if (null != httpListener) {
                            httpListener.onFail(e);
                        }
                    }
                });
    }


    /**
     * 展示福利气泡
     **/
    public static void showWelfareBubble(LifecycleOwner owner, int userId, OnHttpListener httpCallback) {
        // The caller's callback goes straight to request without wrapping, so it receives every
        // callback the library makes, including onStart and onEnd. userId is an int from the
        // caller.
        HttpApi.post(owner).api("config/welfare/showBubble")
                .param("userId", userId)
                .request(httpCallback);
    }

    /**
     * 获取阅读时长任务信息
     */
    public static void getReadTimeInfo(LifecycleOwner owner, int userId, OnHttpListener callback) {
        // taskType is fixed at 2, and the callback is passed through unwrapped as in
        // showWelfareBubble.
        HttpApi.post(owner).api("v2/book/task/readTimeInfo")
                .param("userId", userId)
                .param("taskType", 2)
                .request(callback);
    }

    /**
     * 获取支付配置
     */
    public static void getPayConfig(LifecycleOwner lifecycleOwner, int payType,
                                    String defaultFlag, OnHttpListener callback) {
        // Uses GET, so payType, defaultFlag and userId travel as URL query parameters rather than
        // form params. userId is converted to text before being added.
        HttpApi.get(lifecycleOwner).api("config/payConfig")
                .query("payType", payType)
                .query("defaultFlag", defaultFlag)
                .query("userId", "" + UserManager.getInstance().getUserInfo().getUserId())
                .request(callback);
    }

    /**
     * 根据来源获取推荐书籍
     */
    public static void getUserReason(int type, final IHttpListener<HttpData<YDChannelBookBean>> listener) {


        // Sends the user's oaid and userId, plus device identifiers that ChannelNames reads with
        // the application context. No Activity is needed for those reads, and ApplicationLifecycle
        // keeps the request independent of any caller's lifecycle.
        HttpApi.post(ApplicationLifecycle.getInstance())
                .api("userInfo/reason")
                .param("type", type)
                .param("oaid", UserManager.getInstance().getUserInfo().getOaid())
                .param("userId", UserManager.getInstance().getUserInfo().getUserId())
                .param("androidId", ChannelNames.getAndroidId(AppApplication.context))
                .param("imei", ChannelNames.getImei(AppApplication.context))
                .param("mac", ChannelNames.getMac(AppApplication.context))
                .request(new OnHttpListener<HttpData<YDChannelBookBean>>() {
                    @Override
                    public void onSucceed(HttpData<YDChannelBookBean> data) {
                        if (null != listener) {
                            listener.onSucceed(data);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        if (null != listener) {
                            listener.onFail(e);
                        }
                    }

                    @Override
                    public void onEnd(Call call) {
                        if (null != listener) {
                            listener.onEnd(call);
                        }
                        // The listener gets onEnd first, and only after that is the finished call
                        // cancelled.
                        call.cancel();
                    }
                });
    }

    /**
     * 推送回调上报
     */
    public static void reportPushCallback(String params) {
        // Reports push callback data given as one preformatted params string. There is no
        // listener, so results are handled entirely inside this method.
        HttpApi.post(ApplicationLifecycle.getInstance())
                .api("push/callBack")
                .param("params", params)
                .request(new OnHttpListener<HttpData<Void>>() {
                    @Override
                    public void onSucceed(HttpData<Void> data) {
                        if (data != null) {
                            // The server's message is shown through ToastUtils.debugShow, meant
                            // for debug builds rather than as user-facing feedback.
                            ToastUtils.debugShow(data.getMessage());
                            if (data.isTokenFailure()) {
                                // A token-failure response clears the stored user info through
                                // UserInfoRepository, passing null as the argument.
                                UserInfoRepository.clearUserInfo(null);
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Failures are only shown as a debug toast. Nothing is retried and nothing
                        // is reported back to a caller.
                        ToastUtils.debugShow(e.getMessage());
                    }

                    @Override
                    public void onEnd(Call call) {
                        // The finished call is cancelled rather than reported, the same handling
                        // getTalkGroupPage uses.
                        call.cancel();
                    }
                });
    }
}
