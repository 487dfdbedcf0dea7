/*
 * Request for the withdrawal options of one user: userId is an int, 0 until set, and the answer,
 * VoWithdrawalBase, holds one VoWithdrawal list per channel.
 */
package com.zenvalor.read.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.List;

/**
 * The withdrawal amounts on offer, per channel.
 */
public final class WithdrawalCashApi implements IRequestApi {

    private int userId;

    public WithdrawalCashApi setUserId(int userId) {
        this.userId = userId;
        return this;
    }

    @Override
    public String getApi() {
        return "config/exchangeCash";
    }

    /**
     * Either getter returns null when its list was never filled, so check before iterating.
     */
    public static class VoWithdrawalBase {
        private List<VoWithdrawal> wxList;
        private List<VoWithdrawal> aliList;

        public List<VoWithdrawal> getWxList() {
            return wxList;
        }

        public List<VoWithdrawal> getAliList() {
            return aliList;
        }
    }

    /**
     * One option: id is an int and amount is text, kept exactly as it arrives.
     */
    public static class VoWithdrawal {
        private int id;
        private String amount;

        public int getId() {
            return id;
        }

        public String getAmount() {
            return amount;
        }
    }
}
