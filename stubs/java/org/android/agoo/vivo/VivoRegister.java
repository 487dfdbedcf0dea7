// Plain stand-in for the vivo push channel of Umeng push (no push service here): registers nowhere.
package org.android.agoo.vivo;

import android.content.Context;

public final class VivoRegister {

    private VivoRegister() {
    }

    public static void register(Context context) {
    }
}
