/*
 * Holds one entry of the what's-new list, plus static helpers that store each entry's visibility
 * as a boolean under "Item" followed by its index. loadPrefs and savePrefs walk a list and read or
 * write that key for each entry, and persistHidden writes false for a single entry. The selected
 * flag lives only in memory and is never stored.
 */
package com.norritec.act_whatsnew;

import android.content.Context;
import android.util.Log;

import app.util.PrefsHelper;

import java.util.ArrayList;

public class WhatsNewItem {
    public int index;
    public int group;
    public String title;
    public boolean visible;
    public boolean selected;
    public int iconRes;
    Class activityClass; //class of activity to be opened
    int itemId; //id passed to the opened activity

    public WhatsNewItem(int index, int group, String title, int iconRes, Class activityClass, int itemId) {
        this.index = index;
        this.group = group;
        this.title = title;
        this.visible = true;
        this.selected = false;
        this.iconRes = iconRes;
        this.activityClass = activityClass;
        this.itemId = itemId;
    }

    /**
     * Load preference keys
     *
     * @param context Context
     * @param items   item array
     */
    public static void loadPrefs(Context context, ArrayList<WhatsNewItem> items) {
        WhatsNewItem item;

        for (int i = 0; i < items.size(); i++) {
            item = items.get(i);
            // A missing key reads as true, so a new entry shows until it is hidden; two entries
            // with the same index would share one key.
            item.visible  = PrefsHelper.getBoolean(context, String.format("Item%d", item.index), true);
            items.set(i, item);
            Log.v("workshop", "load_pref : idx=%d" + item.index + ", show=" + (item.visible ? "yes" : "no"));
        }
    }

    /**
     * Save preference keys
     */
    public static void savePrefs(Context context, ArrayList<WhatsNewItem> items) {
        for (int i = 0; i < items.size(); i++) {
            WhatsNewItem item = items.get(i);
            PrefsHelper.putBoolean(context, String.format("Item%d", item.index), item.visible);
            items.set(i, item);
            Log.v("workshop", "Save_pref : idx=%d" + item.index + ", show=" + (item.visible ? "yes" : "no"));
        }
    }

    public int getIconRes() {
        return iconRes;
    }

    /**
     * Save preference of hide.
     * @param context Context
     */
    public void persistHidden(Context context) {
        // Writes only the stored key and leaves visible unchanged, so callers remove the item from
        // their list themselves.
        PrefsHelper.putBoolean(context, String.format("Item%d", this.index), false);
    }
}
