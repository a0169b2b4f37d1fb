/*
 * Icon-and-title rows for ArduinoMenuItem entries. Each item is cast to ArduinoMenuItem, so a list
 * holding any other type fails when a row is drawn.
 */
package arduino_list;

import android.content.Context;

import adapter.IconListAdapter;

import java.util.ArrayList;

public class ArduinoMenuAdapter extends IconListAdapter {

    public ArduinoMenuAdapter(Context context, ArrayList<ArduinoMenuItem> items) {
        super(context, items);
    }

    @Override
    protected int getIcon(Object item) {
        return ((ArduinoMenuItem) item).icon;
    }

    @Override
    protected String getTitle(Object item) {
        return ((ArduinoMenuItem) item).title;
    }
}
