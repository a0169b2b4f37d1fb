/*
 * Describes the languages the app offers and converts a saved list position into a language
 * choice. The order built by buildLangList is the meaning of the index that LangPrefData stores,
 * with 0 meaning follow the system language. getLocaleCode and getLocale each rebuild the list and
 * reread the preference. In the system case they match the language of Myapp.systemLocale against
 * the list, fall back to English when nothing matches, and choose the Chinese variant from the
 * system country. The remaining helpers read and set the selected flags used by the language
 * screen.
 */
package com.norritec.act_lang;

import android.content.Context;

import com.norritec.pico_workshop_arduino2.Myapp;
import com.norritec.pico_workshop_arduino2.R;

import java.util.ArrayList;
import java.util.Locale;

public class LangItem {
    public String name;
    public String language;  //eg en, fr, zh
    /**
     * Empty for every entry except the two Chinese ones.
     */
    public String country;   //eg: tw, cn. for Traditional and Simplified Chinese only
    public boolean selected;

    public LangItem(String _name, String _language, String _country) {
        this.name = _name;  //translated name for the listview
        this.language = _language;
        this.country = _country;
        this.selected = false;

    }

    /**
     * If several rows are selected the last one wins; if none is, 0 is returned.
     */
    public static int findSelectedIndex(ArrayList langItems) {
        int index = 0;
        for (int i = 0; i < langItems.size(); i++) {
            LangItem item = (LangItem) langItems.get(i);
            if (item.selected) {
                index = i;
            }
        }
        return index;
    }

    /**
     * Positions are what gets saved, so reordering or inserting entries changes what existing
     * saved indices point to; entry 0 has an empty language and stands for the system setting.
     */
    public static ArrayList buildLangList(Context context) {
        ArrayList<LangItem> langItemArrayList = new ArrayList<>();
        langItemArrayList.add(new LangItem(context.getString(R.string.LANG_SYSTEM), "", ""));
        langItemArrayList.add(new LangItem(context.getString(R.string.LANG_EN), "en", ""));
        langItemArrayList.add(new LangItem(context.getString(R.string.LANG_DE), "de", ""));
        langItemArrayList.add(new LangItem(context.getString(R.string.LANG_FR), "fr", ""));
        langItemArrayList.add(new LangItem(context.getString(R.string.LANG_IT), "it", ""));
        langItemArrayList.add(new LangItem(context.getString(R.string.LANG_ES), "es", ""));
        langItemArrayList.add(new LangItem(context.getString(R.string.LANG_PT), "pt", ""));
        langItemArrayList.add(new LangItem(context.getString(R.string.LANG_TW), "zh", "tw"));
        langItemArrayList.add(new LangItem(context.getString(R.string.LANG_CN), "zh", "cn"));
        langItemArrayList.add(new LangItem(context.getString(R.string.LANG_JA), "ja", ""));
        langItemArrayList.add(new LangItem(context.getString(R.string.LANG_RU), "ru", ""));
        return langItemArrayList;
    }


    public static ArrayList getLangNames(Context context)  //extract the translated name
    {
        ArrayList<String> strLangNames = new ArrayList<>();
        ArrayList<LangItem> langItemArrayList = buildLangList(context);

        for (int i = 0; i < langItemArrayList.size(); i++) {
            strLangNames.add(langItemArrayList.get(i).name);
        }
        return strLangNames;
    }

