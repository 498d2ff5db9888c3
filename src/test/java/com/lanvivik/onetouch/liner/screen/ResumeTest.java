/*
 * Checks what the game does around pause, resume and destroy on run.app, advancing frames in
 * between so the looper's clock moves. Application opens are counted from EngineHost log lines,
 * and other events through GameRun.logged.
 */
package com.lanvivik.onetouch.liner.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.lanvivik.onetouch.liner.Analytics;
import com.lanvivik.onetouch.liner.OneTouchGame;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** The game's classes are instrumented, so their clock is the looper's. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.lanvivik.onetouch.liner")
public class ResumeTest {

    /**
     * The result is a count, not a flag, so a second open within one test would show as 2.
     */
    private static int opens() {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EngineHost")) {
            if (item.msg.contains("APPLICATION_OPEN")) n++;
        }
        return n;
    }

    @Test
    public void resumeAfterAMinuteLogsApplicationOpen() {
        GameRun run = new GameRun("last_lp", 0, "last_lv", 3);
        BaseScreen level = run.screen();
        run.app.pause();
        // Five seconds pass while paused.
        run.frames(5000);
        run.app.resume();
        assertEquals(0, opens());                              // back within a minute: the same session
        assertEquals(level, run.screen());

        // The id is taken before the long pause, so the session after it can be told apart.
        String session = OneTouchGame.sessionId;
        run.app.pause();
        // 61 seconds, just over a minute, so this resume must count as a new launch.
        run.frames(61000);
        run.app.resume();
        // Exactly one open in total: the 5-second pause earlier added none.
        assertEquals(1, opens());
        assertTrue(GameRun.logged("LAUNCH_TYPE=RESUME"));
        assertTrue(!session.equals(OneTouchGame.sessionId));
    }

    @Test
    public void resumeOpensThePendingBonusPopupAndTheFairysOffer() {
        GameRun run = new GameRun("last_lp", 0, "last_lv", 3, "first_launch_time", 1);  // launched before
        int hints = Analytics.getInstance().getHints();
        run.app.pause();
        // Set between pause and resume, so the resume is the first call to see it.
        OneTouchGame.pushPending = true;
        run.app.resume();
        // After one 100 ms advance the FairyPopup must be on top, with the BonusPopup under it as
        // its previousScreen.
        run.frames(100);
        assertTrue(run.screen() instanceof FairyPopup);
        assertTrue(run.screen().previousScreen instanceof BonusPopup);

        run.tap("Watch");                                      // the video plays to its end: the fairy's hints
        // The stock must rise by exactly getFairyReward().
        assertEquals(hints + Analytics.getInstance().getFairyReward(), Analytics.getInstance().getHints());
        assertTrue(run.screen() instanceof BonusPopup);
        assertTrue(!OneTouchGame.fairyReward);
    }

    @Test
    public void exitHidesTheScreenDisposesAssetsAndFlushesCrashReports() throws Exception {
        GameRun run = new GameRun("last_lp", 0, "last_lv", 3);
        BaseScreen level = run.screen();
        // Before destroy, the level's stage takes input and the atlas is loaded.
        assertEquals(level.stage, Gdx.input.getInputProcessor());
        assertTrue(run.game.assetManager.c("atlas/Atlas.atlas"));
        run.app.destroy();
        assertTrue(Gdx.input.getInputProcessor() != level.stage);
        assertFalse(run.game.assetManager.c("atlas/Atlas.atlas"));
        // readAllBytes throws if no file was written, and that fails the test through throws
        // Exception.
        File log = new File(RuntimeEnvironment.getApplication().getFilesDir(), "crash_reports.log");
        assertTrue(new String(Files.readAllBytes(log.toPath())).contains(" session "));
    }
}
