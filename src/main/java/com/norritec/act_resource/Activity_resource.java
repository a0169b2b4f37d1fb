/*
 * Opens the TTL and CMOS databases read-only from the app's database folder, runs one query on
 * each at creation and shows one cursor at a time through a TtlCursorAdapter. The radio group
 * swaps which cursor the adapter gets, starting with TTL. Both cursors and both databases stay
 * open until onDestroy closes them.
 */
package com.norritec.act_resource;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;

import com.norritec.pico_workshop_arduino2.MyLangCompat;
import com.norritec.pico_workshop_arduino2.R;

import app.ttl.adapter.TtlCursorAdapter;
import app.util.WindowInsetsHelper;
import database.CmosDataLoader;
import database.TtlDataLoader;

/**
 * Lists the TTL 74 chips of ttl.db, or the CMOS 4000 chips of cmos.db.
 */
public class Activity_resource extends MyLangCompat {
    SQLiteDatabase ttlDb, cmosDb;
    Cursor ttlCursor, cmosCursor;
    TtlCursorAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resource);
        setTitle(getString(R.string.RESOURCE));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        WindowInsetsHelper.applyEdgeToEdge(this);

        ttlDb = open(TtlDataLoader.DB_NAME);
        cmosDb = open(CmosDataLoader.DB_NAME);
        ttlCursor = ttlDb.rawQuery(TtlDataLoader.QUERY, null);
        cmosCursor = cmosDb.rawQuery(TtlDataLoader.QUERY, null);

        ListView listView = findViewById(R.id.lv);
        adapter = new TtlCursorAdapter(this, ttlCursor, false);
        listView.setAdapter(adapter);
        RadioGroup series = findViewById(R.id.rg_series);
        series.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // rb_cmos picks the CMOS cursor, and any other checked id falls back to TTL. The
                // cursors were queried once, so switching does not run a query again.
                adapter.setCursor(checkedId == R.id.rb_cmos ? cmosCursor : ttlCursor);
                adapter.notifyDataSetChanged();
            }
        });
    }

    SQLiteDatabase open(String dbName) {
        // Opens an existing file read-only; openDatabase throws an SQLiteException when the file
        // cannot be opened.
        return SQLiteDatabase.openDatabase(getDatabasePath(dbName).getPath(), null, SQLiteDatabase.OPEN_READONLY);
    }

    @Override
    protected void onDestroy() {
        // The cursors close before the databases they read from.
        ttlCursor.close();
        cmosCursor.close();
        ttlDb.close();
        cmosDb.close();
        super.onDestroy();
    }
}
