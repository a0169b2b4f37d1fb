package app.util;

import android.content.Context;

import com.norritec.act_lang.LangItem;
import com.norritec.pico_workshop_arduino2.Myapp;

/**
 * A localized asset sits beside the original, with the locale code before the extension: for
 * German, "faq/a.html" becomes "faq/a_de.html".
 */
public class LocaleHelper {

    public static String getLocalizedPath(Context context, String path) {
        String code = LangItem.getLocaleCode(context, (Myapp) context.getApplicationContext());
        int dot = path.lastIndexOf('.');
        String localized = dot < 0 ? path + "_" + code : path.substring(0, dot) + "_" + code + path.substring(dot);
        return FileUtils.exists(context, localized) ? localized : path;
    }
}
