package com.norritec.act_datasheet;

import android.os.Bundle;

import com.norritec.act_faq.Activity_faq_main;
import com.norritec.act_faq.FaqSectionData;
import com.norritec.pico_workshop_arduino2.R;

/**
 * The datasheets of the boards that the app teaches. They are FAQ-style url entries, so each
 * opens in an outside viewer after the network check.
 */
public class Activity_datasheet extends Activity_faq_main {

    /**
     * Runs on the empty list, so the section starts at 0.
     */
    @Override
    public void initFaqItems() {
        FaqSectionData section = new FaqSectionData(getString(R.string.DATASHEET), 0);
        addFaqItem(section, "Raspberry Pi Pico", "https://datasheets.raspberrypi.com/pico/pico-datasheet.pdf", "", false);
        addFaqItem(section, "Raspberry Pi Pico W", "https://datasheets.raspberrypi.com/picow/pico-w-datasheet.pdf", "", false);
        addFaqItem(section, "RP2040", "https://datasheets.raspberrypi.com/rp2040/rp2040-datasheet.pdf", "", false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.DATASHEET));
    }
}
