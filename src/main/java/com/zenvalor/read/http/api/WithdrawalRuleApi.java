/*
 * Parameterless request for the withdrawal rules; VoRule exposes the text through its single
 * getter, and content stays null until it is filled.
 */
package com.zenvalor.read.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * The withdrawal rules text.
 */
public final class WithdrawalRuleApi implements IRequestApi {

    @Override
    public String getApi() {
        return "config/exchangeInfo";
    }

    public static class VoRule {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
