/*
 * Tests the what's-new list. A row click opens its project screen with a scroll position. A long
 * click enters selection mode, where rows can be selected, highlighted and deleted. Deleted or
 * hidden rows stay gone when the screen is opened again, until the reset button is used. Back
 * first leaves selection mode, and only a second back closes the screen.
 */
package com.norritec.act_whatsnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.norritec.pico_workshop_arduino2.Flow;
import com.norritec.pico_workshop_arduino2.R;
import com.norritec.project.arduino.Activity_arduino_demo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WhatsNewTest {

    static Activity_whatsnew open() {
        Activity home = Flow.home();
        home.findViewById(R.id.ibtn_whatsnew).performClick();
        return Flow.next(home, Activity_whatsnew.class);
    }

    @Test
    public void aClickOpensTheProjectScrolledToIt() {
        Activity_whatsnew news = open();
        assertEquals(12, Flow.list(news).getCount());
        Flow.clickRow(news, 0);
        Intent intent = Flow.started(news, Activity_arduino_demo.class);
        // listview_id, 25 for row 0, tells the project screen which entry to scroll to.
        assertEquals(25, intent.getIntExtra("listview_id", 0));
    }

    @Test
    public void deletedRowsStayHiddenUntilReset() {
        Activity_whatsnew news = open();
        ListView list = Flow.list(news);
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        assertEquals(View.VISIBLE, news.findViewById(R.id.ll_toolbar).getVisibility());
        Flow.clickRow(news, 2);
        View selectedRow = list.getAdapter().getView(2, null, list);
        // While selection mode is on, the adapter paints selected rows with the selected color.
        assertEquals(news.getResources().getColor(R.color.selected), ((ColorDrawable) selectedRow.getBackground()).getColor());
        news.OnBtnDelete_Click(null);
        // Two rows go, so 12 becomes 10: row 0, selected by the long click, and row 2, selected by
        // the click.
        assertEquals(10, list.getCount());

        // A new screen still shows 10, so the deletion was stored and not only removed from this
        // list.
        Activity_whatsnew again = open();
        assertEquals(10, Flow.list(again).getCount());
        again.OnBtnResetPref_Click(null);
        assertEquals(12, Flow.list(open()).getCount());
    }

    @Test
    public void savedPrefsKeepAHiddenRowHidden() {
        Activity_whatsnew news = open();
        WhatsNewItem hidden = news.items.get(0);
        hidden.visible = false;
        WhatsNewItem.savePrefs(news, news.items);
        assertEquals(11, Flow.list(open()).getCount());
    }

    @Test
    public void backLeavesSelectionModeFirst() {
        Activity_whatsnew news = open();
        ListView list = Flow.list(news);
        // Enters selection mode on row 3, and select all then marks every row.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 3, 3);
        news.OnBtnSelectAll_Click(null);
        news.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(news.isFinishing());
        assertEquals(View.GONE, news.findViewById(R.id.ll_toolbar).getVisibility());
        // After back has left selection mode, delete removes nothing and all 12 rows stay.
        news.OnBtnDelete_Click(null);
        assertEquals(12, list.getCount());
        news.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(news.isFinishing());
    }
}
