/*
 * Drives the home screen under Robolectric through Flow: each test starts Activity_main, then
 * clicks tiles, sends keys or presses dialog buttons, and checks which intent or dialog follows.
 * Start-up side effects are read back from disk: the highlight assets, the temp and share folders,
 * and the copied databases. The news dialog and the rate counter in AppUtil keep state between
 * starts within one test. Tests therefore start the home screen twice, or call
 * shouldShowRateDialog repeatedly, to move that state forward. Dialogs are read through
 * ShadowAlertDialog, which a test resets when the second start's dialogs must be told apart from
 * the first's.
 */
package com.norritec.pico_workshop_arduino2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.Settings;
import android.view.KeyEvent;

import com.norritec.act_about.Activity_about_main;
import com.norritec.act_datasheet.Activity_datasheet;
import com.norritec.act_faq.Activity_faq_main;
import com.norritec.act_preferences.Activity_preferences;
import com.norritec.act_resource.Activity_resource;
import com.norritec.act_toolbox.Activity_toolbox;
import com.norritec.act_tutorial.tutorial_main.Activity_tutorial_main;
import com.norritec.act_whatsnew.Activity_whatsnew;
import com.norritec.fm.fileManager_activity;
import com.norritec.project.arduino.Activity_arduino_demo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

import app.util.AppUtil;

@RunWith(RobolectricTestRunner.class)
public class ActivityMainTest {

    @Test
    public void tilesButtonsAndMenuOpenTheirScreens() {
        Activity_main main = Flow.home();
        // ids and screens are parallel arrays: a click on ids[i] must start screens[i], so both
        // arrays need the same length and order. ibtn_share and btn_file_manager both lead to
        // fileManager_activity.
        int[] ids = {R.id.iv_tutorial, R.id.iv_project, R.id.iv_faq, R.id.iv_resource, R.id.iv_toolbox,
                R.id.iv_datasheet, R.id.ibtn_share, R.id.ibtn_whatsnew, R.id.ibtn_info, R.id.ibtn_preference,
                R.id.btn_file_manager};
        Class<?>[] screens = {Activity_tutorial_main.class, Activity_arduino_demo.class, Activity_faq_main.class,
                Activity_resource.class, Activity_toolbox.class, Activity_datasheet.class, fileManager_activity.class,
                Activity_whatsnew.class, Activity_about_main.class, Activity_preferences.class, fileManager_activity.class};
        for (int i = 0; i < ids.length; i++) {
            // Each click's intent is checked at once. Flow.started pops the next started intent,
            // so a click that started nothing would make it read null or another click's intent.
            main.findViewById(ids[i]).performClick();
            Flow.started(main, screens[i]);
        }
        // The about item in the options menu opens the same screen as ibtn_info.
        shadowOf(main).clickMenuItem(R.id.menu_about);
        Flow.started(main, Activity_about_main.class);
    }

    @Test
    public void startCopiesHighlightAssetsAndMakesFolders() {
        // No activity is built here: Robolectric creates Myapp before the test body runs, so the
        // assets and folders come from the application object alone.
        Myapp app = (Myapp) RuntimeEnvironment.getApplication();
        String base = Myapp.getPrivateFolder(app) + "/highlight/";
        for (String name : new String[]{"highlight_template.html", "highlight.pack.js", "vs.css"}) {
            // The check is length above zero, not mere existence, so an empty copy also fails; the
            // file name serves as the failure message.
            assertTrue(name, new File(base + name).length() > 0);
        }
        assertTrue(new File(app.getTempPath()).isDirectory());
        assertTrue(new File(app.getSharePath()).isDirectory());
    }

