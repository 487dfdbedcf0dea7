/*
 * Implements the HTTP library's request handler. The shared Gson adds two adapters: a callback
 * typed JSONObject receives an org.json object, and one typed Void has its payload skipped.
 */
package com.zenvalor.lib.http.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.hjq.http.config.IRequestHandler;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import config.AppConfig;
import okhttp3.Response;
import user.UserManager;

/**
 * 请求配置：接口地址取自 config.AppConfig（按服务器设置替换），请求头带登录令牌，返回数据用 Gson 转为回调的类型
 */
public class RequestHandler implements IRequestHandler {

    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(JSONObject.class, new TypeAdapter<JSONObject>() {
                @Override
                public void write(JsonWriter out, JSONObject value) throws IOException {
                    out.jsonValue(value == null ? "null" : value.toString());
                }

                @Override
                public JSONObject read(JsonReader in) throws IOException {
                    try {
                        // Reads the whole value as a tree and reparses it as text. A JSON null
                        // becomes Java null, and JSONException is rethrown as IOException so Gson
                        // treats it as a read failure.
                        String json = JsonParser.parseReader(in).toString();
                        return "null".equals(json) ? null : new JSONObject(json);
                    } catch (JSONException e) {
                        throw new IOException(e);
                    }
                }
            })
            .registerTypeAdapter(Void.class, new TypeAdapter<Void>() {
                @Override
                public void write(JsonWriter out, Void value) throws IOException {
                    out.nullValue();
                }

                @Override
                public Void read(JsonReader in) throws IOException {
                    // skipValue consumes the value whatever its shape, so parsing continues past
                    // it.
                    in.skipValue();
                    return null;
                }
            })
            .create();

    @Override
    public String getHost(String server) {
        // A null server falls back to BASE_URL before AppConfig.url maps it.
        return AppConfig.url(server == null ? AppConfig.BASE_URL : server);
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        // Read on every request, so a login or logout takes effect on the next call.
        headers.put("token", UserManager.getInstance().getToken());
        return headers;
    }

    @Override
    public Object requestSucceed(Response response, Type type) throws Exception {
        // The body stream can be read only once. A missing body becomes "", for which Gson returns
        // null.
        String body = response.body() == null ? "" : response.body().string();
        if (type == String.class) {
            return body;
        }
        // String callbacks get the raw body. An untyped Object callback is parsed as HttpData,
        // leaving data as Gson's map or list. Any other type is parsed directly.
        return gson.fromJson(body, type == Object.class ? HttpData.class : type);
    }
}
