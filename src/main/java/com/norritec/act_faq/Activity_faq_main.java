/*
 * Shows a list of help topics grouped under section headers and opens the chosen topic. onCreate
 * builds the toolbar, fills faqItems through initFaqItems, hands that same list to FaqAdapter and
 * routes row clicks to onFaqClick. Because the adapter and the click handler read one list, a
 * row's position is also its index in faqItems. Items flagged as assets open a localized bundled
 * HTML page in Activity_simple_webview, and the others open their url in an external viewer after
 * a network check.
 */
package com.norritec.act_faq;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.common.Activity_simple_webview;
import com.norritec.pico_workshop_arduino2.MyLangCompat;
import com.norritec.pico_workshop_arduino2.R;

import app.util.AppUtil;
import app.util.DialogUtil;
import app.util.LocaleHelper;
import app.util.WindowInsetsHelper;

import java.util.ArrayList;

public class Activity_faq_main extends MyLangCompat {
    Context context = this;
    ListView listView;
    FaqAdapter adapter;
    /**
     * Shared with FaqAdapter by reference, so the list view's positions and this list's indices
     * stay the same.
     */
    ArrayList<FaqItem> faqItems = new ArrayList<>();


    public void initFaqItems() {
        addArduinoSection();
    }

    public void findViews() {
        listView = findViewById(R.id.lv);
    }


    public void onFaqClick(int position) {
        FaqItem item = faqItems.get(position);
        // assetHtml here is already the localized path chosen in addFaqItem.
        if (item.isAsset) {
            Bundle b = new Bundle();
            b.putString("strTitle", "FAQ");
            b.putString("strAssetHtml", item.assetHtml);
            Intent it = new Intent(context, Activity_simple_webview.class).putExtras(b);
            startActivity(it);
        } else {
            // Only url items need the network, so the check sits in this branch; bundled pages
            // open offline.
            if (AppUtil.isNetworkAvailable(context) == false) {
                DialogUtil.showMessage(context, getString(R.string.MESSAGE), getString(R.string.No_internet));
                return;
            }
            String strUrl = item.url;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(strUrl));
            startActivity(intent);
        }
    }

    public void addArduinoSection() {
        // The current size becomes the index of the section's first item, which FaqAdapter
        // compares with the row position to decide where to draw the header; with an empty list n
        // is 0, so the header appears above row 0.
        int n = faqItems.size();
        FaqSectionData section = new FaqSectionData(getString(R.string.faq_section_Arduino), n);
        addFaqItem(section, getString(R.string.faq_setup_pico), "", "faq/faq_pico/faq_pico_setup.html", true);
        addFaqItem(section, getString(R.string.faq_get_c_source_code), "", "faq/faq_source_code/faq_source_code.html", true);
        addFaqItem(section, getString(R.string.faq_why_inapp_ex2), "", "faq/why_inapp/faq_why_inapp.html", true);
    }

    public void addFaqItem(FaqSectionData section, String title, String url, String assetHtml, boolean isAsset) {
        // Only asset items get a locale-specific path; for url items assetHtml is passed through
        // unchanged.
        String strAssetPath = isAsset ? LocaleHelper.getLocalizedPath(context, assetHtml) : assetHtml;
        FaqItem item = new FaqItem(section, title, url, strAssetPath, isAsset);
        faqItems.add(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq_main);
        // Locks this screen to portrait.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        findViews();
        setTitle(getString(R.string.FAQ));

        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        myToolbar.setTitle(R.string.FAQ);
        WindowInsetsHelper.applyEdgeToEdge(this);

        // The list is filled before the adapter is created, so the adapter sees all three items
        // when the list is first drawn.
        initFaqItems();
        adapter = new FaqAdapter(context, faqItems);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onFaqClick(position);
            }
        });
    }


}
