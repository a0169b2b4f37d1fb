/*
 * Shows the about layout with its toolbar as the action bar, and fills the version view with the
 * VERSION string formatted around this app's version name.
 */
package com.norritec.act_about;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.pico_workshop_arduino2.MyLangCompat;
import com.norritec.pico_workshop_arduino2.R;

import app.util.FileUtils;
import app.util.WindowInsetsHelper;

/**
 * The app's icon, name and version.
 */
public class Activity_about_main extends MyLangCompat {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_main);
        setTitle(getString(R.string.ABOUT));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        WindowInsetsHelper.applyEdgeToEdge(this);

        TextView versionView = findViewById(R.id.tv_version);
        // An unknown package gives an empty name, which leaves the format's slot blank.
        versionView.setText(getString(R.string.VERSION, FileUtils.getVersionName(this)));
    }
}
