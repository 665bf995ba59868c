package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.HashMap;
import java.util.Locale;

import app.consent.ConsentController;

/**
 * The app's language: puts the language chosen from the language table into the activity's
 * configuration and keeps its code ("auto" for the device's language).
 */
public final class AppLanguage
{
    private static String code = "auto";

    /** Applies the language at position languageId of the table's chosen languages. */
    public static void apply(Activity activity, int languageId, ConsentController table)
    {
        // The registry is read as a HashMap keyed by the Integer languageId; an id with no entry
        // gives null and fails on equals below.
        String selected = (String) ((HashMap) table.registry).get(languageId);
        // Only the part before the first '-' is used: "pt-BR" gives the language "pt".
        Locale locale = selected.equals("auto") ? Locale.getDefault() : new Locale(selected.split("-")[0]);
        Resources resources = activity.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        // The code changes only after the configuration was applied.
        code = selected;
    }

    /** The current language code; "auto" means the device's. */
    public static String getCode()
    {
        return code;
    }
}
