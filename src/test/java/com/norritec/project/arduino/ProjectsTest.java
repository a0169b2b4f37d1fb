/*
 * Walks the Arduino project list starting from the home screen. open() reaches
 * Activity_arduino_demo through Flow and fixes its random source, and the tests then read rows
 * through the adapter or click them and follow the next screen or dialog. Free rows open
 * Activity_webview_demo directly, while paid rows first show an offer dialog whose outcome depends
 * on the network and on the purchase state held in demoItems. DemoData's static helpers change
 * prices and purchases in place on that same list. The value random returns decides whether the
 * integrity popup appears, and the installer package decides where it leads.
 */
package com.norritec.project.arduino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.android.billingclient.api.ProductDetailsOf;
import com.android.billingclient.api.Purchase;
import com.norritec.common.Activity_simple_webview;
import com.norritec.pico_workshop_arduino2.Flow;
import com.norritec.pico_workshop_arduino2.R;
import com.norritec.project.Activity_webview_demo;
import com.norritec.project.DemoData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class ProjectsTest {
    static final int TFT_9225 = 4;

    /** Opens the projects; the random integrity popup comes when random gives the number popup. */
    static Activity_arduino_demo open(final int popup) {
        Activity home = Flow.home();
        home.findViewById(R.id.iv_project).performClick();
        Activity_arduino_demo demo = Flow.next(home, Activity_arduino_demo.class);
        // The replacement returns popup from every nextInt call whatever the bound. The tests pass
        // 0 to keep the integrity popup away and 1 to bring it on.
        demo.random = new Random() {
            @Override
            public int nextInt(int bound) {
                return popup;
            }
        };
        return demo;
    }

    static View row(Activity demo, int position) {
        ListView list = Flow.list(demo);
        // The row is built fresh from the adapter with no recycled view, so rows beyond the
        // visible area can be checked too.
        return list.getAdapter().getView(position, null, list);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsEverySectionAndRow() {
        Activity_arduino_demo demo = open(0);
        // The list has 28 rows. Rows whose ll_section is visible carry a section header, and these
        // headers give eight section names in list order.
        assertEquals(28, Flow.list(demo).getCount());
        List<String> sections = new ArrayList<>();
        for (int i = 0; i < 28; i++) {
            View row = row(demo, i);
            if (row.findViewById(R.id.ll_section).getVisibility() == View.VISIBLE) sections.add(text(row, R.id.tv_section));
        }
        assertEquals(List.of("Basic", "Display", "Sensor", "IoT", "Automation", "Weather", "Meter", "Misc"), sections);
        View tft = row(demo, 7);
        assertEquals(demo.getString(R.string.prj_tft), text(tft, R.id.tv_title));
        // Row 7 is the paid TFT project, so its price field is visible. tv_picow is visible on the
        // Wi-Fi row 18 and gone on row 0.
        assertEquals(View.VISIBLE, tft.findViewById(R.id.tv_price).getVisibility());
        View wifi = row(demo, 18);
        assertEquals(demo.getString(R.string.arduino_prj_automation_wifi), text(wifi, R.id.tv_title));
        assertEquals(View.VISIBLE, wifi.findViewById(R.id.tv_picow).getVisibility());
        assertEquals(View.GONE, row(demo, 0).findViewById(R.id.tv_picow).getVisibility());
    }

    @Test
    public void freeProjectOpensItsPageAndHighlightedSource() throws Exception {
        Activity_arduino_demo demo = open(0);
        Flow.clickRow(demo, 0);
        Activity_webview_demo page = Flow.next(demo, Activity_webview_demo.class);
        WebView web = page.findViewById(R.id.webview);
        // Row 0 loads its HTML from assets. Idling the main looper lets posted work run before the
        // toolbar is checked for the menu_source item.
        assertEquals("file:///android_asset/projects/arduino/pro/flasing_led/html/pico_led.html", shadowOf(web).getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar toolbar = page.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().findItem(R.id.menu_source) != null);

        shadowOf(page).clickMenuItem(R.id.menu_source);
        ListView sources = Flow.list(page);
        assertEquals(1, sources.getCount());
        assertEquals("pico_arduino_flashing_led.ino", text(sources.getAdapter().getView(0, null, sources), R.id.title));
        Flow.clickRow(page, 0);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/temp.html"));
        String html = new String(Files.readAllBytes(Paths.get(url.substring("file://".length()))), "UTF-8");
        assertTrue(html.contains("#include &ltArduino.h&gt"));
        assertTrue(html.contains("highlight/highlight.pack.js"));
    }

    @Test
    public void unboughtItemOffersPreviewAndBuyEndsUnpaid() {
        Activity_arduino_demo demo = open(0);
        Flow.clickRow(demo, 7);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(demo.getString(R.string.prj_tft), shadowOf(offer).getTitle().toString());
        // The neutral button opens a preview: Activity_simple_webview receives the asset path of
        // the project's HTML in the strAssetHtml extra.
        Flow.press(offer, DialogInterface.BUTTON_NEUTRAL);
        Activity_simple_webview preview = Flow.next(demo, Activity_simple_webview.class);
        assertEquals("projects/arduino/pro/tft_9225/html/pico_tft_ili9225.html", preview.getIntent().getStringExtra("strAssetHtml"));

        Flow.clickRow(demo, 7);
        // Buying with the network up starts no activity in this test and leaves bought at
        // Boolean.FALSE, so the row stays unpaid.
        Flow.press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertNull(shadowOf(demo).getNextStartedActivity());
        assertEquals(Boolean.FALSE, demo.demoItems.get(7).iapData.bought);

        // With no active network, the same positive button shows the No_internet message instead.
        Flow.networkDown();
        Flow.clickRow(demo, 7);
        Flow.press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(demo.getString(R.string.No_internet), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void priceAndAPurchaseReachTheRowAndOpenThePage() throws Exception {
        Activity_arduino_demo demo = open(0);
        // getProductList returns 18 products for the 28 rows.
        assertEquals(18, DemoData.getProductList(demo.demoItems).size());
        // The price reaches the row whose product id matches, so its formattedPrice, $1.99,
        // becomes row 7's price text.
        DemoData.updateIapPrice(List.of(ProductDetailsOf.json("{\"productId\":\"sku_pico_arduino_tft_9225\",\"type\":\"inapp\","
                + "\"title\":\"TFT\",\"name\":\"TFT\",\"oneTimePurchaseOfferDetails\":{\"formattedPrice\":\"$1.99\","
                + "\"priceAmountMicros\":1990000,\"priceCurrencyCode\":\"USD\"}}")), demo.demoItems);
        assertEquals("$1.99", text(row(demo, 7), R.id.tv_price));

        // A purchase with purchaseState 0 for the same product id marks the row bought. The price
        // field then shows BOUGHT, and a click opens the page titled with the project name instead
        // of the offer dialog.
        Purchase bought = new Purchase("{\"productIds\":[\"sku_pico_arduino_tft_9225\"],\"purchaseState\":0,\"purchaseToken\":\"t\"}", "");
        DemoData.applyPurchases(demo.demoItems, List.of(bought));
        assertEquals(demo.getString(R.string.BOUGHT), text(row(demo, 7), R.id.tv_price));
        Flow.clickRow(demo, 7);
        Activity_webview_demo page = Flow.next(demo, Activity_webview_demo.class);
        assertEquals(demo.getString(R.string.prj_tft), page.getTitle().toString());
    }

    @Test
    public void aCopyNotFromTheStoreIsFlaggedAndCanBeReported() {
        // With random returning 1 and no installer package set, clicking row 0 shows the flagged
        // message RRE:101. Its negative button starts a mail with RRE 101 as the subject and
        // finishes the activity.
        Activity_arduino_demo demo = open(1);
        Flow.clickRow(demo, 0);
        AlertDialog flagged = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("RRE:101", shadowOf(flagged).getMessage().toString());
        Flow.press(flagged, DialogInterface.BUTTON_NEGATIVE);
        Intent mail = shadowOf(demo).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("RRE 101", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(demo.isFinishing());
    }

    @Test
    public void aStoreInstalledCopyOpensTheProject() {
        Activity_arduino_demo demo = open(1);
        // Once the installer is set to the store package, the same popup value passes the check
        // and row 0 opens its page.
        demo.getPackageManager().setInstallerPackageName(demo.getPackageName(), "com.android.vending");
        Flow.clickRow(demo, 0);
        Flow.started(demo, Activity_webview_demo.class);
    }

    @Test
    public void demoDataSurvivesAParcel() {
        Activity_arduino_demo demo = open(0);
        DemoData item = demo.demoItems.get(18);
        // bought is set before writing so the copy can show it survived the parcel. Row 18 is a W
        // project sold in-app, so picoW, wireless and isInapp must all read true on the copy.
        item.iapData.bought = true;
        Parcel parcel = Parcel.obtain();
        item.writeToParcel(parcel, 0);
        // The parcel must be rewound to position 0 before reading; otherwise CREATOR would start
        // reading after the written data.
        parcel.setDataPosition(0);
        DemoData copy = DemoData.CREATOR.createFromParcel(parcel);
        assertEquals(item.title, copy.title);
        assertEquals(item.asset_zip, copy.asset_zip);
        assertEquals(item.section.offset, copy.section.offset);
        assertEquals(item.iapData.sku, copy.iapData.sku);
        assertTrue(copy.iapData.bought && copy.picoW && copy.wireless && copy.isInapp());
    }
}
