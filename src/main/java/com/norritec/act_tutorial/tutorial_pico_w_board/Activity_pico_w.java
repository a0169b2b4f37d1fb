package com.norritec.act_tutorial.tutorial_pico_w_board;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import app.util.LocaleHelper;
import app.util.WindowInsetsHelper;

import com.norritec.common.Activity_webview;
import com.norritec.pico_workshop_arduino2.MyLangCompat;
import com.norritec.pico_workshop_arduino2.R;

import picow.PicoWAdapter;
import picow.PicoWItem;

import java.util.ArrayList;

/**
 * Menu of Pico W board pages. It works the same way as the Pico board menu, with its own item
 * type.
 */
public class Activity_pico_w extends MyLangCompat {
    Context context = this;
    ListView listView;
    PicoWAdapter adapter;
    ArrayList<PicoWItem> items = new ArrayList<>();

    /**
     * Add items to arraylist
     */
    void populateItems() {
        // The serial/I2C/SPI entry points at the same HTML file the Pico board menu uses.
        addItem(R.drawable.icon_pico_w_board, getString(R.string.tutorial_pico_spec), "tutorial_rpi/board_pico_w/help_pico_w_board.html", getString(R.string.tutorial_pico_spec), false);
        addItem(R.drawable.icon_pin48, getString(R.string.PIN_ASSIGNMENT), "tutorial_rpi/pin_pico_w/raspberry_pico_w.html", getString(R.string.PIN_ASSIGNMENT), false);
        addItem(R.drawable.icon_serial_i2c_spi, getString(R.string.tutorial_serial_i2c_spi), "tutorial_rpi/pico_serial_i2c_spi.html", getString(R.string.tutorial_serial_i2c_spi), false);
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
     * @param pos position
     */
    public void openItem(int pos) {
        Bundle bundle = new Bundle();
        // pos comes from the list click and matches the order of the addItem calls above.
        PicoWItem item = items.get(pos);

        if (item.builtin) {
            // this is internal activity
            Intent myIntent = new Intent(context, item.activityClass);
            // Builtin rows get an empty bundle. Only the webview branch fills it.
            startActivity(myIntent.putExtras(bundle));
        } else {
            // html pages shown in the webview
            bundle.putString("html", item.htmlPath);
            bundle.putString("Title", item.title);
            Intent myIntent = new Intent(context, Activity_webview.class);
            startActivity(myIntent.putExtras(bundle));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pico_w);
        setTitle(getString(R.string.pico_w));

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.pico_w);

        WindowInsetsHelper.applyEdgeToEdge(this);

        // listView and the items must exist before the adapter is built and attached.
        findViews();
        populateItems();
        adapter = new PicoWAdapter(context, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                openItem(i);
            }
        });
    }

    /**
     * Add new item to the item arrayList
     *
     * @param iconid     resource id of the logo
     * @param menu_name  menu name
     * @param html_path  path of html file
     * @param title      activity title
     * @param is_builtin no web access, internally handled
     */
    public void addItem(int iconid, String menu_name, String html_path, String title, boolean is_builtin) {
        PicoWItem item;

        // Only webview items open html_path, so only they get a locale-specific path.
        if (!is_builtin) {
            html_path = LocaleHelper.getLocalizedPath(context, html_path);
        }
        item = new PicoWItem(iconid, menu_name, html_path, title, is_builtin);
        items.add(item);
    }
}
