// Plain stand-in for the huawei push channel of Umeng push (no push service here): registers nowhere.
package org.android.agoo.huawei;

import android.content.Context;

public final class HuaWeiRegister {

    private HuaWeiRegister() {
    }

    public static void register(Context context) {
    }
}
