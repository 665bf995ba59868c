package com.google.android.gms.internal.measurement;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import java.util.Locale;

import app.consent.ConsentController;
import app.consent.ConsentControllerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppLanguageTest
{
    @Test
    public void chosenLanguageGoesIntoTheConfigurationAutoIsTheDevices()
    {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConsentController table = new ConsentController(ConsentControllerTest.namedContext());
        // Position 0 is table index 0, 1 is 105 and 2 is 125.
        table.cargarIdiomasSelec(new int[]{0, 105, 125});
        // Choice 1 is index 105, whose code "pt-B" sets the locale language "pt".
        AppLanguage.apply(activity, 1, table);
        assertEquals("pt", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("pt-B", AppLanguage.getCode());
        // Choice 0 is the "auto" entry, which puts back the device's default locale.
        AppLanguage.apply(activity, 0, table);
        assertEquals(Locale.getDefault(), activity.getResources().getConfiguration().getLocales().get(0));
        // getCode is static, so its value lasts until the next apply.
        assertEquals("auto", AppLanguage.getCode());
    }
}
