/*
 * Keeps timestamped report lines in a static list and appends them to a local file when flush is
 * called. All state is static: one list, the game and an enabled flag. init only records the game.
 * enable also switches collection on and writes a session line first. Lines reported before enable
 * are dropped, not queued.
 */
package com.lanvivik.onetouch.liner.util;

import com.badlogic.gdx.Gdx;
import com.lanvivik.onetouch.liner.OneTouchGame;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/** Crash reporting service stand-in: keeps the reports and writes them to a local file on flush. */
public class CrashReporter {
    public static final String WIN_SHOWN = "win_shown";
    private static final ArrayList<String> reports = new ArrayList<>();
    private static OneTouchGame game;
    private static boolean enabled;

    /**
     * Stores the game for onScreenChange only; reports stay off until enable runs.
     */
    public static void init(OneTouchGame g) {
        game = g;
    }

    /** Starts collecting once the game's assets are loaded. */
    public static void enable(OneTouchGame g) {
        game = g;
        enabled = true;
        report("session " + OneTouchGame.sessionId + " user " + OneTouchGame.userId);
    }

    public static void report(String key) {
        // Each line is System.currentTimeMillis, a space, then the key, so report("win_shown") at
        // 5000 ms gives "5000 win_shown".
        if (enabled) reports.add(System.currentTimeMillis() + " " + key);
    }

    public static void onScreenChange() {
        // Needs both a game and a current screen; otherwise the change is not recorded.
        if (game != null && game.getScreen() != null) report("screen_change " + game.getScreen().getScreenType());
    }

    public static void flush() {
        // With nothing collected, no file write happens.
        if (reports.isEmpty()) return;
        StringBuilder out = new StringBuilder();
        for (String r : reports) out.append(r).append('\n');
        Gdx.files.c("crash_reports.log").writeBytes(out.toString().getBytes(StandardCharsets.UTF_8), true);
        // Cleared only after the write, so the next flush writes only newer lines. If the write
        // throws, the list is kept.
        reports.clear();
    }
}
