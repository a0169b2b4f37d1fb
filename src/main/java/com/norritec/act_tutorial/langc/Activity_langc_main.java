/*
 * Shows a list of C language tutorial topics and opens the chosen topic's HTML page in a web view
 * screen. Titles, icon ids and asset paths are kept in three parallel arrays, which loadItems
 * combines into LangcItem objects in the shared items list. onCreate binds that list to the
 * ListView through a LangcAdapter, and a row click hands its position to openItem, which looks up
 * the same list entry. The list must be filled before the adapter is created, and the ListView
 * must be found after the layout is set.
 */
package com.norritec.act_tutorial.langc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.common.Activity_webview;
import com.norritec.pico_workshop_arduino2.MyLangCompat;
import com.norritec.pico_workshop_arduino2.R;

import langc_list.LangcAdapter;
import langc_list.LangcItem;
import app.util.WindowInsetsHelper;

import java.util.ArrayList;

public class Activity_langc_main extends MyLangCompat {
    ListView listView;
    LangcAdapter adapter;
    Context context = this;
    ArrayList<LangcItem> items = new ArrayList<>();

    /**
     * Each index constant names a position in the arrays below, from indexBasic at 0 for "Basic"
     * to indexDirective at 7 for "Preprocessor directive".
     */
    final int indexBasic = 0;
    final int indexDataType = 1;
    final int indexOperation = 2;
    final int indexStatement = 3;
    final int indexArray = 4;
    final int indexPointer = 5;
    final int indexFunction = 6;
    final int indexDirective = 7;

    String[] titles = {"Basic", "Data type", "Operation", "Statement", "Array", "Pointer", "Function", "Preprocessor directive"};
    int[] iconIds = {
            R.drawable.icon_c_basic,
            R.drawable.icon_c_datatype,
            R.drawable.icon_c_operation,
            R.drawable.icon_c_statement,
            R.drawable.icon_c_array,
            R.drawable.icon_c_pointer,
            R.drawable.icon_c_function,
            R.drawable.icon_c_directive
    };

    String[] htmlPaths = {
            "lang_c/langc_basic.html",
            "lang_c/langc_Data type.html",
            "lang_c/langc_Operation.html",
            "lang_c/langc_Statement.html",
            "lang_c/langc_Array.html",
            "lang_c/langc_Pointer.html",
            "lang_c/langc_Function.html",
            "lang_c/langc_directive.html"
    };

    public void loadItems() {
        // The loop runs over titles.length, so htmlPaths and iconIds need at least as many
        // entries, in the same order, or the lookup throws an index error; entry i of each array
        // forms row i.
        for (int i = 0; i < titles.length; i++) {
            LangcItem item = new LangcItem(titles[i], htmlPaths[i], iconIds[i]);
            items.add(item);
        }
    }

    public void initListView() {
        listView = findViewById(R.id.lv);
    }

    public void openItem(int pos) {
        // pos is the clicked row, which lines up with items because the adapter is built from this
        // list.
        LangcItem item = items.get(pos);
        Bundle bundle = new Bundle();
        bundle.putString("html", item.html);
        bundle.putString("Title", item.title);
        Intent intent = new Intent(context, Activity_webview.class).putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initListView, because findViewById searches it and would
        // otherwise leave listView null.
        setContentView(R.layout.activity_lang_c_main);
        initListView();
        setTitle("Language C");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("Language C");

        WindowInsetsHelper.applyEdgeToEdge(this);
        loadItems();
        adapter = new LangcAdapter(context, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                openItem(position);
            }
        });
    }
}
