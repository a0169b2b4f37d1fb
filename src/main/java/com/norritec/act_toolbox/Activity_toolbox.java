/*
 * Lists the custom LCD icons stored in icon.db and exports the checked ones. onCreate loads the
 * icons once and hands that same list to the adapter. OnBtnExport_Click then reads each icon's
 * selected flag from those same objects. Export runs in two steps: first the sketch is written to
 * the temp folder, then the zip is staged into the share folder.
 */
package com.norritec.act_toolbox;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.act_toolbox.character_lcm.CustomIconData;
import com.norritec.pico_workshop_arduino2.MyLangCompat;
import com.norritec.pico_workshop_arduino2.Myapp;
import com.norritec.pico_workshop_arduino2.R;

import app.icon.CustomIconListAdapter;
import app.icon.CustomIconSketchExporter;
import app.util.DialogUtil;
import app.util.WindowInsetsHelper;
import database.IconDatabase;

import java.util.ArrayList;

/**
 * The custom LCD icons of icon.db. Export writes the Arduino sketch of the checked icons and packs
 * it with the library files into a zip in the share folder.
 */
public class Activity_toolbox extends MyLangCompat {
    Myapp app;
    ArrayList<CustomIconData> icons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbox);
        setTitle(getString(R.string.TOOLBOX));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        WindowInsetsHelper.applyEdgeToEdge(this);
        app = (Myapp) getApplication();

        icons = IconDatabase.loadIcons(this);
        ListView listView = findViewById(R.id.lv);
        listView.setAdapter(new CustomIconListAdapter(this, icons, true));
    }

    /**
     * Collects the checked icons in list order. An empty selection is still passed to the
     * exporter.
     */
    public void OnBtnExport_Click(View view) {
        ArrayList<CustomIconData> selected = new ArrayList<>();
        for (CustomIconData icon : icons) {
            if (icon.selected) selected.add(icon);
        }
        CustomIconSketchExporter exporter = new CustomIconSketchExporter();
        // Any nonzero result stops the export before the zip step. A result of -2 shows the
        // storage-not-mounted message, and any other nonzero value shows the general failure
        // message.
        int result = exporter.exportSketch(this, app.getTempPath() + "/custom_icon.ino", selected);
        if (result != 0) {
            DialogUtil.showMessage(this, getString(R.string.MESSAGE), getString(result == -2 ? R.string.STORAGE_NOT_MOUNTED : R.string.EXPORT_FAILED));
            return;
        }
        String zip = app.getSharePath() + "/custom_icon.zip";
        // The result of stageCodegenFiles is not checked, and the done message names the zip path
        // either way.
        exporter.stageCodegenFiles(this, zip);
        DialogUtil.showMessage(this, getString(R.string.MESSAGE), getString(R.string.EXPORT_DONE, zip));
    }
}
