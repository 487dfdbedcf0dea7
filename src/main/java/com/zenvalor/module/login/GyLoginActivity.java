/*
 * Forwards to the route /model_login/Login through ARouter during onCreate and then finishes,
 * never setting a layout of its own.
 */
package com.zenvalor.module.login;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * One-click sign-in. Its pre-login is never valid here (no carrier sign-in service), so it hands
 * over to the SMS sign-in screen.
 */
@Route(path = "/model_login/Login_gy")
public class GyLoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().build("/model_login/Login").navigation(this);
        // Finishing right after navigation keeps this empty screen off the back stack, so Back
        // from the next screen skips it.
        finish();
    }
}
