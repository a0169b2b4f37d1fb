/*
 * Tests the file features reached from home: the about screen's version text, the share button's
 * file picker, the file manager with an extension filter, and database restore from a file. Each
 * test first writes its files into the app's share path, so the screens find known contents. The
 * share test follows the whole round trip, from the picker's result back to home and then to a
 * view intent with a content URI. Restore is driven by handing home request code 1000 with a
 * FILENAME extra, once with a real file and once with a missing one.
 */
package com.norritec.fm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.norritec.act_about.Activity_about_main;
import com.norritec.pico_workshop_arduino2.Activity_main;
import com.norritec.pico_workshop_arduino2.Flow;
import com.norritec.pico_workshop_arduino2.Myapp;
import com.norritec.pico_workshop_arduino2.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FilesTest {

    /**
     * FileProvider keeps the files folder of the first test that used it, while Robolectric gives
     * each test its own folder: forget it before each test.
     */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // sCache is private, so reflection opens it, and get(null) reads it as a static field.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void aboutShowsTheVersion() {
        Activity home = Flow.home();
        home.findViewById(R.id.ibtn_info).performClick();
        Activity_about_main about = Flow.next(home, Activity_about_main.class);
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
    }

    @Test
    public void shareButtonPicksAFileAndHomeOpensIt() throws Exception {
        Activity_main home = Flow.home();
        Myapp app = (Myapp) home.getApplication();
        // notes.txt plus a sketch folder give the picker exactly two entries.
        File shared = new File(app.getSharePath(), "notes.txt");
        Files.write(shared.toPath(), "hello".getBytes());
        new File(app.getSharePath(), "sketch").mkdir();

        home.findViewById(R.id.ibtn_share).performClick();
        fileManager_activity picker = Flow.next(home, fileManager_activity.class);
        assertEquals(home.getString(R.string.SELECT_A_FILE), picker.getTitle().toString());
        assertEquals(2, Flow.list(picker).getCount());
        // Row 0 is the file rather than the folder, so the click finishes the picker with it.
        Flow.clickRow(picker, 0);
        assertTrue(picker.isFinishing());
        // Taken for its request code, which home needs in order to accept the picker's result.
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(shared.getAbsolutePath(), result.getStringExtra("FILENAME"));

        home.onActivityResult(request.requestCode, Activity.RESULT_OK, result);
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The view intent carries text/plain for notes.txt and a content: URI rather than a file
        // path.
        assertEquals("text/plain", view.getType());
        assertEquals("content", view.getData().getScheme());
    }

    @Test
    public void fileManagerOpensFoldersAndFilesOfTheFilter() throws Exception {
        Activity_main home = Flow.home();
        Myapp app = (Myapp) home.getApplication();
        File folder = new File(app.getSharePath(), "sketch");
        folder.mkdir();
        Files.write(new File(folder, "a.ino").toPath(), "x".getBytes());
        Files.write(new File(folder, "b.txt").toPath(), "x".getBytes());
        home.findViewById(R.id.btn_file_manager).performClick();
        // The started intent is reused with a FILTER extra added, and the file manager is built
        // straight from it, so the filter arrives the way a caller would pass it.
        Intent intent = Flow.started(home, fileManager_activity.class);
        intent.putExtra("FILTER", "*.ino");
        fileManager_activity files = org.robolectric.Robolectric.buildActivity(fileManager_activity.class, intent).setup().get();
        // Row 0 is the sketch folder, the only entry in the share path, and clicking it opens the
        // folder.
        Flow.clickRow(files, 0);
        // Inside, b.txt fails the *.ino filter, which leaves only a.ino.
        assertEquals(1, Flow.list(files).getCount());
        Flow.clickRow(files, 0);
        Intent view = shadowOf(files).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getData().toString().endsWith("/sketch/a.ino"));
    }

    @Test
    public void restoreCopiesTheDatabaseOrReportsTheError() throws Exception {
        Activity_main home = Flow.home();
        File backup = new File(((Myapp) home.getApplication()).getSharePath(), "backup.db");
        Files.write(backup.toPath(), new byte[]{7, 7});
        // Request code 1000 with a FILENAME extra is how home receives a restore file.
        home.onActivityResult(1000, Activity.RESULT_OK, new Intent().putExtra("FILENAME", backup.getPath()));
        assertEquals(home.getString(R.string.DATABASE_RESTORE_COMPLETE), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The two bytes written land in the database file named backup.db.
        assertEquals(2, home.getDatabasePath("backup.db").length());

        // A path that does not exist must produce the error message instead.
        home.onActivityResult(1000, Activity.RESULT_OK, new Intent().putExtra("FILENAME", backup.getPath() + ".missing"));
        assertEquals(home.getString(R.string.DATABASE_RESTORE_ERROR), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
