/*
 * Walks the settings panel opened from a level's menuButton through all its rows in one test: the
 * sound switch, remove ads unpaid and paid, a tap outside, rate, the debug rows, and a relaunch
 * that restores the purchase. Rows are found and tapped by their label text, built from the
 * Analytics strings. Billing.setPaid is turned on only inside try/finally, so a failing check
 * cannot leave the purchase paid.
 */
package com.lanvivik.onetouch.liner.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.badlogic.gdx.f.a.b_2;
import com.lanvivik.onetouch.liner.Analytics;
import com.lanvivik.onetouch.liner.OneTouchGame;
import com.lanvivik.onetouch.liner.util.Preferences;
import com.applovin.sdk.AppLovinSdk;
import com.torbeza.sdk.Billing;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** On a phone's screen (1080 x 1920 pixels): the panel's rows are at least 100 pixels high. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SettingsScreenTest {

    @Test
    public void menuPanel() {
        GameRun run = new GameRun("last_lp", 0, "last_lv", 3, "need_debug", true);
        BaseScreen level = run.screen();
        b_2 menuButton = (b_2) GameRun.get(level, "menuButton");

        // the sound switch changes its label and the stored flag
        run.tap(menuButton);
        assertTrue(run.screen() instanceof SettingsScreen);
        // onOff holds two words split by "/": if it were "ON/OFF" and sound were "Sound", the
        // labels would be "Sound ON" and "Sound OFF".
        String on = Analytics.sound + " " + Analytics.onOff.split("/")[0], off = Analytics.sound + " " + Analytics.onOff.split("/")[1];
        // Sound is on by default (see PreferencesTest), so the row shows the on label, and tapping
        // it turns sound off.
        run.tap(on);
        assertFalse(Preferences.isSoundEnabled());
        run.tap(off);
        assertTrue(Preferences.isSoundEnabled());
        // After two taps the row must show the on label again.
        assertEquals(on, GameRun.text(GameRun.find(run.screen(), on)));

        // remove ads: billing answers unpaid, the panel closes
        run.tap(Analytics.removeAds);
        assertEquals(level, run.screen());
        // With billing unpaid, the game stays locked and not premium.
        assertFalse(run.game.unlocked);
        assertFalse(Analytics.getInstance().isPremium());

        // a purchase that succeeds (only a test's own call makes one) grants the premium it names and
        // removes the ads: no row on reopening, no interstitial at the 3rd restart
        Billing.setPaid(OneTouchGame.primarySku, true);
        try {
            run.tap(menuButton);
            run.tap(Analytics.removeAds);
            assertTrue(Analytics.getInstance().isPremium());
            run.tap(menuButton);
            assertTrue(GameRun.find(run.screen(), Analytics.removeAds) == null);
            run.back();
            // AppLovinSdk keeps every placement shown in one list, so the restart count is taken
            // before the taps.
            int restarts = Collections.frequency(AppLovinSdk.getInstance().interstitials, "restart");
            // Zeroed, so the three taps below count from 0 and reach the 3rd restart.
            GameScreen.resetTimes = 0;
            // a(1) of the bottom bar is restart, as LevelPlayTest shows; the cast to GameScreen
            // gives access to hintButton.
            for (int i = 0; i < 3; i++) run.tap(((GameScreen) level).hintButton.h().E().a(1));
            // An unchanged count means no restart interstitial was shown.
            assertEquals(restarts, Collections.frequency(AppLovinSdk.getInstance().interstitials, "restart"));
        } finally {
            Billing.setPaid(OneTouchGame.primarySku, false);
        }

        // a tap outside the panel closes it
        run.tap(menuButton);
        assertTrue(run.screen() instanceof SettingsScreen);
        // Pixel (5, 5) is near the top-left corner, outside the panel; a down and an up together
        // make the tap.
        run.touch(android.view.MotionEvent.ACTION_DOWN, 5, 5);
        run.touch(android.view.MotionEvent.ACTION_UP, 5, 5);
        assertEquals(level, run.screen());

        // rate opens the rate link
        run.tap(menuButton);
        run.tap(Analytics.rate);
        assertEquals(OneTouchGame.rateUrl,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        assertEquals(level, run.screen());

        // debug mode: each debug row is a row of the panel (a tap outside it would close it)
        run.tap(menuButton);
        // fast level OFF stores debug as true and becomes ON; below, language en stores _locale 1
        // and becomes de.
        run.tap("fast level OFF");
        assertTrue(Preferences.getBoolean("debug"));
        run.tap("language en");
        assertEquals(1, Preferences.getNumber("_locale"));
        assertTrue(GameRun.find(run.screen(), "fast level ON") != null && GameRun.find(run.screen(), "language de") != null);

        // a relaunch with the purchase still paid restores it, applied through the splash
        Billing.setPaid(OneTouchGame.primarySku, true);
        try {
            // A new GameRun with no pairs relaunches the game, which must finish initializing and
            // come up unlocked.
            OneTouchGame again = new GameRun().game;
            assertTrue(again.isInitialized && again.unlocked);
        } finally {
            Billing.setPaid(OneTouchGame.primarySku, false);
        }
    }
}
