/*
 * Drives a GameScreen opened from stored progress through its exits and side buttons: leaving a
 * level and coming back, the challenge button's bonus popup and daily level, the skip frame, and a
 * tapped fairy. Each test builds a GameRun from key/value pairs, then steps it with taps, back
 * presses and frame advances. It then checks the screen on top, stored preferences and logged
 * events. With last_lp 0 and last_lv 3 the level is index 3 of pack 0: the pack list labels it "4"
 * and its save key is save_0_3.
 */
package com.lanvivik.onetouch.liner.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.f.a.b_2;
import com.lanvivik.onetouch.liner.Analytics;
import com.lanvivik.onetouch.liner.OneTouchGame;
import com.lanvivik.onetouch.liner.config.GameConfig;
import com.lanvivik.onetouch.liner.model.Board;
import com.lanvivik.onetouch.liner.model.Level;
import com.lanvivik.onetouch.liner.util.Preferences;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {

    @Test
    public void backFromALevelSavesItAndOpensThePackList() {
        GameRun run = new GameRun("last_lp", 0, "last_lv", 3);
        Board board = (Board) GameRun.get(run.screen(), "board");
        run.tap(board.getTiles().a(0));                        // the first dot: a marker, so something to save
        run.back();
        assertTrue(run.screen() instanceof LevelSelectScreen);
        // The save key is built from pack and level index, 0 and 3 here, and leaving is also
        // logged as LEVEL_TRY_ENDED.
        assertFalse(Preferences.getString("save_0_3").isEmpty());
        assertTrue(GameRun.logged("LEVEL_TRY_ENDED"));

        run.tap("4");                                          // reopened: the save is restored (and used up)
        assertTrue(run.screen() instanceof GameScreen);
        assertEquals("", Preferences.getString("save_0_3"));
        // The restored board must carry the marker placed before leaving.
        assertTrue(((Board) GameRun.get(run.screen(), "board")).getActiveMarker() != null);

        run.back();                                            // back to the pack list, and back there leaves the game
        run.back();
        // The second back, from the pack list, is expected to finish the activity that
        // run.app.get() returns.
        assertTrue(run.app.get().isFinishing());
    }

    @Test
    public void challengeButtonOpensTheBonusPopupAndItsDailyLevelPlays() {
        GameRun run = new GameRun("last_lp", 0, "last_lv", 3);
        BaseScreen level = run.screen();
        // The button is read from the screen's challengeButton field through GameRun.get and
        // tapped directly.
        run.tap((b_2) GameRun.get(level, "challengeButton"));
        assertTrue(run.screen() instanceof BonusPopup);
        run.tap("Close");                                      // back to the level
        // Close must bring back the screen that was open, compared with equals.
        assertEquals(level, run.screen());

        run.tap((b_2) GameRun.get(level, "challengeButton"));
        run.tap("Play");
        // The daily level is picked by date: the pack id is 1001 plus Calendar.MONTH, which counts
        // from 0, so March gives 1003, and the level id is the day of the month, 1 to 31.
        Calendar today = Calendar.getInstance();
        assertTrue(GameRun.logged("daily_start"));
        assertTrue(GameRun.logged("pack_id=" + (1001 + today.get(Calendar.MONTH))));
        assertTrue(GameRun.logged("level_id=" + today.get(Calendar.DAY_OF_MONTH)));
        assertEquals(3, Preferences.getLong("last_lv"));      // a daily level is not the last played one
        if (run.screen() instanceof FairyPopup) run.tap("OK"); // a level with one-way segments explains them first

        run.back();                                            // back from a daily level: the bonus popup,
        assertTrue(run.screen() instanceof BonusPopup);
        run.tap("Close");                                      // and closing it, the pack list
        assertTrue(run.screen() instanceof LevelSelectScreen);
    }

    @Test
    public void theSkipFrameOpensTheNextLevel() {
        GameRun run = new GameRun("last_lp", 0, "last_lv", 3);
        // The frame is tapped as soon as the level opens, and the level must go from index 3 to
        // index 4 with LEVEL_SKIP logged.
        run.tap((b_2) GameRun.get(run.screen(), "hintFrame"));
        assertTrue(run.screen() instanceof GameScreen);
        assertEquals(4, ((Level) GameRun.get(run.screen(), "level")).getIndex());
        assertTrue(GameRun.logged("LEVEL_SKIP"));
    }

    @Test
    public void theFairyTappedPlaysAVideoForTheFairysReward() {
        GameConfig config = GameConfig.getInstance();
        // The prize is kept here and put back in finally, so later tests that read GameConfig see
        // it unchanged.
        int prize = config.getPrizeFairyHint();
        config.setPrizeFairyHint(config.getPrizeRewardedHint() + 3);   // told apart from a plain video's reward
        // Cleared first, so the final check shows that the tap itself left the flag false, not a
        // value left by an earlier test.
        OneTouchGame.fairyReward = false;
        try {
            GameRun run = new GameRun("last_lp", 0, "last_lv", 3);
            // frames takes milliseconds (ResumeTest uses 61000 for a minute): a show time of 10
            // seconds gives 10500, half a second past it.
            run.frames(config.getFairyShowTime() * 1000 + 500);      // the fairy has just set off
            int hints = Analytics.getInstance().getHints();
            run.tap((b_2) GameRun.get(run.screen(), "fairyHint"));
            // The stock must rise by exactly the fairy prize; set 3 above the rewarded prize, it
            // cannot be matched by a plain video's reward by mistake.
            assertEquals(hints + config.getPrizeFairyHint(), Analytics.getInstance().getHints());
            assertFalse(OneTouchGame.fairyReward);
        } finally {
            config.setPrizeFairyHint(prize);
        }
    }
}
