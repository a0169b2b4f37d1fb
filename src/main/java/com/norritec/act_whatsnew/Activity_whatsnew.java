/*
 * Lists "what's new" entries, each of which opens an activity with an item id, and lets the user
 * hide entries for good through a select mode. onCreate builds the full list with loadItems;
 * removeHiddenItems then reads each entry's stored visibility and drops hidden ones before the
 * adapter is attached. A plain tap opens the entry's activity and passes its id as "listview_id".
 * A long tap enters select mode, shows the toolbar layout and switches the adapter to selection
 * display. In select mode taps toggle selection, delete stores the selected items as hidden and
 * removes them, and Back leaves select mode before it can close the screen.
 */
package com.norritec.act_whatsnew;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import app.util.WindowInsetsHelper;

import com.norritec.act_tutorial.tutorial_pico_w_board.Activity_pico_w;
import com.norritec.pico_workshop_arduino2.MyLangCompat;
import com.norritec.pico_workshop_arduino2.Myapp;
import com.norritec.pico_workshop_arduino2.R;
import com.norritec.project.arduino.Activity_arduino_demo;

import whatsnewlist.WhatsNewAdapter;

import java.util.ArrayList;

public class Activity_whatsnew extends MyLangCompat {
    Context context = this;
    final String tag = "test";
    ListView listView;
    WhatsNewAdapter adapter;
    Myapp app;
    /**
     * Shared by the adapter, the click handlers and the buttons; ListView positions index straight
     * into it, so each change is followed by notifyDataSetChanged.
     */
    ArrayList<WhatsNewItem> items = new ArrayList<>();
    /**
     * True while taps toggle selection instead of opening; only a long tap turns it on and only
     * Back turns it off, each time also updating the adapter and the toolbar visibility.
     */
    boolean selectMode = false;
    LinearLayout toolbarLayout, debugLayout;
    Spinner spinner;
    int spinnerPosition = 0;

