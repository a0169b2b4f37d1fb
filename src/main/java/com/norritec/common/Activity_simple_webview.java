package com.norritec.common;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.pico_workshop_arduino2.MyLangCompat;
import com.norritec.pico_workshop_arduino2.R;

import app.util.AppUtil;
import app.util.WindowInsetsHelper;

/**
 * Shows "strAssetHtml", titled "strTitle": an asset page, or a web address when "ext_url" is
 * true. With the network down, the asset page "strAssetHtml_nointernet" is shown instead when one
 * is given.
 */
public class Activity_simple_webview extends MyLangCompat {
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        Bundle b = getIntent().getExtras();
        setTitle(b.getString("strTitle"));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        WindowInsetsHelper.applyEdgeToEdge(this);

        String page = b.getString("strAssetHtml");
        boolean extUrl = b.getBoolean("ext_url", false);
        String offlinePage = b.getString("strAssetHtml_nointernet");
        if (offlinePage != null && !AppUtil.isNetworkAvailable(this)) {
            page = offlinePage;
            extUrl = false;
        }
        webView = findViewById(R.id.webview);
        webView.loadUrl(extUrl ? page : Activity_webview.ASSET_URL + page);
    }
}
