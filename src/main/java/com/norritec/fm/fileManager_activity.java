/*
 * File picker screen. showFolder fills two parallel lists for one folder: the File objects and the
 * adapter's display strings. It keeps every folder, plus the files whose extension matches the
 * filter. A tap passes the File at the tapped position to onFileClick, which opens folders in
 * place, returns the path for TYPE_SELECT and opens the file otherwise. The click handler indexes
 * files by the adapter position, so both lists must stay in step.
 */
package com.norritec.fm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.pico_workshop_arduino2.MyLangCompat;
import com.norritec.pico_workshop_arduino2.R;

import app.util.FileUtils;
import app.util.WindowInsetsHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists the files of the folder DEF_FILE_OR_PATH that match FILTER ("*.*" for all, or "*.ext"),
 * titled TITLE. A folder opens. A picked file is returned in "FILENAME" (TYPE 2) or opened
 * (TYPE 0).
 */
public class fileManager_activity extends MyLangCompat {
    public static final int TYPE_OPEN = 0;
    public static final int TYPE_SELECT = 2;
    int type;
    String filter;
    File folder;
    /**
     * Kept in the same order and length as the adapter's strings, so row n of the list is
     * files.get(n).
     */
    ArrayList<File> files = new ArrayList<>();
    ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_manager);
        Bundle b = getIntent().getExtras();
        type = b.getInt("TYPE", TYPE_OPEN);
        filter = b.getString("FILTER", "*.*");
        setTitle(b.getString("TITLE"));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        WindowInsetsHelper.applyEdgeToEdge(this);

        ListView listView = findViewById(R.id.lv);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onFileClick(files.get(position));
            }
        });
        showFolder(new File(b.getString("DEF_FILE_OR_PATH")));
    }

    public void showFolder(File dir) {
        folder = dir;
        files.clear();
        adapter.clear();
        File[] list = dir.listFiles();
        // listFiles gives null for a missing or unreadable folder; that case shows an empty list.
        if (list == null) list = new File[0];
        // File compares by path name, so folders and files are mixed together in name order.
        Arrays.sort(list);
        for (File f : list) {
            if (f.isDirectory() || matches(f.getName())) {
                files.add(f);
                // Folders get a trailing "/" in the display string only; the stored File keeps its
                // real name.
                adapter.add(f.isDirectory() ? f.getName() + "/" : f.getName());
            }
        }
        adapter.notifyDataSetChanged();
    }

    boolean matches(String name) {
        if (filter.equals("*.*")) return true;
        // Compares only the extensions, ignoring case. For example, with the filter "*.ino" a name
        // whose extension is "INO" is kept.
        return FileUtils.getExtension(name).equalsIgnoreCase(FileUtils.getExtension(filter));
    }

    public void onFileClick(File file) {
        if (file.isDirectory()) {
            showFolder(file);
        } else if (type == TYPE_SELECT) {
            setResult(Activity.RESULT_OK, new Intent().putExtra("FILENAME", file.getAbsolutePath()));
            finish();
        } else {
            FileUtils.openFile(this, file.getAbsolutePath());
        }
    }
}
