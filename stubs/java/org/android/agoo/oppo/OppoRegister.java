// Plain stand-in for the oppo push channel of Umeng push (no push service here): registers nowhere.
package org.android.agoo.oppo;

import android.content.Context;

public final class OppoRegister {

    private OppoRegister() {
    }

    public static void register(Context context, String appId, String appKey) {
    }
}
