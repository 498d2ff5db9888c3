/*
 * Checks Preferences against the Android SharedPreferences file named liner. It covers the default
 * each getter gives for an absent key, that values put by the different setters read back, and
 * that every number is stored as a long.
 */
package com.lanvivik.onetouch.liner.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    @Test
    public void absentValuesAndOneLongPerNumber() {
        Context context = RuntimeEnvironment.getApplication();
        // Gdx.app is set first: the Application here opens preferences as SharedPreferences of
        // this context.
        Gdx.app = new Application(context);
        new Preferences();

        // Absent keys give the empty string, false, and -1 from every numeric getter, and sound
        // counts as on.
        assertEquals("", Preferences.getString("user_id"));
        assertFalse(Preferences.getBoolean("is_not_first"));
        assertEquals(-1, Preferences.getLong("last_lp"));
        assertEquals(-1, Preferences.getValue("session_count"));
        assertEquals(-1, Preferences.getNumber("_locale"));
        assertFalse(Preferences.contains("last_lp"));
        assertTrue(Preferences.isSoundEnabled());

        Preferences.putInt("last_lp", 3);
        Preferences.putInteger("last_lv", 25);
        Preferences.putNumber("_locale", 1);
        Preferences.putValue("session_count", 7L);
        Preferences.putValue("granted_consent", true);
        Preferences.setSoundEnabled(false);
        // Numbers put with putInt, putInteger, putNumber and putValue all read back alike through
        // getValue, getLong and getNumber.
        assertEquals(3, Preferences.getValue("last_lp"));
        assertEquals(25, Preferences.getLong("last_lv"));
        assertEquals(1, Preferences.getNumber("_locale"));
        assertEquals(7, Preferences.getLong("session_count"));
        assertTrue(Preferences.contains("granted_consent") && Preferences.getBoolean("granted_consent"));
        assertFalse(Preferences.isSoundEnabled());

        // on disk every number is one long
        Map<String, ?> stored = context.getSharedPreferences("liner", Context.MODE_PRIVATE).getAll();
        for (String key : new String[]{"last_lp", "last_lv", "_locale", "session_count"})
            assertTrue(key, stored.get(key) instanceof Long);
    }
}