    @Test
    public void databasesAreCopiedOnceOnly() throws Exception {
        Activity_main main = Flow.home();
        File ttl = main.getDatabasePath("ttl.db");
        assertTrue(main.getDatabasePath("cmos.db").length() > 0);
        assertTrue(main.getDatabasePath("icon.db").length() > 0);
        // Overwriting ttl.db with three bytes and starting again proves the second start keeps an
        // existing database. A copy on every start would restore the full file and fail the array
        // comparison.
        Files.write(ttl.toPath(), new byte[]{1, 2, 3});
        Flow.home();
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(ttl.toPath()));
    }

    @Test
    public void newsShowNewestFirstUntilCheckedOut() {
        Activity_main main = Flow.home();
        AlertDialog news = ShadowAlertDialog.getLatestAlertDialog();
        String[] lines = main.getResources().getStringArray(R.array.news);
        // The news array runs oldest first, so the dialog's message must begin with the last
        // entry, the newest.
        assertTrue(shadowOf(news).getMessage().toString().startsWith(lines[lines.length - 1]));
        // The neutral button checks the news out by opening Activity_whatsnew. The reset clears
        // the first start's dialog, so a null afterwards shows the second start showed no news at
        // all.
        Flow.press(news, DialogInterface.BUTTON_NEUTRAL);
        Flow.started(main, Activity_whatsnew.class);

        ShadowAlertDialog.reset();
        Flow.home();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void rateQuestionComesOnTheTenthStartAndLaterPutsItOff() {
        Myapp app = (Myapp) RuntimeEnvironment.getApplication();
        // Each call counts one start: calls one to nine return false, the tenth returns true and
        // the eleventh false again. After a cancel the count begins anew, so nine more falses come
        // before the next true.
        for (int start = 1; start < 10; start++) assertFalse(AppUtil.shouldShowRateDialog(app));
        assertTrue(AppUtil.shouldShowRateDialog(app));
        assertFalse(AppUtil.shouldShowRateDialog(app));
        AppUtil.onRateDialogCancelled(app);
        for (int start = 1; start < 10; start++) assertFalse(AppUtil.shouldShowRateDialog(app));
        assertTrue(AppUtil.shouldShowRateDialog(app));
    }

    @Test
    public void rateOkOpensTheStorePage() {
        Myapp app = (Myapp) RuntimeEnvironment.getApplication();
        // Nine calls move the counter so that the start made by Flow.home() is the tenth and
        // brings the rate dialog. Other dialogs can open on that start too, so the rate dialog is
        // picked by its RATE_DESC message from all shown dialogs rather than taken as the latest.
        for (int start = 1; start < 10; start++) AppUtil.shouldShowRateDialog(app);
        ShadowAlertDialog.reset();
        Activity_main main = Flow.home();
        AlertDialog rate = null;
        for (android.app.Dialog d : ShadowAlertDialog.getShownDialogs()) {
            if (shadowOf((AlertDialog) d).getMessage().toString().equals(main.getString(R.string.RATE_DESC))) rate = (AlertDialog) d;
        }
        assertNotNull(rate);
        Flow.press(rate, DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(app).getNextStartedActivity();
        // The positive button opens the store's details page for this app's own package name.
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
    }

    @Test
    public void backAsksBeforeExitAndOffersMoreApps() {
        Activity_main main = Flow.home();
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.EXIT_PROGRAM), shadowOf(exit).getMessage().toString());
        // The neutral button opens a store search by publisher and leaves the activity running, so
        // a second back press asks again. Only the positive button then finishes it.
        Flow.press(exit, DialogInterface.BUTTON_NEUTRAL);
        assertTrue(shadowOf(main.getApplication()).getNextStartedActivity().getDataString().startsWith("market://search?q=pub:"));
        assertFalse(main.isFinishing());

        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Flow.press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
    }

    @Test
    public void storagePermissionIsAskedAndAGrantMakesTheFolders() {
        // With external storage marked mounted, starting the home screen makes it ask for storage
        // permission.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity_main main = Flow.home();
        // home() clears the started intents, but the shadow records the permission request
        // separately, so its request code can still be read.
        assertEquals(main.REQUEST_STORAGE_PERMISSION, shadowOf(main).getLastRequestedPermission().requestCode);
        // The grant is delivered by calling onRequestPermissionsResult directly with the same
        // request code. After that call, the temp folder exists under external storage.
        main.onRequestPermissionsResult(main.REQUEST_STORAGE_PERMISSION,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Arduino_workshop/temp").isDirectory());
    }

    @Test
    public void aFinalRefusalOffersTheAppSettings() {
        Activity_main main = Flow.home();
        // A denied result is passed in directly. The activity answers with the post-setting
        // dialog, and its positive button opens this app's details page in system settings.
        main.onRequestPermissionsResult(main.REQUEST_STORAGE_PERMISSION,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.PERMISSION_STORAGE_POST_SETTING), shadowOf(settings).getMessage().toString());
        Flow.press(settings, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
    }
}
