/*
 * Shows a fixed menu of tutorial sections as a list and opens the activity tied to the tapped row.
 * onCreate inflates the layout, finds the list, fills the items list and binds it through
 * TutorialAdapter. A tap passes the row position to openItem, which reads the same list at that
 * position and starts that entry's activity class.
 */
package com.norritec.act_tutorial.tutorial_main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import app.util.WindowInsetsHelper;

import com.norritec.act_tutorial.langc.Activity_langc_main;
import com.norritec.act_tutorial.tutorial_arduino.Activity_arduino_main;
import com.norritec.act_tutorial.tutorial_arduino.function.Activity_arduino_fn;
import com.norritec.act_tutorial.tutorial_pico_board.Activity_rpi_tutorial_main;
import com.norritec.act_tutorial.tutorial_pico_w_board.Activity_pico_w;
import com.norritec.pico_workshop_arduino2.MyLangCompat;
import com.norritec.pico_workshop_arduino2.R;

import tutorial.TutorialAdapter;
import tutorial.TutorialItem;

import java.util.ArrayList;

public class Activity_tutorial_main extends MyLangCompat {
    Context context = this;
    ListView listView;
    TutorialAdapter adapter;
    /**
     * Shared by the adapter and openItem, so a list position is also an index into this list; it
     * is filled once, in onCreate.
     */
    ArrayList<TutorialItem> items = new ArrayList<>();

    /**
     * Add items to arraylist
     */
    public void populateItems() {
        // The order of these adds sets both the row order on screen and the position openItem
        // receives for each entry. The first two labels are fixed text and the rest come from
        // string resources.
        items.add(new TutorialItem(R.drawable.icon_pico_board, "Raspberry Pi Pico", "", Activity_rpi_tutorial_main.class));
        items.add(new TutorialItem(R.drawable.icon_pico_w_board, "Raspberry Pi Pico W", "", Activity_pico_w.class));
        items.add(new TutorialItem(R.drawable.icon_arduino_uno128, this.getString(R.string.Arduino_tutorial), "", Activity_arduino_main.class));
        items.add(new TutorialItem(R.drawable.icon_function128, this.getString(R.string.Language_reference), "", Activity_arduino_fn.class));
        items.add(new TutorialItem(R.drawable.icon_langc, this.getString(R.string.Language_c), "", Activity_langc_main.class));
    }

    /**
     * find IDs of UI components
     */
    public void findViews() {
        listView = findViewById(R.id.lv);
    }

    /**
     * Open the specified activity
     *
     * @param pos index number of item
     */
    public void openItem(int pos) {
        TutorialItem item;

        // pos comes straight from the list click, so it matches an entry only while the adapter
        // shows this same list. A null entry, or one without an activity class, is skipped instead
        // of starting anything.
        item = items.get(pos);
        if (item == null) return;
        if (item.activityClass == null) return;
        Intent myIntent = new Intent(context, item.activityClass);
        startActivity(myIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial_main);
        // Locks this screen to portrait and reports RESULT_CANCELED to any caller unless that
        // result is set again later.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setResult(Activity.RESULT_CANCELED);
        setTitle(this.getString(R.string.TUTORIAL));

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.TUTORIAL);

        WindowInsetsHelper.applyEdgeToEdge(this);

        // findViews must run before setAdapter, or listView is still null; populateItems runs
        // before the adapter is built so the list is full when it is attached.
        findViews();
        populateItems();
        adapter = new TutorialAdapter(context, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                openItem(i);
            }
        });
    }
}
