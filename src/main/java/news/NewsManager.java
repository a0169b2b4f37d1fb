package news;

import android.content.Context;

import com.norritec.pico_workshop_arduino2.R;

import app.util.PrefsHelper;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The news lines that ship with the app (the "news" string array, oldest first). How many of them
 * have been read is kept in the "pref" preferences.
 */
public class NewsManager {
    static final String KEY_NEWS_READ = "NEWS_READ";
    Context context;

    public NewsManager(Context context) {
        this.context = context;
    }

    /**
     * True while the newest line has not been marked read.
     */
    public boolean hasNews() {
        return getNewsList(context).size() > PrefsHelper.prefs(context).getInt(KEY_NEWS_READ, 0);
    }

    public ArrayList getNewsList(Context context) {
        return new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.news)));
    }

    public void markRead(Context context) {
        PrefsHelper.prefs(context).edit().putInt(KEY_NEWS_READ, getNewsList(context).size()).commit();
    }
}
