/*
 * Reads the chosen locale from LangItem and applies its language and country through
 * LanguageSettings right after the platform onCreate, before any subclass code that follows
 * super.onCreate.
 */
package com.norritec.pico_workshop_arduino2;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.norritec.act_lang.LangItem;

import app.util.LanguageSettings;

import java.util.Locale;

public class MyLangCompat extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Locale locale = LangItem.getLocale(this);
        LanguageSettings settings = new LanguageSettings(this);
        settings.applyLocale(locale.getLanguage(), locale.getCountry());
    }
}
