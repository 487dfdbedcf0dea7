/*
 * Request with no parameters; getApi only gives a fixed path.
 */
package com.zenvalor.read.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * The items gold can be exchanged for (a list of GoldConversionBean).
 */
public final class GoldExchangeApi implements IRequestApi {

    @Override
    public String getApi() {
        return "config/exchangeConfig";
    }
}
