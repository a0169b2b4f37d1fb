package com.norritec.pico_workshop_arduino2;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.norritec.act_tutorial.tutorial_main.Activity_tutorial_main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityMainTest {

    @Test
    public void tutorialTileOpensTutorials() {
        Activity_main main = Robolectric.buildActivity(Activity_main.class).setup().get();
        main.findViewById(R.id.iv_tutorial).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Activity_tutorial_main.class.getName(), next.getComponent().getClassName());
    }
}