    /**
     * Walks backward so removing index i does not shift the entries still to be checked. Each
     * selected item first stores false under its key, so removeHiddenItems drops it again on the
     * next start.
     */
    public void OnBtnDelete_Click(View v) {
        for (int i = items.size() - 1; i >= 0; i--) {
            WhatsNewItem item = items.get(i);
            if (item.selected) {
                item.persistHidden(context);
                items.remove(i);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds the full list with loadItems, marks every entry visible and writes true for each
     * key, so all earlier hides are undone. loadItems creates new objects, so every selected flag
     * also starts false.
     */
    public void OnBtnResetPref_Click(View v) {
        loadItems();
        for (int i = items.size() - 1; i >= 0; i--) {
            WhatsNewItem item = items.get(i);
            item.visible = true;
            items.set(i, item);
        }

        WhatsNewItem.savePrefs(context, items);
        adapter.notifyDataSetChanged();
    }

    /**
     * Only changes the in-memory selected flags; nothing is stored until delete is pressed.
     */
    public void OnBtnSelectAll_Click(View v){
        for (int i=0;i<items.size(); i++){
            WhatsNewItem item =items.get(i);
            item.selected = true;
            items.set(i, item);
        }
        adapter.notifyDataSetChanged();
    }

    public void OnBtnSelectNone_Click(View v){
        for (int i=0;i<items.size(); i++){
            WhatsNewItem item =items.get(i);
            item.selected = false;
            items.set(i, item);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * A Back key-down is consumed here and routed to handleBackPress so it can end select mode;
     * key-up and other keys get the default handling.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * In select mode Back clears every selection, turns selection display off and hides the
     * toolbar while staying on this screen; otherwise it closes the activity.
     */
    public void handleBackPress(){
        if (selectMode){
            selectMode = false;
            for (int i=0;i<items.size(); i++){
                WhatsNewItem item =items.get(i);
                item.selected = false;
                items.set(i, item);
            }
            adapter.setSelectionMode(selectMode);
            adapter.notifyDataSetChanged();
            updateToolbarVisibility();
        }else{
            finish();
        }
    }

    /**
     * find IDs of UI components
     */
    public void findViews() {
        // The toolbar layout starts hidden and is shown only while select mode is on.
        listView = findViewById(R.id.lv);
        toolbarLayout = findViewById(R.id.ll_toolbar);
        toolbarLayout.setVisibility(View.GONE);
        debugLayout = findViewById(R.id.ll_debug);
        debugLayout.setVisibility(View.GONE);
        spinner = findViewById(R.id.spinner);
    }

    public void updateToolbarVisibility(){
        if (selectMode){
            toolbarLayout.setVisibility(View.VISIBLE);
        }else{
            toolbarLayout.setVisibility(View.GONE);
        }
    }

    /**
     * handle list view click
     *
     * @param position item position
     */
    public void onListItemClick(int position) {
        Log.v("workshop", "listview_handler:" + position + " sel_mode=" + (selectMode ? "yes" : "no"));
        // Outside select mode the tapped entry's itemId goes under "listview_id" to its
        // activityClass; e.g. the row built with itemId 26 opens Activity_arduino_demo with
        // listview_id 26.
        if (selectMode == false) {
            WhatsNewItem item = items.get(position);
            Bundle bundle = new Bundle();
            bundle.putInt("listview_id", item.itemId); // pass item id
            Intent myIntent = new Intent(context, item.activityClass); // pass class
            myIntent.putExtras(bundle);
            startActivity(myIntent); // open activity
        } else {
            WhatsNewItem item = items.get(position);
            item.selected = !item.selected;
            items.set(position, item);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The first long tap switches to select mode and selects that row; later long taps only toggle
     * the row, like a normal tap in select mode.
     */
    public void onListItemLongClick(int position) {
        Log.v("workshop", "onItemLongClick:" + position + " sel_mode=" + (selectMode ? "yes" : "no"));
        if (selectMode == false) {
            selectMode = true;
            WhatsNewItem item = items.get(position);

            item.selected = true;
            items.set(position, item);
            adapter.setSelectionMode(selectMode);
            adapter.notifyDataSetChanged();
            updateToolbarVisibility();
        } else {
            WhatsNewItem item = items.get(position);
            item.selected = !item.selected;
            items.set(position, item);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whatsnew);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setTitle(this.getString(R.string.whatsnew));
        // The cast requires the application object to be a Myapp.
        app = ((Myapp) this.getApplicationContext());
        findViews();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.whatsnew);

        WindowInsetsHelper.applyEdgeToEdge(this);

        // loadItems must come before removeHiddenItems, which looks up preferences for entries
        // already in the list. Both run before the adapter is created, so hidden rows never
        // appear.
        loadItems();
        removeHiddenItems();

        adapter = new WhatsNewAdapter(context, items, false);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                onListItemClick(i);
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                onListItemLongClick(i);
                // Returning true marks the long tap as handled, so no ordinary item click follows
                // it.
                return true;
            }
        });

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                spinnerPosition = position;
                onSpinnerChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public void onSpinnerChanged() {
    }

    /**
     * Remove hidden preference items. Delete from array list
     */
    public void removeHiddenItems() {
        // Sets visible from the stored keys first; a key that was never saved reads as true.
        // Entries that read false are then removed, walking from the end so that earlier indices
        // stay valid.
        WhatsNewItem.loadPrefs(context, items);
        for (int i = items.size() - 1; i >= 0; i--) {
            WhatsNewItem item = items.get(i);
            if (!item.visible) {
                item.persistHidden(context);
                items.remove(i);
                Log.v("workshop", "Remove " + i);
            }
        }
    }

    /**
     * Load new items here. Each item is added at position 0, so items added later are listed first.
     */
    public void loadItems() {
        // Clearing first keeps repeated calls, such as from the reset button, from duplicating
        // rows. Inserting at 0 reverses the order, so index 11 ends up first and index 0 last. The
        // first argument is the preference key number and must stay unique per entry; the last is
        // the itemId passed on.
        items.clear();
        items.add(0, new WhatsNewItem(0, 1, getString(R.string.arduino_prj_automation_bt), R.drawable.icon_automation_bt, Activity_arduino_demo.class, 15));
        items.add(0, new WhatsNewItem(1, 1, getString(R.string.arduino_prj_automation_lora), R.drawable.icon_automation_lora, Activity_arduino_demo.class, 14));
        items.add(0, new WhatsNewItem(2, 1, getString(R.string.prj_pulse_sensor), R.drawable.icon_pulse_sensor128, Activity_arduino_demo.class, 11));
        items.add(0, new WhatsNewItem(3, 1, getString(R.string.Rotary_encoder), R.drawable.icon_rotary_encoder128, Activity_arduino_demo.class, 22));
        items.add(0, new WhatsNewItem(4, 1, getString(R.string.prj_tft_9341), R.drawable.icon_tft, Activity_arduino_demo.class, 6));
        items.add(0, new WhatsNewItem(5, 1, getString(R.string.prj_oled_spi), R.drawable.icon_oled, Activity_arduino_demo.class, 5));
        items.add(0, new WhatsNewItem(6, 1, getString(R.string.prj_arduino_18b20_thingspeak), R.drawable.icon_18b20_thingspeak, Activity_arduino_demo.class, 13));
        items.add(0, new WhatsNewItem(7, 1, getString(R.string.prj_18b20), R.drawable.icon_18b20, Activity_arduino_demo.class, 12));

        items.add(0, new WhatsNewItem(8, 1, getString(R.string.WHATSNEW_RPI_Board_W), R.drawable.icon_pico_w_board, Activity_pico_w.class, -1));

        items.add(0, new WhatsNewItem(9, 1, getString(R.string.prj_arduino_18b20_thingspeak_pico_w), R.drawable.icon_18b20_new, Activity_arduino_demo.class, 26));
        items.add(0, new WhatsNewItem(10, 1, getString(R.string.prj_weatherstation_server), R.drawable.icon_weather_station_24l01_128, Activity_arduino_demo.class, 27));
        items.add(0, new WhatsNewItem(11, 1, getString(R.string.arduino_prj_automation_wifi), R.drawable.icon_automation_wifi128, Activity_arduino_demo.class, 25));
    }
}
