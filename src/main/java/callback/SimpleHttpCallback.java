/*
 * A base listener whose four callbacks all do nothing. Being abstract, it is used only through a
 * subclass, often anonymous, that overrides what it needs.
 */
package callback;

import com.hjq.http.listener.OnHttpListener;

import okhttp3.Call;

/**
 * 请求回调适配：只需实现 onSucceed，其余回调为空
 */
public abstract class SimpleHttpCallback<T> implements OnHttpListener<T> {

    public SimpleHttpCallback() {
    }

    @Override
    public void onStart(Call call) {
    }

    /** Does nothing; a callback may call it before its own handling (YDEditBookShelfActivity). */
    @Override
    public void onSucceed(T result) {
    }

    @Override
    public void onFail(Exception e) {
    }

    @Override
    public void onEnd(Call call) {
    }
}
