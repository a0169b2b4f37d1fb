/*
 * Keeps the chosen language index in the "pref" shared preferences under "PREF_LOCALE2", where 0,
 * the default, means follow the system. load and save both reset any index outside the LangItem
 * list to 0. As a Parcelable the object carries only that index.
 */
package com.norritec.act_lang;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class LangPrefData implements Parcelable {
    int langIndex;


    public LangPrefData(Context context) {
        load(context);
    }

    public void load(Context context) {
        SharedPreferences pref = context.getSharedPreferences("pref", 0);
        this.langIndex = pref.getInt("PREF_LOCALE2", 0);
        ArrayList langItems = LangItem.buildLangList(context);
        // With the current 11 entries, a stored value of 11 or a negative value is reset to 0.
        if (langIndex < 0 || langIndex >= langItems.size()) {
            this.langIndex = 0;
        }
    }

    public void save(Context context) {
        ArrayList langItems = LangItem.buildLangList(context);
        if (langIndex < 0 || langIndex >= langItems.size()) {
            this.langIndex = 0;
        }
        final SharedPreferences pref = context.getSharedPreferences("pref", 0);
        final SharedPreferences.Editor pref_editor = pref.edit();
        pref_editor.putInt("PREF_LOCALE2", this.langIndex);
        // commit writes synchronously, so LangItem.getLocale, which reloads the preference
        // straight after this call, sees the new index.
        pref_editor.commit();
    }


    public int getLangIndex() {
        return this.langIndex;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(langIndex);
    }

    /**
     * Unlike load, this constructor does not clamp the index it reads.
     */
    public LangPrefData(Parcel in) {
        this.langIndex = in.readInt();
    }

    public static final Parcelable.Creator<LangPrefData> CREATOR = new Parcelable.Creator<LangPrefData>() {
        public LangPrefData createFromParcel(Parcel in) {
            return new LangPrefData(in);
        }

        public LangPrefData[] newArray(int size) {
            return new LangPrefData[size];
        }
    };


}
