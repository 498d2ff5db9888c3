/*
 * Follows one run with debug set through a chain of wins: the last level of pack 0, the same level
 * won again, a win started from the pack list, and a daily level. After each win it checks the
 * solved flags, pack opening, medals and where continue and select level lead.
 */
package com.lanvivik.onetouch.liner.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.f.a.b_2;
import com.lanvivik.onetouch.liner.Analytics;
import com.lanvivik.onetouch.liner.config.GameConfig;
import com.lanvivik.onetouch.liner.model.BonusStore;
import com.lanvivik.onetouch.liner.model.Level;
import com.lanvivik.onetouch.liner.util.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WinScreenTest {

    /** Wins the current level: with "debug" set, a tap on the board wins it. */
    private static void win(GameRun run) {
        run.tap((b_2) GameRun.get(run.screen(), "board"));
        assertTrue(run.screen() instanceof WinScreen);
        run.frames(2000);
    }

    @Test
    public void winRules() {
        GameRun run = new GameRun("debug", true, "last_lp", 0, "last_lv", 25);
        // Indexes 0 to 8 are marked solved, nine levels, so winning 25 makes the tenth.
        for (int i = 0; i < 9; i++) Preferences.putBoolean("level_solved_0_" + i, true);

        // the last level of pack 0 (the 10th solved): solved, pack 1 opened, the 10-levels medal
        win(run);
        assertTrue(Preferences.getBoolean("level_solved_0_25"));
        assertTrue(Preferences.getBoolean("levelpack_open_1"));
        // animation becomes 1 when pack 1 opens; it is set to 7 below to show that a repeat win
        // leaves it alone.
        assertEquals(1, Preferences.getLong("animation"));
        assertTrue(GameRun.logged("m_level_finished_10"));
        // Only the ten-level medal is logged, not the twenty-level one.
        assertFalse(GameRun.logged("m_level_finished_20"));

        // continue: no unsolved level after it, so the pack list
        run.tap(Analytics.continueText);
        assertTrue(run.screen() instanceof LevelSelectScreen);

        // won again: pack 1 is opened only once
        Preferences.putLong("animation", 7);
        // Label 26 is level index 25 again.
        run.tap("26");
        win(run);
        assertEquals(7, Preferences.getLong("animation"));

        // select level: the pack list; level 4 won, 5 to 9 solved: continue goes to 10
        run.tap(Analytics.selectLevelText);
        assertTrue(run.screen() instanceof LevelSelectScreen);
        // Label 4 is index 3. Indexes 4 to 8 are solved, so the next unsolved one is index 9,
        // shown as level 10.
        run.tap("4");
        win(run);
        run.tap(Analytics.continueText);
        assertTrue(run.screen() instanceof GameScreen);
        assertEquals(9, Preferences.getLong("last_lv"));

        // a daily level's win is the bonus: it pays the tokens of a win
        Level daily = new Level(1000, 0, 31);
        // The daily level is built, loaded and set on the game by hand, then given 500 ms before
        // it is won.
        daily.load(run.game);
        run.game.setScreen(new GameScreen(run.game, daily, false));
        run.frames(500);
        win(run);
        // Exactly one win's price is expected, so the token store must hold none before this win.
        assertEquals(GameConfig.getInstance().getPriceForWin(), BonusStore.getInstance().getTokens());
    }
}
