/*
 * Base web screen. onCreate sets the layout, then takes the title from pageTitle and the URL from
 * pageUrl, both given the intent extras. Subclasses override these two hooks to read other extras.
 * webView is assigned inside onCreate, so subclasses can use it once super.onCreate returns.
 */
package com.norritec.common;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.pico_workshop_arduino2.MyLangCompat;
import com.norritec.pico_workshop_arduino2.R;

import app.util.WindowInsetsHelper;

/**
 * Shows the asset page given as "html", titled "Title". The other web screens read their page and
 * title from other extras.
 */
public class Activity_webview extends MyLangCompat {
    public static final String ASSET_URL = "file:///android_asset/";
    protected WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        Bundle b = getIntent().getExtras();
        setTitle(pageTitle(b));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        WindowInsetsHelper.applyEdgeToEdge(this);

        webView = findViewById(R.id.webview);
        // pageUrl runs after setContentView, so an override may rely on views of the layout and on
        // fields set before super.onCreate.
        webView.loadUrl(pageUrl(b));
    }

    protected String pageTitle(Bundle b) {
        return b.getString("Title");
    }

    protected String pageUrl(Bundle b) {
        return ASSET_URL + b.getString("html");
    }
}
