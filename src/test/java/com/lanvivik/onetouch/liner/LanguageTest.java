/*
 * Checks that the UI strings in Analytics follow the language stored under "_locale", and that the
 * choice takes effect when the app is started again. The first launch uses English. The stored
 * index is then changed and the activity is torn down and rebuilt, after which German strings are
 * expected.
 */
package com.lanvivik.onetouch.liner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.lanvivik.onetouch.liner.util.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    @Test
    public void stringsFollowTheStoredLanguageAfterARestart() {
        ActivityController<GameApplication> app = Robolectric.buildActivity(GameApplication.class).setup();
        assertEquals("Rate us", Analytics.rate);
        assertEquals("on/off", Analytics.onOff);
        // The index stored later picks from this array, so 1 means "de".
        assertArrayEquals(new String[]{"en", "de"}, Analytics.languages);

        // putNumber stores the value as a long, as every number in Preferences is.
        Preferences.putNumber("_locale", 1);                    // what the debug language switch stores
        app.pause().stop().destroy();
        // Only a new launch reads "_locale", so the activity is paused, stopped and destroyed
        // first, then built again.
        Robolectric.buildActivity(GameApplication.class).setup();
        assertEquals("Bewerten", Analytics.rate);
        assertEquals("an/aus", Analytics.onOff);
        assertEquals("So wird gespielt", Analytics.TUTORIAL_TITLE);
        assertEquals("Gut gemacht!", Analytics.messages[0]);
    }
}
