/*
 * Tests OneTouchGame.checkStreakRewards. The streak sits in Preferences as a start date (year,
 * zero-based month, day) plus a day count, and reaching certain counts logs medal events. setUp
 * installs Gdx.app and Preferences so the static Preferences calls work, then replaces the game's
 * eventTracker with a host that records only logEvent names, in order. open writes a run, calls
 * checkStreakRewards and returns the stored count.
 */
package com.lanvivik.onetouch.liner;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.lanvivik.onetouch.liner.services.EngineHost;
import com.lanvivik.onetouch.liner.util.Preferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DailyStreakTest {
    private final ArrayList<String> events = new ArrayList<>();
    private OneTouchGame game;

    @Before
    public void setUp() {
        // Gdx.app must exist before new Preferences, whose constructor reads preferences through
        // it.
        Gdx.app = new Application(RuntimeEnvironment.getApplication());
        new Preferences();
        game = new OneTouchGame(OneTouchGame.Platform.ANDROID);
        game.eventTracker = new EngineHost() {
            public void init() {}
            // Only event names are kept, so the medal test compares names and their order, not
            // parameters.
            public void logEvent(String name, HashMap<String, String> params, boolean flag) { events.add(name); }
            public void logClick(String name) {}
            public void applyColor(Color color) {}
            public void showMessage(String message) {}
            public void onScreenResume() {}
            public boolean requestReview() { return false; }
            public void sendEmail(String to, String subject, String body) {}
            public boolean isConsentPending() { return false; }
            public boolean isConsentRequired() { return false; }
            public void setPersonalizedAds(boolean personalized) {}
            public void applyPurchase(String sku, String token, boolean restored) {}
        };
    }

    /** Stores a run that started daysAgo days before today with the given count, then opens the game. */
    private long open(int daysAgo, int count) {
        GregorianCalendar start = new GregorianCalendar();
        start.add(GregorianCalendar.DAY_OF_MONTH, -daysAgo);
        // GregorianCalendar.MONTH is zero-based, the same form the test reads back when it checks
        // today's date.
        Preferences.putLong("daily_sequence_y", start.get(GregorianCalendar.YEAR));
        Preferences.putLong("daily_sequence_m", start.get(GregorianCalendar.MONTH));
        Preferences.putLong("daily_sequence_d", start.get(GregorianCalendar.DAY_OF_MONTH));
        Preferences.putLong("count_sequence", count);
        game.checkStreakRewards();
        return Preferences.getLong("count_sequence");
    }

    @Test
    public void streakCountsDaysInARow() {
        GregorianCalendar today = new GregorianCalendar();
        game.checkStreakRewards();                               // first run starts a run of 1 today
        assertEquals(1, Preferences.getLong("count_sequence"));
        assertEquals(today.get(GregorianCalendar.DAY_OF_MONTH), Preferences.getLong("daily_sequence_d"));
        assertEquals(today.get(GregorianCalendar.MONTH), Preferences.getLong("daily_sequence_m"));
        assertEquals(today.get(GregorianCalendar.YEAR), Preferences.getLong("daily_sequence_y"));
        // A run that began daysAgo days back with a count equal to daysAgo reaches today and grows
        // by one, so open(1, 1) gives 2. open(5, 2) does not line up, so the run restarts at 1.
        assertEquals(2, open(1, 1));                             // next day extends
        assertEquals(2, open(0, 2));                             // same day again: unchanged
        assertEquals(1, open(5, 2));                             // a gap restarts today
        assertEquals(today.get(GregorianCalendar.DAY_OF_MONTH), Preferences.getLong("daily_sequence_d"));
        // Starts 40 and 400 days back cross month and year ends, so the day gap has to hold across
        // calendar fields, not only DAY_OF_MONTH.
        assertEquals(41, open(40, 40));                          // a run across a month end
        assertEquals(401, open(400, 400));                       // and across a year end
    }

    @Test
    public void medalsAtThreeFiveSevenAndFourteenDaysOnce() {
        // Each open(n, n) extends to n + 1, so the counts reached are 2, 3, 5, 6, 7, 13, 14, 15
        // and 3 again. Medals come at 3, 5, 7 and 14, and the final return to 3 must not log a
        // second medal.
        int[] before = {1, 2, 4, 5, 6, 12, 13, 14, 2};
        for (int count : before) open(count, count);
        assertEquals(Arrays.asList("m_open_app_day_inrow_3", "m_open_app_day_inrow_5", "m_open_app_day_inrow_7",
                "m_open_app_day_inrow_14"), events);
    }
}
