/*
 * Lists four Arduino boards and opens the chosen board's HTML page from the app assets. loadBoards
 * fills the shared items list in a fixed order, and onCreate binds it to the ListView through a
 * BoardAdapter. A row click passes its position to openItem, which reads the same list.
 */
package com.norritec.act_tutorial.tutorial_arduino.board;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.common.Activity_simple_webview;
import com.norritec.pico_workshop_arduino2.MyLangCompat;
import com.norritec.pico_workshop_arduino2.R;

import board_list.BoardAdapter;
import board_list.BoardItem;
import app.util.WindowInsetsHelper;

import java.util.ArrayList;

public class Activity_arduino_board extends MyLangCompat {
    ListView listView;
    BoardAdapter adapter;
    Context context = this;
    ArrayList<BoardItem> items = new ArrayList<>();

    public void initListView() {
        listView = findViewById(R.id.lv);
    }

    public void openItem(int pos) {
        BoardItem item = items.get(pos);
        Bundle bundle = new Bundle();
        // The simple web view takes its title and asset path under the keys strTitle and
        // strAssetHtml, not the html and Title keys used for the other web view screen.
        bundle.putString("strTitle", item.title);
        bundle.putString("strAssetHtml", item.html);
        Intent intent = new Intent(context, Activity_simple_webview.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    void loadBoards() {
        // The order here sets the row positions: clicking row 2, for example, opens Arduino Nano
        // with its nano page path.
        items.add(new BoardItem("Arduino Uno", R.drawable.icon_arduino_uno128, "arduino_board/arduino_uno_board.htm"));
        items.add(new BoardItem("Arduino Micro", R.drawable.icon_arduino_mirco128, "arduino_board/arduino_micro.htm"));
        items.add(new BoardItem("Arduino Nano", R.drawable.icon_arduino_nano128, "arduino_board/arduino_nano.htm"));
        items.add(new BoardItem("Arduino Mega", R.drawable.icon_arduino_mega128, "arduino_board/arduino_mega.htm"));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arduino_board);
        setTitle(getString(R.string.Arduino_Board));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.Arduino_Board);

        WindowInsetsHelper.applyEdgeToEdge(this);
        // The ListView is looked up after setContentView, and the boards are loaded before the
        // adapter is built so it starts with all four rows.
        initListView();
        loadBoards();

        adapter = new BoardAdapter(context, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                openItem(position);
            }
        });
    }
}
