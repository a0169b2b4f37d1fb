package com.norritec.act_preferences;

import android.content.Context;
import android.content.res.Resources;

import com.norritec.act_lang.LangItem;
import com.norritec.act_lang.LangPrefData;
import com.norritec.pico_workshop_arduino2.R;

import java.util.Locale;

/**
 * The rows of the preferences screen. Row 0 is the language: its title and the chosen
 * language's name, with no checkbox.
 */
public class PreferenceData {
    public static final int ITEM_LANGUAGE = 0;

    /**
     * The system's locale, which the app's own language setting does not change.
     */
    public static Locale getSystemLocale(Context context) {
        return Resources.getSystem().getConfiguration().locale;
    }

    public String getItemTitle(Context context, int position) {
        return context.getString(R.string.language);
    }

    public String getItemValue(Context context, int position) {
        return (String) LangItem.getLangNames(context).get(new LangPrefData(context).getLangIndex());
    }

    public boolean isItemChecked(Context context, int position) {
        return false;
    }

    public boolean hasCheckbox(Context context, int position) {
        return false;
    }
}
