/*
 * EasyHttp request that names a user and an item id for the exchange path; the setters return this
 * for chaining, and both ids default to 0.
 */
package io.legado.app.easyhttp.apis;

import com.hjq.http.config.IRequestApi;

/**
 * Exchanges gold for one item.
 */
public class ConversionApi implements IRequestApi {

    private int userId;
    private int id;

    public ConversionApi setUserId(int userId) {
        this.userId = userId;
        return this;
    }

    public ConversionApi setId(int id) {
        this.id = id;
        return this;
    }

    @Override
    public String getApi() {
        return "config/exchange";
    }
}
