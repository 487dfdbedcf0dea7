// Plain stand-in for the honor push channel of Umeng push (no push service here): registers nowhere.
package org.android.agoo.honor;

import android.content.Context;

public final class HonorRegister {

    private HonorRegister() {
    }

    public static void register(Context context) {
    }
}