    /**
     * Returns the language code, except for Chinese, where it returns the country code "tw" or
     * "cn" instead.
     */
    public static String getLocaleCode(Context context, Myapp app) {
        ArrayList<LangItem> langItemArrayList = buildLangList(context);
        LangPrefData langPrefData = new LangPrefData(context);
        int index = langPrefData.langIndex;
        String strLang;
        if (index == 0) {   // system
            strLang = app.systemLocale.getLanguage();
            int idx = -1;
            for (int i = 0; i < langItemArrayList.size(); i++) {
                LangItem item = langItemArrayList.get(i);
                // The loop keeps the last match; zh appears twice, so a Chinese system locale
                // stops on the "cn" entry, but only its language is used afterwards.
                if (0 == strLang.compareToIgnoreCase(item.language)) idx = i;
            }
            // A system language not in the list, such as "ko", yields "en".
            if (idx == -1) return "en";
            LangItem lang = langItemArrayList.get(idx);
            strLang = lang.language;
            // Example: system locale zh with country HK gives "tw", while zh with CN or any other
            // country gives "cn".
            if (strLang.compareToIgnoreCase("zh") == 0) {   //Chinese: pick "tw" or "cn" by the system country
                String strLocaleCountry = app.systemLocale.getCountry();
                if (strLocaleCountry.compareToIgnoreCase("HK") == 0
                        || strLocaleCountry.compareToIgnoreCase("MO") == 0
                        || strLocaleCountry.compareToIgnoreCase("TW") == 0
                ) {
                    strLang = "tw";
                } else strLang = "cn";
            }

        } else {
            // The index comes from LangPrefData, which clamps it into range; index 7 returns "tw"
            // and index 3 returns "fr".
            LangItem item = langItemArrayList.get(index);
            if (item.language.compareToIgnoreCase("zh") == 0) {
                strLang = item.country;
            } else {
                strLang = item.language;
            }
        }
        return strLang;
    }

    /**
     * Uses the same mapping as getLocaleCode but returns a Locale: Chinese choices carry country
     * "tw" or "cn", and every other language has no country.
     */
    public static Locale getLocale(Context context) {
        Locale locale;
        ArrayList<LangItem> langItemArrayList = buildLangList(context);
        // The application object must be a Myapp, because systemLocale is read from it.
        Myapp app = (Myapp) context.getApplicationContext();
        LangPrefData langPrefData = new LangPrefData(context);
        int index = langPrefData.langIndex;

        String strLang;

        if (index == 0) {   // system
            strLang = app.systemLocale.getLanguage();

            int idx = -1;
            for (int i = 0; i < langItemArrayList.size(); i++) {
                LangItem item = langItemArrayList.get(i);
                if (0 == strLang.compareToIgnoreCase(item.language)) idx = i;
            }
            // An unmatched system language falls back to English.
            if (idx == -1) return new Locale("en");
            LangItem lang = langItemArrayList.get(idx);
            strLang = lang.language;
            if (lang.language.compareToIgnoreCase("zh") == 0) {
                String strLocaleCountry = app.systemLocale.getCountry();
                if (strLocaleCountry.compareToIgnoreCase("HK") == 0
                        || strLocaleCountry.compareToIgnoreCase("MO") == 0
                        || strLocaleCountry.compareToIgnoreCase("TW") == 0
                ) {
                    locale = new Locale(strLang, "tw");
                } else locale = new Locale(strLang, "cn");
            } else locale = new Locale(strLang);

        } else {
            LangItem item = langItemArrayList.get(index);
            if (0 == item.language.compareToIgnoreCase("zh")) {
                locale = new Locale(item.language, item.country);
            } else {
                locale = new Locale(item.language);
            }
        }
        return locale;
    }

    public static void clearSelection(ArrayList langItemArrayList) {
        for (int i = 0; i < langItemArrayList.size(); i++) {
            LangItem lang = (LangItem) langItemArrayList.get(i);
            lang.selected = false;
            langItemArrayList.set(i, lang);
        }
    }

    /**
     * Marks only the row at sel_index; an index outside the list leaves every row unselected.
     */
    public static void setSelectedIndex(ArrayList langItemArrayList, int sel_index) {
        for (int i = 0; i < langItemArrayList.size(); i++) {
            LangItem lang = (LangItem) langItemArrayList.get(i);
            if (i != sel_index) lang.selected = false;
            else lang.selected = true;
            langItemArrayList.set(i, lang);
        }
    }
}
