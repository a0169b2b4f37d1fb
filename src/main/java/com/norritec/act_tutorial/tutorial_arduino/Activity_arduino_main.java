/*
 * Shows the Arduino tutorial menu and opens the screen behind the chosen entry. loadItems fills
 * the shared items list with two ArduinoMenuItem entries, one carrying the board list activity and
 * one carrying the language reference activity. onCreate hands that list to an ArduinoMenuAdapter,
 * and a row click sends its position to openItem. openItem either starts the activity class the
 * item carries or shows the item's HTML in the common web view.
 */
package com.norritec.act_tutorial.tutorial_arduino;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.act_tutorial.tutorial_arduino.board.Activity_arduino_board;
import com.norritec.act_tutorial.tutorial_arduino.function.Activity_arduino_fn;
import com.norritec.common.Activity_webview;
import com.norritec.pico_workshop_arduino2.MyLangCompat;
import com.norritec.pico_workshop_arduino2.R;

import arduino_list.ArduinoMenuAdapter;
import arduino_list.ArduinoMenuItem;
import app.util.WindowInsetsHelper;

import java.util.ArrayList;

public class Activity_arduino_main extends MyLangCompat {
    ListView listView;
    ArduinoMenuAdapter adapter;
    Context context = this;
    ArrayList<ArduinoMenuItem> items = new ArrayList<>();

    void loadItems() {
        // Titles come from string resources through getString, so this is called from onCreate
        // rather than in a field initializer; entries are added in display order, with the board
        // entry first.
        items.add(new ArduinoMenuItem(R.drawable.pinout_arduino_uno_128, getString(R.string.Arduino_Board), Activity_arduino_board.class));
        items.add(new ArduinoMenuItem(R.drawable.icon_function128, getString(R.string.Language_reference), Activity_arduino_fn.class));
    }

    public void initListView() {
        listView = findViewById(R.id.lv);
    }

    public void openItem(int pos) {
        Bundle bundle = new Bundle();
        ArduinoMenuItem item = items.get(pos);
        // An item flagged as an activity is started with an empty bundle; any other item passes
        // its html and title under the keys html and Title to the web view screen.
        if (item.isActivity) {
            Intent intent = new Intent(context, item.activityClass).putExtras(bundle);
            startActivity(intent);
        } else {
            bundle.putString("html", item.html);
            bundle.putString("Title", item.title);
            Intent intent = new Intent(context, Activity_webview.class).putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arduino_main);
        setTitle(getString(R.string.Arduino_tutorial));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.Arduino_tutorial);

        WindowInsetsHelper.applyEdgeToEdge(this);
        // Runs after setContentView so the ListView is found in the inflated layout.
        initListView();
        loadItems();
        adapter = new ArduinoMenuAdapter(context, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                openItem(position);
            }
        });
    }
}
