package com.norritec.act_tutorial.tutorial_pico_board;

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

import rpitutorial.RpiTutorialAdapter;
import rpitutorial.RpiTutorialItem;

import java.util.ArrayList;

/**
 * Menu of Pico board pages. Rows that are not builtin open a bundled HTML page in
 * Activity_webview.
 */
public class Activity_rpi_tutorial_main extends MyLangCompat {
    Context context = this;
    ListView listView;
    RpiTutorialAdapter adapter;
    ArrayList<RpiTutorialItem> items = new ArrayList<>();

    /**
     * Add items to arraylist
     */
    void populateItems() {
        // Every current entry passes is_builtin false, so these paths are localized and shown in
        // the webview.
        addItem(R.drawable.icon_pico_board, getString(R.string.tutorial_pico_spec), "tutorial_rpi/board/help_pico_board.html", getString(R.string.tutorial_pico_spec), false);
        addItem(R.drawable.icon_pin48, getString(R.string.PIN_ASSIGNMENT), "tutorial_rpi/pin/raspberry_pico.html", getString(R.string.PIN_ASSIGNMENT), false);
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
        // pos comes from the list click and follows the order in which populateItems added the
        // rows.
        RpiTutorialItem item = items.get(pos);

        if (item.builtin) {
            // this is internal activity
            Intent myIntent = new Intent(context, item.activityClass);
            // Builtin rows get an empty bundle. Only the webview branch puts extras into it.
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
        setContentView(R.layout.activity_rpi_tutorial_main);
        setTitle(getString(R.string.tutorial_pico));

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.tutorial_pico);

        WindowInsetsHelper.applyEdgeToEdge(this);

        // listView must be found and the items added before the adapter is created and attached.
        findViews();
        populateItems();
        adapter = new RpiTutorialAdapter(context, items);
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
        RpiTutorialItem item;

        // Only webview items open html_path, so only they get a locale-specific path.
        if (!is_builtin) {
            html_path = LocaleHelper.getLocalizedPath(context, html_path);
        }
        item = new RpiTutorialItem(iconid, menu_name, html_path, title, is_builtin);
        items.add(item);
    }
}
