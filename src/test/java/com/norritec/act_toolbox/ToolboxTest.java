/*
 * Tests the custom icon toolbox: its list of five icons, each with a checkbox and a drawn preview,
 * and the export of checked icons into a zip in the app's share folder. Native graphics mode is
 * on, so the preview bitmap holds real pixels to sample. The export test needs mounted storage and
 * checks two icons. It expects the zip path in the dialog, five entries in order, and a sketch
 * that declares only the checked icons. With storage removed, export shows the not-mounted message
 * and writes no zip.
 */
package com.norritec.act_toolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norritec.pico_workshop_arduino2.Flow;
import com.norritec.pico_workshop_arduino2.Myapp;
import com.norritec.pico_workshop_arduino2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolboxTest {

    static Activity_toolbox open() {
        Activity home = Flow.home();
        home.findViewById(R.id.iv_toolbox).performClick();
        return Flow.next(home, Activity_toolbox.class);
    }

    /**
     * Clicks the checkbox of a freshly built row view; the test relies on this marking the item so
     * that export includes it.
     */
    static void check(ListView list, int position) {
        list.getAdapter().getView(position, null, list).findViewById(R.id.cb_select).performClick();
    }

    @Test
    public void exportPacksTheSketchOfTheCheckedIcons() throws IOException {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity_toolbox toolbox = open();
        ListView list = Flow.list(toolbox);
        assertEquals(5, list.getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("heart", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.cb_select).getVisibility());
        Bitmap preview = ((BitmapDrawable) ((ImageView) first.findViewById(R.id.iv_preview)).getDrawable()).getBitmap();
        // The preview is a grid 5 dots wide and 8 high, so a dot is a fifth of the width and the
        // height must be eight dots.
        int dot = preview.getWidth() / 5;
        assertEquals(8 * dot, preview.getHeight());
        // row 1 of the heart is 0x0A: its second dot is lit, its first is not
        assertEquals(0xFF1B5E20, preview.getPixel(dot + dot / 2, dot + dot / 2));
        assertEquals(0xFFDCEDC8, preview.getPixel(dot / 2, dot + dot / 2));

        // Rows 0 and 2, heart and check, are checked. They export as icon0 and icon1, numbered by
        // order among the checked icons rather than by list position, so no icon2 appears.
        check(list, 0);
        check(list, 2);
        toolbox.OnBtnExport_Click(null);
        File zip = new File(((Myapp) toolbox.getApplication()).getSharePath(), "custom_icon.zip");
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains(zip.getPath()));
        try (ZipFile zf = new ZipFile(zip)) {
            List<String> names = new ArrayList<>();
            for (ZipEntry e : java.util.Collections.list(zf.entries())) names.add(e.getName());
            // The entries must appear in exactly this order, with the sketch packed last.
            assertEquals(List.of("pico_i2c_lcm_cir.png", "pico_arduino_i2c_lcm_icon.pdf", "LiquidCrystal_I2C.h",
                    "LiquidCrystal_I2C.cpp", "custom_icon.ino"), names);
            String sketch = new String(zf.getInputStream(zf.getEntry("custom_icon.ino")).readAllBytes(), "UTF-8");
            assertTrue(sketch.contains("uint8_t  icon0[8]={0x00,0x0A,0x1F,0x1F,0x0E,0x04,0x00,0x00}; // heart"));
            assertTrue(sketch.contains("uint8_t  icon1[8]={0x00,0x01,0x03,0x03,0x16,0x14,0x08,0x00}; // check"));
            assertFalse(sketch.contains("icon2"));
            assertTrue(sketch.contains("lcd.load_custom_character(1, icon1);"));
        }
    }

    @Test
    public void exportWithoutStorageSaysSo() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        Activity_toolbox toolbox = open();
        check(Flow.list(toolbox), 0);
        toolbox.OnBtnExport_Click(null);
        assertEquals(toolbox.getString(R.string.STORAGE_NOT_MOUNTED), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The failed export must leave no zip file behind.
        assertFalse(new File(((Myapp) toolbox.getApplication()).getSharePath(), "custom_icon.zip").exists());
    }
}
