/*
 * Project page built on the base web screen, which takes its title and page from the DemoData
 * extra. The source menu item appears only when asset_zip ends in zip and exists in the assets.
 * Choosing it unzips the bundle into sourceFiles and shows the list in place of the web view.
 * Tapping a file reads it back, builds a highlighted HTML file from it, and swaps the web view
 * back in.
 */
package com.norritec.project;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norritec.common.Activity_webview;
import com.norritec.pico_workshop_arduino2.Myapp;
import com.norritec.pico_workshop_arduino2.R;

import app.source.adapter.SourceFileListAdapter;
import app.util.AssetCopier;
import app.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * A project's page. When the project's zip bundle is in the assets, the source action unzips it
 * into the temp folder and lists its files; a tapped file is shown highlighted.
 */
public class Activity_webview_demo extends Activity_webview {
    Myapp app;
    DemoData demo;
    ListView listView;
    ArrayList<String> sourceFiles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        app = (Myapp) getApplication();
        // Must come before super.onCreate, because pageTitle and pageUrl read demo during that
        // call.
        demo = getIntent().getParcelableExtra("DemoData");
        super.onCreate(savedInstanceState);
        listView = findViewById(R.id.lv);
        listView.setAdapter(new SourceFileListAdapter(this, sourceFiles));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showSource(sourceFiles.get(position));
            }
        });
    }

    @Override
    protected String pageTitle(Bundle b) {
        return demo.title;
    }

    @Override
    protected String pageUrl(Bundle b) {
        return ASSET_URL + demo.asset_html;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Both checks must pass for the menu to appear. When either fails, the menu stays empty
        // but the method still returns true.
        if (FileUtils.getExtension(demo.asset_zip).equalsIgnoreCase("zip") && FileUtils.exists(this, demo.asset_zip)) {
            getMenuInflater().inflate(R.menu.menu_source, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_source) {
            listSources();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Unzips the bundle into the temp folder and lists its files.
     */
    public void listSources() {
        sourceFiles.clear();
        // The folder is the bundle's file name plus "_src", so each bundle unpacks to its own
        // folder and a repeated unzip overwrites the same files.
        File dir = new File(app.getTempPath(), FileUtils.getFileName(demo.asset_zip) + "_src");
        try (ZipInputStream zis = new ZipInputStream(getAssets().open(demo.asset_zip))) {
            ZipEntry entry;
            while ((entry = zis.getNextEntry()) != null) {
                File out = new File(dir, entry.getName());
                // Directory entries produce no file; the folders a file needs are made from its
                // own path on the next line.
                if (entry.isDirectory()) continue;
                out.getParentFile().mkdirs();
                try (FileOutputStream os = new FileOutputStream(out)) {
                    // Copies just the current entry's bytes, because the zip stream reads only up
                    // to the end of that entry.
                    AssetCopier.copy(zis, os);
                }
                // Only files that were written are listed, in the order they appear in the zip.
                sourceFiles.add(out.getPath());
            }
        } catch (IOException e) {
            // On any read or write error the list is emptied, so no partly unpacked bundle is
            // listed; the empty list is still shown.
            sourceFiles.clear();
        }
        ((SourceFileListAdapter) listView.getAdapter()).notifyDataSetChanged();
        listView.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
    }

    /**
     * Shows the source file escaped and highlighted, through the highlight template.
     */
    public void showSource(String path) {
        // Filled by readLinesFromFile, then joined back into one text with a newline after each
        // line.
        ArrayList lines = new ArrayList();
        AssetCopier.readLinesFromFile(this, lines, path);
        StringBuilder sb = new StringBuilder();
        for (Object line : lines) {
            sb.append(line).append('\n');
        }
        String html = app.buildHighlightedHtml(this, sb);
        listView.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        webView.loadUrl("file://" + html);
    }

}
