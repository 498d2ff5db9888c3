/*
 * Shows a centred icon that fades in while assets load, then decides once where the player goes
 * next. Each frame, render advances three flags: consentLoaded, consentChecked and
 * consentFlowStarted. When the first two hold, it calls startConsentFlow a single time. That call
 * either opens ConsentScreen with launchRunnable or posts launchRunnable directly. launchRunnable
 * reads saved progress to pick a level, sets the GameConfig colours from that level's pack, and
 * switches to GameScreen, TutorialScreen or, when OneTouchGame.pushPending is set, BonusPopup.
 */
package com.lanvivik.onetouch.liner.screen;

import java.util.HashMap;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.lanvivik.onetouch.liner.GameLogic;
import com.lanvivik.onetouch.liner.OneTouchGame;
import com.lanvivik.onetouch.liner.model.GameConfig;
import com.lanvivik.onetouch.liner.model.Level;
import com.lanvivik.onetouch.liner.util.CrashReporter;
import com.lanvivik.onetouch.liner.util.Preferences;

public class SplashScreen extends BaseScreen {
    private com.badlogic.gdx.graphics.g2d.l iconRegion;
    private float iconWidth, iconHeight;
    /**
     * Set only by startConsentFlow; once true, render returns at its first line, so the flow can
     * never start twice.
     */
    private boolean consentFlowStarted;
    /**
     * True once asset loading has finished and gameLogic.isReady has reported true.
     */
    private boolean consentLoaded;
    /**
     * True once eventTracker has reported consent as pending; until then the flow keeps waiting.
     */
    private boolean consentChecked;
    private float fadeAlpha = 0f;

    public SplashScreen(final OneTouchGame game) {
        super(game);
        GameLogic.setup(game);
        // The icon is square at a quarter of the screen width; a width of 480 gives a 120 by 120
        // icon.
        iconWidth = iconHeight = width * 0.25f;
    }

    @Override
    public void onShow() {
        super.onShow();
        iconRegion = game.assetManager.a("atlas/AtlasLoad.atlas", TextureAtlas.class).b(
                "icon");
        GameLogic.start(game);
        CrashReporter.init(game);
        // Reads, increments and stores the launch counter; a stored 4 becomes 5. Any exception is
        // swallowed so a storage failure cannot block the splash.
        try {
            long launchCount = Preferences.getValue("session_count");
            launchCount++;
            Preferences.putValue("session_count", launchCount);
        } catch (Exception e) {
        }
    }

