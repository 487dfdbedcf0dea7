/*
 * Checks the HTTP library's request path against the stub server. Fields of an IRequestApi object
 * are sent as parameters, and the listener's callbacks run on the main thread in the order start,
 * succeed, end. Answers are not delivered to an owner whose lifecycle is destroyed. Each test
 * registers its handler with on(...) before making the request, and waits use testing.Looper,
 * which is a different class from the android.os.Looper imported here.
 */
package com.hjq.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.listener.OnHttpListener;
import com.zenvalor.lib.http.model.HttpData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import testing.Server;

@RunWith(RobolectricTestRunner.class)
public class EasyHttpTest {

    /**
     * The request is built from these fields, and the first test expects the null nickName not to
     * be sent.
     */
    static class EchoApi implements IRequestApi {
        private final int userId = 7;
        private final String nickName = null;
        private final List<Integer> bookIds = Arrays.asList(1, 2);

        @Override
        public String getApi() {
            return "test/echo";
        }
    }

    @Test
    public void requestSendsTheFieldsAndAnswersOnTheMainThreadInOrder() {
        // The handler returns the parameters it received, so the success data shows exactly what
        // was sent.
        Server.get().on("test/echo", call -> call.params);
        List<String> seen = new ArrayList<>();
        EasyHttp.post(ApplicationLifecycle.getInstance()).api(new EchoApi())
                .request(new OnHttpListener<HttpData<Map<String, String>>>() {
                    @Override
                    public void onStart(Call call) {
                        seen.add("start");
                    }

                    @Override
                    public void onSucceed(HttpData<Map<String, String>> result) {
                        // Fails the test unless the success callback runs on the main looper.
                        assertSame(Looper.getMainLooper(), Looper.myLooper());
                        seen.add("succeed " + result.getCode() + " " + result.getData());
                    }

                    @Override
                    public void onFail(Exception e) {
                        seen.add("fail " + e);
                    }

                    @Override
                    public void onEnd(Call call) {
                        seen.add("end");
                    }
                });
        testing.Looper.idleUntil(() -> seen.contains("end"));
        // Only userId and bookIds arrive: the null field was left out, and the list was sent as
        // [1,2].
        assertEquals(Arrays.asList("start", "succeed 0 {userId=7, bookIds=[1,2]}", "end"), seen);
    }

    @Test
    public void answersForADestroyedOwnerAreDropped() {
        AtomicInteger served = new AtomicInteger();
        Server.get().on("test/count", call -> served.incrementAndGet());
        LifecycleOwner[] owner = new LifecycleOwner[1];
        // The registry needs its owner, and the owner returns the registry, so the one-element
        // array lets each refer to the other. createUnsafe skips the main-thread check.
        LifecycleRegistry lifecycle = LifecycleRegistry.createUnsafe(() -> owner[0].getLifecycle());
        owner[0] = () -> lifecycle;
        lifecycle.setCurrentState(Lifecycle.State.RESUMED);
        List<String> seen = new ArrayList<>();
        EasyHttp.post(owner[0]).api("test/count").request(new OnHttpListener<HttpData<Integer>>() {
            @Override
            public void onSucceed(HttpData<Integer> result) {
                seen.add("succeed");
            }

            @Override
            public void onFail(Exception e) {
                seen.add("fail");
            }
        });
        // The owner is destroyed right after the request is made, before its answer can come back.
        lifecycle.setCurrentState(Lifecycle.State.DESTROYED);
        // Waiting until the server has served the call and the client has no running calls means
        // an answer existed and would have arrived, so the empty list shows that it was dropped.
        testing.Looper.idleUntil(() -> served.get() == 1
                && EasyConfig.getInstance().getClient().dispatcher().runningCallsCount() == 0);
        assertEquals(new ArrayList<String>(), seen);
    }
}
