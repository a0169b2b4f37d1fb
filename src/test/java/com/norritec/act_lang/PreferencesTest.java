/*
 * Walks the language setting from the home screen through preferences to the language list, and
 * checks where the choice lands. Picking German stores index 2 and refreshes the preferences row.
 * It also makes home finish and start Activity_main again, and gives a screen built afterwards the
 * de locale. The second test sets the app's systemLocale field directly and checks the locale and
 * code chosen for the system entry.
 */
package com.norritec.act_lang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norritec.act_faq.Activity_faq_main;
import com.norritec.act_preferences.Activity_preferences;
import com.norritec.pico_workshop_arduino2.Activity_main;
import com.norritec.pico_workshop_arduino2.Flow;
import com.norritec.pico_workshop_arduino2.Myapp;
import com.norritec.pico_workshop_arduino2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    /**
     * Reads the first preferences row as label, value and whether its checkbox shows, so a single
     * join compares all three.
     */
    static String[] row(Activity prefs) {
        ListView list = Flow.list(prefs);
        View row = list.getAdapter().getView(0, null, list);
        return new String[]{((TextView) row.findViewById(R.id.tv_item)).getText().toString(),
                ((TextView) row.findViewById(R.id.tv_data)).getText().toString(),
                row.findViewById(R.id.cb_enable).getVisibility() == View.VISIBLE ? "box" : "no box"};
    }

    @Test
    public void choosingGermanStoresItAndLocalizesLaterScreens() {
        Activity_main home = Flow.home();
        home.findViewById(R.id.ibtn_preference).performClick();
        // Peeking leaves the intent queued; its request code is needed later to hand home the
        // preferences result.
        ShadowActivity.IntentForResult toPrefs = shadowOf(home).peekNextStartedActivityForResult();
        Activity_preferences prefs = Flow.next(home, Activity_preferences.class);
        assertEquals("Language|System language|no box", String.join("|", row(prefs)));

        Flow.clickRow(prefs, 0);
        ShadowActivity.IntentForResult toLang = shadowOf(prefs).peekNextStartedActivityForResult();
        Activity_lang lang = Flow.next(prefs, Activity_lang.class);
        // Row 2 is the German entry, the same index that getLangNames maps to Deutsch in the
        // second test.
        Flow.clickRow(lang, 2);
        shadowOf(lang).clickMenuItem(R.id.menu_done);
        assertTrue(lang.isFinishing());
        assertEquals(2, new LangPrefData(lang).getLangIndex());

        // The result is RESULT_CANCELED, yet the test expects the row to read Deutsch, the value
        // already stored by the language screen.
        shadowOf(prefs).receiveResult(toLang.intent, Activity.RESULT_CANCELED, null);
        assertEquals("Deutsch", row(prefs)[1]);
        // Home answers the canceled preferences result by finishing and starting Activity_main
        // anew.
        home.onActivityResult(toPrefs.requestCode, Activity.RESULT_CANCELED, null);
        assertTrue(home.isFinishing());
        Flow.started(home, Activity_main.class);

        // A screen built after the restart must use German resources.
        Activity faq = org.robolectric.Robolectric.buildActivity(Activity_faq_main.class).setup().get();
        assertEquals("de", faq.getResources().getConfiguration().locale.getLanguage());
    }

    @Test
    public void systemEntryFollowsTheSystemLocale() {
        Myapp app = (Myapp) RuntimeEnvironment.getApplication();
        // Three traces: fr_CA gives Locale fr and code fr, zh_HK gives zh_TW and code tw, and
        // ko_KR falls back to en.
        app.systemLocale = new Locale("fr", "CA");
        assertEquals(new Locale("fr"), LangItem.getLocale(app));
        assertEquals("fr", LangItem.getLocaleCode(app, app));
        app.systemLocale = new Locale("zh", "HK");
        assertEquals(new Locale("zh", "TW"), LangItem.getLocale(app));
        assertEquals("tw", LangItem.getLocaleCode(app, app));
        app.systemLocale = new Locale("ko", "KR");
        assertEquals(new Locale("en"), LangItem.getLocale(app));
        assertEquals("en", LangItem.getLocaleCode(app, app));
        assertEquals("Deutsch", LangItem.getLangNames(app).get(2));
    }
}
