/*
 * Opens the chip resource screen from home and checks its two lists. There are seven TTL chips at
 * first, six CMOS chips after the CMOS radio button, and seven again after TTL. Rows are compared
 * as part number, desc text and whether the PDF icon shows.
 */
package com.norritec.act_resource;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.norritec.pico_workshop_arduino2.Flow;
import com.norritec.pico_workshop_arduino2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourceTest {

    /**
     * Joins part number, desc and the pdf marker with bars, so a whole row compares as one string.
     */
    static String row(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.tv_partnum)).getText() + "|" + ((TextView) row.findViewById(R.id.tv_desc)).getText()
                + "|" + (row.findViewById(R.id.iv_pdf).getVisibility() == View.VISIBLE ? "pdf" : "no pdf");
    }

    @Test
    public void listsTtlChipsAndSwitchesToCmos() {
        Activity home = Flow.home();
        home.findViewById(R.id.iv_resource).performClick();
        Activity_resource chips = Flow.next(home, Activity_resource.class);
        ListView list = Flow.list(chips);
        assertEquals(7, list.getCount());
        assertEquals("74HC595|8-bit shift register with output latches|pdf", row(list, 0));
        assertEquals("74LS08|Quad 2-input AND gate|no pdf", row(list, 4));

        ((RadioButton) chips.findViewById(R.id.rb_cmos)).performClick();
        // The ListView fetched before the switch now counts six, so switching refills the same
        // list.
        assertEquals(6, list.getCount());
        assertEquals("CD4001|Quad 2-input NOR gate|pdf", row(list, 0));
        assertEquals("CD4017|Decade counter with 10 decoded outputs|no pdf", row(list, 2));
        ((RadioButton) chips.findViewById(R.id.rb_ttl)).performClick();
        assertEquals(7, list.getCount());
    }
}
