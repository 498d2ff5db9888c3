/*
 * Drives the launched app against a real game server to check three things. Settings answered to
 * session_start must reach static and GameConfig values. A rewarded video from the hint button
 * must add hints. Interstitials must appear on every third restart and every third finished level.
 * launch stores the server's address through GameRun. runUntil steps frames until a condition
 * holds. shown counts how often the ad SDK recorded a placement.
 */
package com.lanvivik.onetouch.liner.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.f.a.b_2;
import com.lanvivik.onetouch.liner.Analytics;
import com.lanvivik.onetouch.liner.OneTouchGame;
import com.lanvivik.onetouch.liner.config.GameConfig;
import com.lanvivik.onetouch.liner.model.GameEventListener;
import com.lanvivik.onetouch.liner.util.Preferences;
import com.applovin.sdk.AppLovinSdk;

import gameserver.GameServer;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsAndServerTest {
    private GameServer server;
    private GameRun run;

    /** Starts the app against a game server answering with the settings given. */
    private void launch(String settings) throws Exception {
        server = GameServer.start(settings);
        // GameRun writes "server_url" into preferences before launch, so the first session_start
        // goes to this server.
        run = new GameRun("server_url", server.url());
    }

    @After
    public void stopServer() {
        // Stopped after every test, including failed ones, so no server thread is left running.
        if (server != null) server.stop();
    }

    /** Runs frames (and lets the server answer) until the condition holds. */
    private void runUntil(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 32 ms of frames plus a 5 ms real sleep. The final assert fails the
        // test if the condition never held.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            run.frames(32);
            Thread.sleep(5);
        }
        assertTrue(done.getAsBoolean());
    }

    private static int shown(String placement) {
        // Counts entries in the SDK's interstitials list, so each test compares against its own
        // starting count.
        return Collections.frequency(AppLovinSdk.getInstance().interstitials, placement);
    }

    @Test
    public void sessionStartAppliesTheServerSettings() throws Exception {
        launch("{\"banner_cover\":1,\"need_debug\":1,\"fairy_config\":{\"timingBonusInterval\":61,"
                + "\"timingBonusShowTime\":11,\"fairy_show_time\":31,\"fairy_show_time_fast\":12,\"fairy_request_time\":121},"
                + "\"prize_fairy_hint\":4,\"prize_daily_hint\":5,\"price_for_win\":6,\"prize_rewarded_hint\":7,\"initial_hint\":8}");
        GameConfig config = GameConfig.getInstance();
        runUntil(() -> config.getInitialHint() == 8);
        // Exactly one session_start means launching sent it once.
        assertEquals(1, server.requests("session_start").size());
        assertTrue(OneTouchGame.bannerCover && OneTouchGame.debugMode && Preferences.getBoolean("need_debug"));
        assertEquals(61, config.getTimingBonusInterval());
        assertEquals(121, config.getFairyRequestTime());
        assertEquals(4, config.getPrizeFairyHint());
        assertEquals(7, config.getPrizeRewardedHint());

        // A missing key stops only the rest of its own block.
        server.stop();
        server = GameServer.start("{\"banner_cover\":0,\"fairy_config\":{\"timingBonusInterval\":62,\"fairy_show_time\":32},"
                + "\"prize_fairy_hint\":9,\"price_for_win\":10,\"initial_hint\":11}");
        // The stored address is changed before sendSessionStart so the second request reaches the
        // new server.
        Preferences.putString("server_url", server.url());
        run.game.sendSessionStart();
        // The second answer lacks timingBonusShowTime inside fairy_config and prize_daily_hint at
        // the top. So timingBonusInterval becomes 62 but fairy_show_time keeps 31, and
        // prize_fairy_hint becomes 9 while price_for_win keeps 6 and initial_hint keeps 8.
        runUntil(() -> config.getPrizeFairyHint() == 9);
        assertFalse(OneTouchGame.bannerCover);
        assertTrue(OneTouchGame.debugMode);                 // need_debug absent: unchanged
        assertEquals(62, config.getTimingBonusInterval());
        assertEquals(11, config.getTimingBonusShowTime()); // after the missing key: kept
        assertEquals(31, config.getFairyShowTime());
        assertEquals(5, config.getPrizeDailyHint());       // missing: the block stops here
        assertEquals(6, config.getPriceForWin());
    }

    @Test
    public void rewardedVideoFromTheHintButtonAddsHints() throws Exception {
        launch(GameServer.defaultSettings());
        runUntil(() -> !server.requests("session_start").isEmpty());
        GameScreen screen = run.open(1);
        // Zero hints make the hint button go to the rewarded prompt instead of using a hint.
        Analytics.getInstance().setHints(0);
        run.tap(screen.hintButton);
        // The prompt's video is loaded, so the popup offers it; watching it closes the popup.
        assertTrue(run.screen() instanceof RewardedPopup);
        run.tap("Watch");
        assertEquals(screen, run.screen());
        assertEquals(1 + GameConfig.getInstance().getPrizeRewardedHint(), Analytics.getInstance().getHints());
    }

    @Test
    public void everyThirdRestartAndFinishShowsAnInterstitial() throws Exception {
        launch(GameServer.defaultSettings());
        // These counters are static, so they are zeroed before counting toward the third restart
        // and finish.
        GameScreen.resetTimes = 0;
        GameScreen.levelTimes = 0;
        int restarts = shown("restart"), finishes = shown("level_finish");
        GameScreen screen = run.open(1);
        b_2 restart = screen.hintButton.h().E().a(1);
        run.tap(restart);
        run.tap(restart);
        // Taps one and two show nothing; the third is the first to add a "restart" interstitial.
        assertEquals(restarts, shown("restart"));
        run.tap(restart);
        assertEquals(restarts + 1, shown("restart"));
        // The server must get all three restarts, even though only one showed an ad.
        runUntil(() -> server.requests("game").stream().filter(r -> "restart".equals(r.get("sub_action"))).count() == 3);

        for (int i = 0; i < 3; i++) {
            assertEquals(finishes, shown("level_finish"));
            // Each finish is a WIN raised on a freshly opened level. The count holds before each
            // of the three and rises by one after the third.
            run.open(2 + i).onGameEvent(GameEventListener.Event.WIN);
        }
        assertEquals(finishes + 1, shown("level_finish"));
    }
}
