// Part of the EasyHttp stand-in (see com.hjq.http.EasyHttp): one request. Its parameters are the
// declared fields of the IRequestApi object by name (nulls skipped) plus those added by name; a POST
// sends them as a JSON body (multipart when one is a File), a GET as the query. The host and headers
// come from the app's IRequestHandler, which also turns the answer into the listener's type T.
// Callbacks run on the main looper and are dropped once the owner is destroyed.
package com.hjq.http.request;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.hjq.http.EasyConfig;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestHandler;
import com.hjq.http.listener.OnHttpListener;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public abstract class HttpRequest<T extends HttpRequest<?>> {

    private static final Gson GSON = new Gson();

    /** The owner the callbacks live with; a request started by path gets it at its end. */
    protected LifecycleOwner owner;
    private final String method;
    private IRequestApi requestApi;
    private String path;
    private String server;
    /** Parameters added by name, after the request object's fields. */
    protected final Map<String, Object> params = new LinkedHashMap<>();

    protected HttpRequest(LifecycleOwner owner, String method) {
        this.owner = owner;
        this.method = method;
    }

    @SuppressWarnings("unchecked")
    public T api(IRequestApi api) {
        this.requestApi = api;
        this.path = api.getApi();
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T api(String path) {
        this.path = path;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T server(String host) {
        this.server = host;
        return (T) this;
    }

    public LifecycleOwner getLifecycleOwner() {
        return owner;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void request(OnHttpListener<?> listener) {
        IRequestHandler handler = EasyConfig.getInstance().getHandler();
        if (handler == null) {
            throw new IllegalStateException("EasyHttp has no request handler");
        }
        Type type = resultType(listener.getClass());
        Call call = EasyConfig.getInstance().getClient().newCall(build(handler));
        OnHttpListener callback = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (alive()) {
                callback.onStart(call);
            }
        });
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                finish(callback, call, null, e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try (Response r = response) {
                    // A non-2xx answer fails here before the handler sees it. EasyHttp passes
                    // every response to the handler's requestSucceed and lets it judge.
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code() + " " + c.request().url());
                    }
                    finish(callback, call, handler.requestSucceed(r, type), null);
                } catch (Exception e) {
                    finish(callback, call, null, e);
                }
            }
        });
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void finish(OnHttpListener callback, Call call, Object result, Exception error) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!alive()) {
                return;
            }
            if (error == null) {
                callback.onSucceed(result);
            } else {
                callback.onFail(error);
            }
            callback.onEnd(call);
        });
    }

    /**
     * A destroyed owner only silences the callbacks; the call itself still runs to its end.
     * EasyHttp cancels an owner's calls when the owner is destroyed.
     */
    private boolean alive() {
        return owner == null || owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED;
    }

    private Request build(IRequestHandler handler) {
        Map<String, Object> all = new LinkedHashMap<>();
        for (Class<?> c = requestApi == null ? null : requestApi.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Object value = field.get(requestApi);
                    if (value != null && !all.containsKey(field.getName())) {
                        all.put(field.getName(), value);
                    }
                } catch (ReflectiveOperationException | RuntimeException ignored) {
                    // a field that can't be read is no parameter
                }
            }
        }
        for (Map.Entry<String, Object> e : params.entrySet()) {
            if (e.getValue() != null) {
                all.put(e.getKey(), e.getValue());
            }
        }
        String host = handler.getHost(server);
        String url = host.replaceAll("/+$", "") + "/" + (path == null ? "" : path.replaceAll("^/+", ""));
        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, String> h : handler.getHeaders().entrySet()) {
            if (h.getValue() != null) {
                builder.header(h.getKey(), h.getValue());
            }
        }
        if ("GET".equals(method)) {
            HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, Object> e : all.entrySet()) {
                query.addQueryParameter(e.getKey(), text(e.getValue()));
            }
            return builder.url(query.build()).get().build();
        }
        RequestBody body;
        if (all.values().stream().anyMatch(v -> v instanceof File)) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> e : all.entrySet()) {
                if (e.getValue() instanceof File) {
                    File file = (File) e.getValue();
                    multipart.addFormDataPart(e.getKey(), file.getName(),
                            RequestBody.create(file, MediaType.get("application/octet-stream")));
                } else {
                    multipart.addFormDataPart(e.getKey(), text(e.getValue()));
                }
            }
            body = multipart.build();
        } else {
            // Without a File, every POST goes out as JSON. EasyHttp sends a form body unless the
            // request asks for JSON.
            body = RequestBody.create(GSON.toJson(all), MediaType.get("application/json; charset=utf-8"));
        }
        return builder.url(url).post(body).build();
    }

    private static String text(Object value) {
        return value instanceof CharSequence || value instanceof Number || value instanceof Boolean
                ? String.valueOf(value) : GSON.toJson(value);
    }

    /** T of the listener: the type argument of its generic supertype that is an OnHttpListener. */
    static Type resultType(Class<?> listener) {
        for (Class<?> c = listener; c != null && c != Object.class; c = c.getSuperclass()) {
            Type found = argument(c.getGenericSuperclass());
            for (Type t : c.getGenericInterfaces()) {
                found = found != null ? found : argument(t);
            }
            if (found != null) {
                return found;
            }
        }
        return Object.class;
    }

    private static Type argument(Type type) {
        if (type instanceof ParameterizedType) {
            ParameterizedType p = (ParameterizedType) type;
            Type[] args = p.getActualTypeArguments();
            if (OnHttpListener.class.isAssignableFrom((Class<?>) p.getRawType())
                    && args.length == 1 && !(args[0] instanceof java.lang.reflect.TypeVariable)) {
                return args[0];
            }
        }
        return null;
    }
}
