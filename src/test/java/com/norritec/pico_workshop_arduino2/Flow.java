package com.norritec.pico_workshop_arduino2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Walks the app from its start: the home screen, then each screen that the last one started.
 */
public final class Flow {

    /** Starts the home screen; its storage permission request is left out of the started intents. */
    public static Activity_main home() {
        Activity_main main = Robolectric.buildActivity(Activity_main.class).setup().get();
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    /** The intent that the screen started last, which must be for cls. */
    public static Intent started(Activity from, Class<?> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the screen that from started last, which must be cls. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        return Robolectric.buildActivity(cls, started(from, cls)).setup().get();
    }

    public static void clickRow(Activity screen, int position) {
        list(screen).performItemClick(null, position, position);
    }

    public static ListView list(Activity screen) {
        return screen.findViewById(R.id.lv);
    }

    /** Presses a dialog button and lets the main looper deliver the click. */
    public static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void networkDown() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }
}
