/*
 * Walks the tutorial menu and each submenu under Robolectric, clicking rows and checking which
 * screen starts and which page it loads. An asset page is checked three ways: the intent extra
 * names it, the file exists in the assets, and the web view loaded its file URL. The Pico tests
 * also check that a stored language index picks the _de variant of a page. The Arduino reference
 * tests cover section headers, rows that open web addresses, and the no-network dialog that keeps
 * the screen open.
 */
package com.norritec.act_tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.norritec.act_tutorial.langc.Activity_langc_main;
import com.norritec.act_tutorial.tutorial_arduino.Activity_arduino_main;
import com.norritec.act_tutorial.tutorial_arduino.board.Activity_arduino_board;
import com.norritec.act_tutorial.tutorial_arduino.function.Activity_arduino_fn;
import com.norritec.act_tutorial.tutorial_main.Activity_tutorial_main;
import com.norritec.act_tutorial.tutorial_pico_board.Activity_rpi_tutorial_main;
import com.norritec.act_tutorial.tutorial_pico_w_board.Activity_pico_w;
import com.norritec.common.Activity_simple_webview;
import com.norritec.common.Activity_webview;
import com.norritec.pico_workshop_arduino2.Flow;
import com.norritec.pico_workshop_arduino2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.util.FileUtils;

@RunWith(RobolectricTestRunner.class)
public class TutorialsTest {

    /**
     * Each call starts from a fresh home screen, clicks the tutorial tile and returns what
     * Flow.next gives for the menu class.
     */
    Activity_tutorial_main tutorials() {
        Activity home = Flow.home();
        home.findViewById(R.id.iv_tutorial).performClick();
        return Flow.next(home, Activity_tutorial_main.class);
    }

