/*
 * Drives the FAQ and datasheet screens from the home tiles under Robolectric. The FAQ test checks
 * the row layout, where only the first row of a section shows its header. It also checks that each
 * of the three rows opens a simple web view on an asset that exists. The datasheet test checks
 * that a row starts a view intent for a web address while the network is up. With the network
 * down, it checks that the click starts nothing and the no-internet dialog shows instead.
 */
package com.norritec.act_faq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.norritec.act_datasheet.Activity_datasheet;
import com.norritec.common.Activity_simple_webview;
import com.norritec.pico_workshop_arduino2.Flow;
import com.norritec.pico_workshop_arduino2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.util.FileUtils;

@RunWith(RobolectricTestRunner.class)
public class FaqTest {

    /**
     * Clicks the given tile on a fresh home screen and returns what Flow.next gives for class cls.
     */
    static <T extends Activity> T open(int tile, Class<T> cls) {
        Activity home = Flow.home();
        home.findViewById(tile).performClick();
        return Flow.next(home, cls);
    }

    @Test
    public void faqListsNumberedEntriesUnderTheirSectionAndOpensThem() {
        Activity_faq_main faq = open(R.id.iv_faq, Activity_faq_main.class);
        ListView list = Flow.list(faq);
        assertEquals(3, list.getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("Arduino", ((TextView) first.findViewById(R.id.tv_section)).getText().toString());
        assertEquals("1. " + faq.getString(R.string.faq_setup_pico), ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        // Row 1 is in the same Arduino section as row 0, so its header block is gone.
        assertEquals(View.GONE, list.getAdapter().getView(1, null, list).findViewById(R.id.ll_section).getVisibility());

        for (int i = 0; i < 3; i++) {
            Flow.clickRow(faq, i);
            Activity_simple_webview page = Flow.next(faq, Activity_simple_webview.class);
            String asset = page.getIntent().getStringExtra("strAssetHtml");
            assertTrue(asset, FileUtils.exists(page, asset));
            WebView view = page.findViewById(R.id.webview);
            assertEquals("file:///android_asset/" + asset, shadowOf(view).getLastLoadedUrl());
        }
    }

    @Test
    public void datasheetsOpenTheirWebAddressesOnlyWithTheNetwork() {
        Activity_datasheet sheets = open(R.id.iv_datasheet, Activity_datasheet.class);
        assertEquals(3, Flow.list(sheets).getCount());
        assertEquals(sheets.getString(R.string.DATASHEET), sheets.getTitle().toString());
        Flow.clickRow(sheets, 2);
        Intent view = shadowOf(sheets).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getDataString().endsWith("rp2040-datasheet.pdf"));

        Flow.networkDown();
        Flow.clickRow(sheets, 0);
        // getNextStartedActivity already took the row 2 intent off the queue, so null here means
        // the offline click started nothing new.
        assertNull(shadowOf(sheets).getNextStartedActivity());
        assertEquals(sheets.getString(R.string.No_internet), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