    @Override
    public void render(float delta) {
        // After the flow starts, this screen skips all clearing, drawing and checks for the rest
        // of its life.
        if (consentFlowStarted) return;

        Gdx.gl.glClearColor(GameConfig.clearColor.r,
                GameConfig.clearColor.g,
                GameConfig.clearColor.b,
                1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        camera.a();
        batch.a(camera.f);
        stage.a(delta);
        // Moves 5% of the remaining distance towards 1 on each frame (0, 0.05, 0.0975, …), so the
        // fade speed follows the frame count, not delta.
        fadeAlpha = Interpolation.linear.apply(fadeAlpha, 1f, 0.05f);

        batch.a();
        batch.a(1f, 1f, 1f, fadeAlpha);
        // Centres the icon: x is width / 2 - iconWidth / 2, so width 480 and icon 120 give x =
        // 180.
        batch.a(iconRegion, width / 2 - iconWidth / 2,
                height / 2 - iconHeight / 2, iconWidth, iconHeight);
        batch.b();

        stage.a();
        // Leave the splash only once loading is done and the consent state is known
        try {
            if (game.assetManager.a() && !consentLoaded) {
                // isReady is polled every frame until it returns true; the !consentLoaded guard
                // then stops polling, so CrashReporter.enable runs at most once.
                consentLoaded = game.gameLogic.isReady(game);
                if (consentLoaded) {
                    CrashReporter.enable(game);
                }
            }
        } catch (Exception e) {
            // An exception ends this frame early, before the consent checks; the next frame
            // retries.
            return;
        }

        // Runs at most once. If a consent answer is already stored, personalized ads are switched
        // off again for this session.
        if (!consentChecked && game.eventTracker.isConsentPending()) {
            consentChecked = true;
            if (Preferences.contains("granted_consent")) {
                game.eventTracker.setPersonalizedAds(false);
            }
        }

        // All three conditions are needed: assets ready, consent state known, and the flow not yet
        // begun.
        if (consentLoaded && !consentFlowStarted && consentChecked) {
            startConsentFlow();
        }
    }

    private void startConsentFlow() {
        consentFlowStarted = true;

        // The consent screen appears only when consent is required and no answer is stored; it
        // receives launchRunnable to continue afterwards.
        if (game.eventTracker.isConsentRequired() && !Preferences.contains("granted_consent")) {
            changeScreen(new ConsentScreen(game, launchRunnable));
        } else {
            // With no stored answer, the key is written as true and personalized ads are turned
            // off, so later launches take this branch without asking.
            if (!Preferences.contains("granted_consent")) {
                Preferences.putValue("granted_consent", true);
                game.eventTracker.setPersonalizedAds(false);
            }

            // Posting defers the launch to a later pass of the application loop instead of running
            // it inside render.
            Gdx.app.postRunnable(launchRunnable);
        }
    }

    Runnable launchRunnable = new Runnable() {

        @Override
        public void run() {
            // A pending push skips level selection, clears the flag and opens BonusPopup instead.
            if (!OneTouchGame.pushPending) {
                GameScreen screen;
                int current_pack = (int) Preferences.getValue("last_lp");
                int current = (int) Preferences.getValue("last_lv");

                // Continue with the level after the last played one, if any is left
                boolean continought = false;
                // A negative saved pack or level leaves continought false and falls through to the
                // scan below.
                if (current >= 0 && current_pack >= 0) {
                    if (Preferences.contains("level_solved_" + current_pack
                            + "_" + current)) {
                        // Example: pack 2, level 25 solved gives level 26, which is at least 26,
                        // so play continues at pack 3, level 0. Pack 29, level 25 solved wraps to
                        // pack 30 and is sent to the scan. An unsolved last level is simply
                        // replayed.
                        current++;
                        if (current >= 26) {
                            current_pack++;
                            current = 0;
                            if (current_pack >= 30) {
                                current_pack = 0;
                                current = 0;
                                continought = false;
                            } else
                                continought = true;
                        } else
                            continought = true;

                    } else
                        continought = true;
                }

                if (continought) {
                    Level level = new Level(current_pack, current,
                            26);
                    level.load(game);

                    int pack = current_pack;
                    // The pack index wraps around the number of level packs before it indexes
                    // palettes; with 10 packs, pack 13 uses palette 3.
                    if (pack >= game.gameLogic.levelPacks.length)
                        pack = pack % game.gameLogic.levelPacks.length;
                    GameConfig.primaryColor = GameConfig.palettes[pack];
                    GameConfig.accentColor = GameConfig.palettes[pack];
                    GameConfig.baseColor = GameConfig.palettes[pack];

                    GameConfig.lightColor = new Color(
                            GameConfig.baseColor)
                            .b(
                                    0.156f,
                                    0.156f,
                                    0.156f, 0);

                    GameConfig.darkColor = new Color(GameConfig.baseColor)
                            .b(
                                    -0.156f,
                                    -0.156f,
                                    -0.156f, 0);
                    // backgroundColor is a new Color built from neutralColor; clearColor becomes
                    // white for the game screens.
                    GameConfig.backgroundColor = new Color(GameConfig.neutralColor);
                    GameConfig.clearColor = Color.WHITE;

                    screen = new GameScreen(game, level, true);

                    changeScreen(screen);

                    // appLaunch is logged only when an ad controller exists and the is_not_first
                    // key is stored.
                    if (game.adController != null) {
                        if (Preferences.contains("is_not_first")) {
                            game.adController.logEvent("appLaunch");
                        }
                    }
                } else {
                    // Start at the first unsolved level of the last opened pack
                    current_pack = 0;
                    current = 0;
                    int current_level = 0;
                    int last_level = 26;
                    // The loop stops at the first pack that is not open, so current_pack ends as
                    // the last of the consecutively open packs. If packs 0, 1 and 2 are open and 3
                    // is not, it ends at 2; with no open packs it stays 0.
                    for (int pack = 0; pack < 30; pack++)
                        if (!Preferences.contains("levelpack_open_" + pack))
                            break;
                        else {
                            current_pack = pack;
                        }

                    // Picks the first unsolved level of that pack; levels 0–4 solved gives 5. If
                    // all 26 are solved, current stays 0.
                    while (current_level < last_level)
                        if (!Preferences.contains("level_solved_"
                                + current_pack + "_" + current_level)) {
                            current = current_level;
                            break;
                        } else
                            current_level++;

                    int pack = current_pack;
                    if (pack >= game.gameLogic.levelPacks.length)
                        pack = pack % game.gameLogic.levelPacks.length;
                    GameConfig.primaryColor = GameConfig.palettes[pack];
                    GameConfig.accentColor = GameConfig.palettes[pack];
                    GameConfig.baseColor = GameConfig.palettes[pack];

                    GameConfig.lightColor = new Color(
                            GameConfig.baseColor)
                            .b(
                                    0.156f,
                                    0.156f,
                                    0.156f, 0);

                    GameConfig.darkColor = new Color(GameConfig.baseColor)
                            .b(
                                    -0.156f,
                                    -0.156f,
                                    -0.156f, 0);
                    GameConfig.backgroundColor = new Color(GameConfig.neutralColor);
                    GameConfig.clearColor = Color.WHITE;

                    Level level = new Level(current_pack, current,
                            26);
                    level.load(game);

                    // Pack 0, level 0 is reached on a first run, when nothing is opened or solved,
                    // and it opens the tutorial instead of a normal game screen.
                    if (current == 0 && current_pack == 0) {
                        changeScreen(new TutorialScreen(game, level));
                    } else {
                        screen = new GameScreen(game, level, true);

                        changeScreen(screen);

                        if (game.adController != null) {
                            if (Preferences.contains("is_not_first")) {
                                game.adController.logEvent("appLaunch");
                            }
                        }
                    }
                }
            } else {
                OneTouchGame.pushPending = false;
                changeScreen(new BonusPopup(game, -1, -1));
            }
        }
    };

    @Override
    public boolean isOverlay() {
        return false;
    }

    @Override
    public void onAdResult(HashMap<String, String> map) {
        super.onAdResult(map);
        // isInitialized is set only for a result with success "1" and value "remove_ads".
        if (map != null && map.containsKey("success")) {
            boolean success = map.get("success").equals("1");
            if (success && map.containsKey("value") && map.get("value").equals("remove_ads")) {
                game.isInitialized = true;
            }
        }
    }

    @Override
    public void dispose() {
        if (game.assetManager.c("atlas/AtlasLoad.atlas")) {
            game.assetManager.b("atlas/AtlasLoad.atlas");
        }
    }

    @Override
    public ScreenType getScreenType() {
        return ScreenType.SPLASH_SCREEN;
    }

}
