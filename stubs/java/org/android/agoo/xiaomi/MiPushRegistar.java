// Plain stand-in for the xiaomi push channel of Umeng push (no push service here): registers nowhere.
package org.android.agoo.xiaomi;

import android.content.Context;

public final class MiPushRegistar {

    private MiPushRegistar() {
    }

    public static void register(Context context, String appId, String appKey) {
    }
}
