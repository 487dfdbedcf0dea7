/*
 * Shows a web page in a WebView built in code, with no layout file: start and startUrl put the
 * address into an extra, and onCreate reads it back, passes it through AppConfig.url and loads the
 * result. The WebView is the whole content of the screen.
 */
package com.zenvalor.read.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

import config.AppConfig;

/**
 * Shows one web page (agreements and the like) by its address.
 */
@Route(path = "/model_web_comment/common_web")
public final class BrowserActivity extends AppCompatActivity {

    private static final String URL = "url";

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, BrowserActivity.class).putExtra(URL, url);
        // A context that is not an Activity, such as the application context, needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The flag the mine page passes is not read anywhere in the code. */
    public static void startUrl(Context context, String url, boolean flag) {
        start(context, url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(AppConfig.url(getIntent().getStringExtra(URL)));
    }
}
