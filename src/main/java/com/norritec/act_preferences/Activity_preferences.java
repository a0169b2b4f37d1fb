/*
 * Lists the preference rows from PreferenceData through PreferenceListAdapter. Tapping the
 * language row starts Activity_lang for a result, and any return redraws the list so the row shows
 * the new value.
 */
package com.norritec.act_preferences;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.act_lang.Activity_lang;
import com.norritec.pico_workshop_arduino2.MyLangCompat;
import com.norritec.pico_workshop_arduino2.R;

import app.prefs.adapter.PreferenceListAdapter;
import app.util.WindowInsetsHelper;

public class Activity_preferences extends MyLangCompat {
    final int REQUEST_LANGUAGE = 1;
    PreferenceListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preferences);
        setTitle(getString(R.string.PREFERENCE));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        WindowInsetsHelper.applyEdgeToEdge(this);

        ListView listView = findViewById(R.id.lv);
        adapter = new PreferenceListAdapter(this, new PreferenceData());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only row 0, the language row, reacts to a tap.
                if (position == PreferenceData.ITEM_LANGUAGE) {
                    startActivityForResult(new Intent(Activity_preferences.this, Activity_lang.class), REQUEST_LANGUAGE);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the row shows the language chosen there
        adapter.notifyDataSetChanged();
    }
}
