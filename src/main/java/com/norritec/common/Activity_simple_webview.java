package com.norritec.common;

import android.os.Bundle;

import app.util.AppUtil;

/**
 * Shows "strAssetHtml", titled "strTitle": an asset page, or a web address when "ext_url" is
 * true. With the network down, the asset page "strAssetHtml_nointernet" is shown instead when one
 * is given.
 */
public class Activity_simple_webview extends Activity_webview {

    @Override
    protected String pageTitle(Bundle b) {
        return b.getString("strTitle");
    }

    @Override
    protected String pageUrl(Bundle b) {
        String offlinePage = b.getString("strAssetHtml_nointernet");
        if (offlinePage != null && !AppUtil.isNetworkAvailable(this)) {
            return ASSET_URL + offlinePage;
        }
        String page = b.getString("strAssetHtml");
        return b.getBoolean("ext_url", false) ? page : ASSET_URL + page;
    }
}
