/*
 * Lets the user choose the app language from the fixed list built by LangItem. The stored choice
 * from LangPrefData marks one row as selected, and taps move that single selected flag between
 * rows. Choosing the done menu item saves the selected index, derives a Locale from the saved
 * preference, applies it through LanguageSettings and closes the screen. The save has to happen
 * before the Locale is derived, because LangItem.getLocale reads the preference again rather than
 * the list.
 */
package com.norritec.act_lang;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.pico_workshop_arduino2.MyLangCompat;
import com.norritec.pico_workshop_arduino2.Myapp;
import com.norritec.pico_workshop_arduino2.R;

import app.util.AndroidVersionUtil;
import app.util.LanguageSettings;
import app.util.WindowInsetsHelper;

import adapter.LangListAdapter;

import java.util.ArrayList;
import java.util.Locale;

public class Activity_lang extends MyLangCompat {
    Context context = this;
    ListView listView;
    LangListAdapter adapter;
    Myapp app;
    ArrayList langItems;
    LanguageSettings localeManager;
    LangPrefData prefData;

    final String TAG = "workshop";  //for log

    public void findViews() {
        listView = findViewById(R.id.lv);
    }

    public void onLangClick(int position) {
        // Clearing every flag first keeps exactly one row selected.
        LangItem.clearSelection(langItems);
        LangItem item = (LangItem) langItems.get(position);
        item.selected = true;
        langItems.set(position, item);
        adapter.notifyDataSetChanged();
    }

    public void applySelectedLang() {
        // findSelectedIndex returns 0, the follow-system entry, if no row is selected.
        this.prefData.langIndex = LangItem.findSelectedIndex(langItems);
        this.prefData.save(context);
        Log.d(TAG, "Activity_lang : menu_done : locale_idx = " + this.prefData.langIndex);

        // Has to follow save: getLocale builds its answer from the stored index, not from
        // langItems.
        Locale locale = LangItem.getLocale(context);
        Log.d(TAG, "menu_done: locale=" + locale.getLanguage() + "," + locale.getCountry());
        localeManager.applyLocale(locale.getLanguage(), locale.getCountry());
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lang);
        // Portrait is forced only when AndroidVersionUtil reports a version below 7.0.
        if (!(AndroidVersionUtil.getVersion(this) >= 7.0)) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        findViews();
        this.app = (Myapp) context.getApplicationContext();
        setTitle(getString(R.string.language));

        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        myToolbar.setTitle(R.string.language);
        WindowInsetsHelper.applyEdgeToEdge(this);

        langItems = LangItem.buildLangList(context);
        adapter = new LangListAdapter(context, langItems);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onLangClick(position);
            }
        });
        prefData = new LangPrefData(context);
        // The stored index is already clamped to the list range by LangPrefData.load, so exactly
        // one row is marked.
        LangItem.setSelectedIndex(langItems, prefData.getLangIndex());
        Log.d(TAG, "onCreate: lang_idx=" + prefData.getLangIndex());
        // applySelectedLang relies on this field, so it must be set before the done menu item can
        // be used.
        this.localeManager = new LanguageSettings(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menu_done) {
            applySelectedLang();
            return true;

        }

        return super.onOptionsItemSelected(item);
    }

}
