// Plain stand-in for the mezu push channel of Umeng push (no push service here): registers nowhere.
package org.android.agoo.mezu;

import android.content.Context;

public final class MeizuRegister {

    private MeizuRegister() {
    }

    public static void register(Context context, String appId, String appKey) {
    }
}