    /**
     * Builds the row view anew from the adapter, so the title can be read whether or not the row
     * is on screen.
     */
    static String rowTitle(Activity screen, int position) {
        ListView list = Flow.list(screen);
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.tv_title)).getText().toString();
    }

    /** Opens row of the menu in Activity_webview and checks the asset page it loads. */
    static void opensPage(Activity menu, int row, String page) {
        Flow.clickRow(menu, row);
        Activity_webview web = Flow.next(menu, Activity_webview.class);
        assertEquals(page, web.getIntent().getStringExtra("html"));
        assertTrue(page, FileUtils.exists(web, page));
        WebView view = web.findViewById(R.id.webview);
        assertEquals("file:///android_asset/" + page, shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void tutorialMenuListsAndOpensEveryScreen() {
        Activity_tutorial_main menu = tutorials();
        // The expected screens are listed in row order: row i must start screens[i], and the count
        // check stops an extra or missing row from passing.
        Class<?>[] screens = {Activity_rpi_tutorial_main.class, Activity_pico_w.class, Activity_arduino_main.class,
                Activity_arduino_fn.class, Activity_langc_main.class};
        assertEquals(screens.length, Flow.list(menu).getCount());
        assertEquals("Raspberry Pi Pico", rowTitle(menu, 0));
        // The same menu is clicked for every row, because under Robolectric starting another
        // screen leaves this one usable.
        for (int i = 0; i < screens.length; i++) {
            Flow.clickRow(menu, i);
            Flow.started(menu, screens[i]);
        }
    }

    @Test
    public void picoAndPicoWMenusOpenTheirPages() {
        Activity_tutorial_main menu = tutorials();
        Flow.clickRow(menu, 0);
        Activity pico = Flow.next(menu, Activity_rpi_tutorial_main.class);
        assertEquals(pico.getString(R.string.tutorial_pico_spec), rowTitle(pico, 0));
        opensPage(pico, 0, "tutorial_rpi/board/help_pico_board.html");
        opensPage(pico, 1, "tutorial_rpi/pin/raspberry_pico.html");
        opensPage(pico, 2, "tutorial_rpi/pico_serial_i2c_spi.html");

        // The Pico W row is clicked on the same menu after the Pico pages were opened.
        Flow.clickRow(menu, 1);
        Activity picoW = Flow.next(menu, Activity_pico_w.class);
        opensPage(picoW, 0, "tutorial_rpi/board_pico_w/help_pico_w_board.html");
        opensPage(picoW, 1, "tutorial_rpi/pin_pico_w/raspberry_pico_w.html");
    }

    @Test
    public void picoPagesFollowTheChosenLanguage() {
        Activity_tutorial_main menu = tutorials();
        // Stores language index 2, the German entry, under PREF_LOCALE2 before any Pico screen
        // opens. commit writes synchronously, so the value is in place for the clicks below.
        menu.getSharedPreferences("pref", 0).edit().putInt("PREF_LOCALE2", 2).commit();
        Flow.clickRow(menu, 0);
        // With index 2, each board page gains a _de suffix before .html, for both boards.
        opensPage(Flow.next(menu, Activity_rpi_tutorial_main.class), 0, "tutorial_rpi/board/help_pico_board_de.html");
        Flow.clickRow(menu, 1);
        opensPage(Flow.next(menu, Activity_pico_w.class), 0, "tutorial_rpi/board_pico_w/help_pico_w_board_de.html");
    }

    @Test
    public void languageCTopicsOpenTheirPages() {
        Activity_tutorial_main menu = tutorials();
        Flow.clickRow(menu, 4);
        Activity langc = Flow.next(menu, Activity_langc_main.class);
        assertEquals(8, Flow.list(langc).getCount());
        assertEquals("Data type", rowTitle(langc, 1));
        // The page path keeps the space from the title Data type.
        opensPage(langc, 1, "lang_c/langc_Data type.html");
        opensPage(langc, 7, "lang_c/langc_directive.html");
    }

    @Test
    public void arduinoBoardsOpenTheirAssetPages() {
        Activity_tutorial_main menu = tutorials();
        Flow.clickRow(menu, 2);
        Activity arduino = Flow.next(menu, Activity_arduino_main.class);
        // Row 1 of the Arduino menu starts the function reference, and row 0 starts the board
        // list.
        Flow.clickRow(arduino, 1);
        Flow.started(arduino, Activity_arduino_fn.class);
        Flow.clickRow(arduino, 0);
        Activity boards = Flow.next(arduino, Activity_arduino_board.class);
        assertEquals(4, Flow.list(boards).getCount());
        Flow.clickRow(boards, 3);
        Activity_simple_webview web = Flow.next(boards, Activity_simple_webview.class);
        // Board pages use the .htm suffix and open in the simple web view rather than in
        // Activity_webview.
        assertTrue(FileUtils.exists(web, "arduino_board/arduino_mega.htm"));
        WebView view = web.findViewById(R.id.webview);
        assertEquals("file:///android_asset/arduino_board/arduino_mega.htm", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void referenceShowsGroupsAndOpensWebAddresses() {
        Activity_tutorial_main menu = tutorials();
        Flow.clickRow(menu, 3);
        Activity_arduino_fn reference = Flow.next(menu, Activity_arduino_fn.class);
        ListView list = Flow.list(reference);
        ListAdapter adapter = list.getAdapter();
        // Section headers are part of the row views, not separate rows: row 3 shows the Analog I/O
        // header, and row 4 of the same section hides it.
        assertEquals(55, adapter.getCount());
        View analog = adapter.getView(3, null, list);
        assertEquals(View.VISIBLE, analog.findViewById(R.id.ll_section).getVisibility());
        assertEquals("Analog I/O", ((TextView) analog.findViewById(R.id.tv_section)).getText().toString());
        assertEquals(View.GONE, adapter.getView(4, null, list).findViewById(R.id.ll_section).getVisibility());

        Flow.clickRow(reference, 50);
        Activity_simple_webview web = Flow.next(reference, Activity_simple_webview.class);
        Intent detach = web.getIntent();
        // ext_url marks strAssetHtml as a web address, and the check below expects the view to
        // load it as given, without the asset prefix.
        assertTrue(detach.getBooleanExtra("ext_url", false));
        assertEquals("detachInterrupt", detach.getStringExtra("strTitle"));
        assertTrue(detach.getStringExtra("strAssetHtml").endsWith("/external-interrupts/detachinterrupt/"));
        WebView view = web.findViewById(R.id.webview);
        assertEquals(detach.getStringExtra("strAssetHtml"), shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void referenceWithTheNetworkDownShowsTheMessage() {
        Activity_tutorial_main menu = tutorials();
        Flow.clickRow(menu, 3);
        Activity_arduino_fn reference = Flow.next(menu, Activity_arduino_fn.class);
        Flow.networkDown();
        Flow.clickRow(reference, 0);
        // Offline, the click starts no screen.
        assertNull(shadowOf(reference).getNextStartedActivity());
        assertEquals(reference.getString(R.string.No_internet),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The dialog leaves the reference screen open rather than finishing it.
        assertFalse(reference.isFinishing());
    }
}
