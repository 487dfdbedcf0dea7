/*
 * Withdrawal request: setId names the offered amount, setAccount the target account and setUserId
 * the user, all strings and null until set; the setters chain.
 */
package com.zenvalor.read.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * Withdraws one offered amount to the given account; answers the balance left.
 */
public final class WithdrawalApi implements IRequestApi {

    private String id;
    private String account;
    private String userId;

    public WithdrawalApi setId(String id) {
        this.id = id;
        return this;
    }

    public WithdrawalApi setAccount(String account) {
        this.account = account;
        return this;
    }

    public WithdrawalApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    @Override
    public String getApi() {
        return "exchange/exchange";
    }

    /**
     * The balance is kept as text, so callers format or parse it themselves.
     */
    public static class VoSurplusCash {
        private String money;

        public String getMoney() {
            return money;
        }
    }
}
