/*
 * Shows the level-complete overlay. The constructor records the solved level, opens the next pack
 * after a pack's last level, checks completion medals, and then calls buildStage and layoutStage.
 * buildStage creates the actors held in the fields. layoutStage places them in the panel and
 * attaches timed action chains whose runnables add the spinner, attach the badge group, pay bonus
 * tokens and start confetti. render draws the covered screen, then an overlay whose alpha eases
 * toward 0.5, then the stage. Both exit paths pick the next screen and then ask RateScreen.prompt
 * whether to skip or show ads and whether to stack a RateScreen.
 */
package com.lanvivik.onetouch.liner.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.f.a.a.m;
import com.badlogic.gdx.f.a.b.e_2;
import com.badlogic.gdx.f.a.b.j;
import com.badlogic.gdx.f.a.b.n;
import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.f.a.c.d_2;
import com.badlogic.gdx.f.a.c.k;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.g;
import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.lanvivik.onetouch.liner.Analytics;
import com.lanvivik.onetouch.liner.AppInfo;
import com.lanvivik.onetouch.liner.OneTouchGame;
import com.lanvivik.onetouch.liner.model.BonusStore;
import com.lanvivik.onetouch.liner.model.GameConfig;
import com.lanvivik.onetouch.liner.model.Level;
import com.lanvivik.onetouch.liner.util.CrashReporter;
import com.lanvivik.onetouch.liner.util.Logger;
import com.lanvivik.onetouch.liner.util.Preferences;

/**
 * Runs as an overlay: the screen it covers keeps being rendered underneath every frame.
 */
public class WinScreen extends BaseScreen {

    private n panel;

    private Label titleLabel;

    private j continueButton;

    private j selectLevelButton;

    private n badgeGroup;

    private e_2 badge;

    private b_2 glowEffect;

    private g.a_2 confettiEffect;

    private e_2 spinner;

    private com.badlogic.gdx.f.a.c.f_2 frame;
    private l tileRegion;
    private g confettiSheet;

    private Level level;
    private boolean bonusMode;
    /**
     * Starts at 0, is eased toward 0.5 by render, and is then held at exactly 0.5.
     */
    private float overlayAlpha;
    /**
     * Created in the constructor and disposed in dispose; it draws only the full-screen overlay
     * rectangle.
     */
    private ShapeRenderer shapeRenderer;

    public WinScreen(OneTouchGame game, Level level) {
        super(game);

        // fitsPortrait is forced false when the game is initialized, or when it is not but the ad
        // controller is not ready. It keeps its value only when the game is not initialized and
        // ads are ready.
        if (game.isInitialized) {
            OneTouchGame.fitsPortrait = false;
        } else {
            if (!game.adController.isReady()) {
                OneTouchGame.fitsPortrait = false;
            }
        }

        // The flag set above picks the portrait or landscape pair of frame and tile regions. The
        // panel and title draw code later relies on these.
        if (OneTouchGame.fitsPortrait) {
            frame = game.gameLogic.portraitFrame;
            tileRegion = game.gameLogic.portraitTile;
        } else {
            frame = game.gameLogic.landscapeFrame;
            tileRegion = game.gameLogic.landscapeTile;
        }
        confettiSheet = new g(game.gameLogic.confettiTexture, 1, 2);
        this.level = level;
        // A daily level is the bonus challenge: its win shows the bonus badge and pays tokens.
        bonusMode = level.isDaily();
        shapeRenderer = new ShapeRenderer();
        shapeRenderer.a(true);
        overlay = true;
        // Holds whatever game.getScreen() returns while this constructor runs. render draws it
        // every frame, and a badge runnable checks its type.
        previousScreen = game.getScreen();
        buildStage();
        layoutStage();
        // The solved key is written before checkMedals runs, so this win counts toward the medal
        // totals. For pack 2, index 5 the key is level_solved_2_5.
        Preferences.putBoolean("level_solved_" + level.getPack() + "_" + level.getIndex(), true);

        // The resume position (last_lp, last_lv) is kept only for regular packs, so a daily win
        // never replaces it.
        if (!level.isDaily()) {
            Preferences.putInteger("last_lp", level.getPack());
            Preferences.putInteger("last_lv", level.getIndex());
        }

        // For a pack of 25 levels, finishing index 24 gives 24 + 1 >= 25. The next pack is then
        // opened and stored under animation, but only once, because its open flag is checked
        // first.
        if (level.getIndex() + 1 >= level.getLevelCount() && !Preferences.getBoolean("levelpack_open_" + (level.getPack() + 1))) {
            Preferences.putBoolean("levelpack_open_" + (level.getPack() + 1), true);
            Preferences.putInteger("animation", level.getPack() + 1);
        }

        checkMedals();
    }

    /**
     * Counts solved keys and awards at most one medal tier per call, logging an event named after
     * the medal. The whole count is skipped once the top medal of the matching family is already
     * set.
     */
    private void checkMedals() {
        int counter = 0;

        // Daily levels are counted over packs 1000 to 1011 with indices 0 to 30, which is 372
        // keys.
        if (level.isDaily()) {
            if (!Preferences.getBoolean("m_daily_30")) {
                for (int i = 1000; i < 1012; i++)
                    for (int j = 0; j < 31; j++) {
                        if (Preferences.getBoolean("level_solved_" + (i) + "_" + (j))) {
                            counter++;
                        }
                    }
                // Only the highest tier reached is checked. With 20 daily wins only m_daily_15 can
                // be set here, and m_daily_10, 5 and 3 are not filled in.
                if (counter >= 30) {
                    if (!Preferences.getBoolean("m_daily_30")) {
                        Preferences.putBoolean("m_daily_30", true);
                        game.eventTracker.logEvent("m_daily_30", null, false);
                    }
                } else if (counter >= 15) {
                    if (!Preferences.getBoolean("m_daily_15")) {
                        Preferences.putBoolean("m_daily_15", true);
                        game.eventTracker.logEvent("m_daily_15", null, false);
                    }
                } else if (counter >= 10) {
                    if (!Preferences.getBoolean("m_daily_10")) {
                        Preferences.putBoolean("m_daily_10", true);
                        game.eventTracker.logEvent("m_daily_10", null, false);
                    }
                } else if (counter >= 5) {
                    if (!Preferences.getBoolean("m_daily_5")) {
                        Preferences.putBoolean("m_daily_5", true);
                        game.eventTracker.logEvent("m_daily_5", null, false);
                    }
                } else if (counter >= 3) {
                    if (!Preferences.getBoolean("m_daily_3")) {
                        Preferences.putBoolean("m_daily_3", true);
                        game.eventTracker.logEvent("m_daily_3", null, false);
                    }
                }
            }
        } else {
            // Regular levels are counted over packs 0 to 29 with indices 0 to 25, which is 780
            // keys.
            if (!Preferences.getBoolean("m_level_finished_200")) {
                for (int i = 0; i < 30; i++)
                    for (int j = 0; j < 26; j++) {
                        if (Preferences.getBoolean("level_solved_" + (i) + "_" + (j))) {
                            counter++;
                        }
                    }
                // A count of 65 reaches only the 60 branch. If m_level_finished_40 was never set,
                // it stays unset.
                if (counter >= 200) {
                    if (!Preferences.getBoolean("m_level_finished_200")) {
                        Preferences.putBoolean("m_level_finished_200", true);
                        game.eventTracker.logEvent("m_level_finished_200", null, false);
                    }
                } else if (counter >= 140) {
                    if (!Preferences.getBoolean("m_level_finished_140")) {
                        Preferences.putBoolean("m_level_finished_140", true);
                        game.eventTracker.logEvent("m_level_finished_140", null, false);
                    }
                } else if (counter >= 100) {
                    if (!Preferences.getBoolean("m_level_finished_100")) {
                        Preferences.putBoolean("m_level_finished_100", true);
                        game.eventTracker.logEvent("m_level_finished_100", null, false);
                    }
                } else if (counter >= 60) {
                    if (!Preferences.getBoolean("m_level_finished_60")) {
                        Preferences.putBoolean("m_level_finished_60", true);
                        game.eventTracker.logEvent("m_level_finished_60", null, false);
                    }
                } else if (counter >= 40) {
                    if (!Preferences.getBoolean("m_level_finished_40")) {
                        Preferences.putBoolean("m_level_finished_40", true);
                        game.eventTracker.logEvent("m_level_finished_40", null, false);
                    }
                } else if (counter >= 20) {
                    if (!Preferences.getBoolean("m_level_finished_20")) {
                        Preferences.putBoolean("m_level_finished_20", true);
                        game.eventTracker.logEvent("m_level_finished_20", null, false);
                    }
                } else if (counter >= 10){
                    if (!Preferences.getBoolean("m_level_finished_10")) {
                        Preferences.putBoolean("m_level_finished_10", true);
                        game.eventTracker.logEvent("m_level_finished_10", null, false);
                    }
                }
            }
        }
    }

    @Override
    public void onShow() {
        // After the base show, the game_complete ad is requested when an ad controller exists, and
        // then the shown event is logged.
        super.onShow();

        if (game.adController != null) {
            game.adController.showAd("game_complete");
        }
        game.eventTracker.logEvent("win_screen_shown", null, false);
    }

    @Override
    public void buildStage() {
        // Each a(float) call adds 0.3 to v(), independent of delta. The draw passes v() as its
        // last argument, along with glowRegion and the actor's own values.
        glowEffect = new b_2() {
            @Override
            public void a(float delta) {
                super.a(delta);

                g(v() + 0.3f);
            }

            @Override
            public void a(com.badlogic.gdx.graphics.g2d.a_2 batch, float parentAlpha) {
                batch.a(1, 1, 1, w().a * parentAlpha);
                batch.a(game.gameLogic.glowRegion,
                        k(), l(),
                        r(), s(),
                        m(), n(),
                        t(), u(),
                        v());
            }
        };
        glowEffect.c(game.gameLogic.glowRegion.d(), game.gameLogic.glowRegion.e());
        glowEffect.d(glowEffect.m() / 2F, glowEffect.n() / 2F);


        // frame.a is called before super.a(batch, parentAlpha), so anything super draws lands over
        // the frame.
        panel = new n() {
            @Override
            public void a(com.badlogic.gdx.graphics.g2d.a_2 batch, float parentAlpha) {
                float c = batch.e();
                batch.a(1, 1, 1, w().a * parentAlpha);
                frame.a(batch, k(), l(), m() * t(), n() * u());
                batch.a(c);

                super.a(batch, parentAlpha);
            }

            @Override
            public float K() {
                // In portrait, on a phone, the result is never below
                // OneTouchGame.hintWidth. Otherwise it follows the frame alone.
                return OneTouchGame.fitsPortrait && !AppInfo.tablet ? Math.max(OneTouchGame.hintWidth, frame.e()) : frame.e();
            }

            @Override
            public float L() {
                return frame.f();
            }
        };

        panel.c(Align.center);

        // Truncating the product picks an index: with 4 messages and 0.6 the index is 2. An empty
        // messages array would throw on the lookup below.
        int index = (int) (Logger.random().nextFloat() * Analytics.messages.length);
        String message = Analytics.messages[index];

        // K() is always 10 more than the panel's K(), and L() follows the height of tileRegion.
        titleLabel = new Label(message, new Label.LabelStyle(game.gameLogic.labelFont, Color.WHITE)) {
            @Override
            public void a(com.badlogic.gdx.graphics.g2d.a_2 batch, float parentAlpha) {
                float c = batch.e();
                batch.a(1, 1, 1, w().a * parentAlpha);
                // The two iconRegion images are drawn only while b().b equals 0. Both sit one
                // tenth of the icon's height above l(): the first ends 5 units right of k(), the
                // second starts 5 units left of the right edge point.
                if (b().b == 0) {
                    batch.a(game.gameLogic.iconRegion, k() - game.gameLogic.iconRegion.d() + 5, l() + game.gameLogic.iconRegion.e() / 10F, game.gameLogic.iconRegion.d(), game.gameLogic.iconRegion.e());
                    batch.a(game.gameLogic.iconRegion, a(Align.right) - 5, l() + game.gameLogic.iconRegion.e() / 10F, game.gameLogic.iconRegion.d() / 2F, game.gameLogic.iconRegion.e() / 2F, game.gameLogic.iconRegion.d(), game.gameLogic.iconRegion.e(), -1, 1, 0);
                }
                batch.a(tileRegion, k(), l(), r(), s(), m(), n(), t(), u(), 0);
                batch.a(c);

                super.a(batch, parentAlpha);
            }

            @Override
            public float K() {
                return panel.K() + 10F;
            }

            @Override
            public float L() {
                return tileRegion.e();
            }
        };
        titleLabel.d(titleLabel.m() / 2F, titleLabel.n() / 2F);
        titleLabel.e(Align.center);

        j.a_2 buttonStyle = new j.a_2();
        // The continue style has a background from buttonBackground, unlike the secondary style
        // below, which sets only font and colors.
        buttonStyle.a = new k(game.gameLogic.buttonBackground);
        buttonStyle.m = game.gameLogic.buttonFont;
        buttonStyle.n = GameConfig.buttonColor;
        buttonStyle.o = GameConfig.buttonPressedColor;

        continueButton = new j(Analytics.continueText, buttonStyle);
        continueButton.c(true);
        continueButton.d(continueButton.m() / 2F, continueButton.n() / 2F);
        continueButton.a(new d_2() {
            @Override
            public void b(com.badlogic.gdx.f.a.f_2 event, float x, float y) {
                // Outside debug mode the click does nothing unless continueButton.b().b is zero or
                // below.
                if (continueButton.b().b <= 0 || OneTouchGame.debugMode) {
                    BaseScreen screen;
                    CrashReporter.onScreenChange();
                    // A daily win always continues to BonusPopup with this level's pack and index.
                    if (level.isDaily()) {
                        screen = new BonusPopup(game, level.getPack(), level.getIndex());
                    } else {
                        // Starting after the finished level, solved levels are skipped. With index
                        // 3 of 10 and levels 4 and 5 solved, level 6 opens. If every later level
                        // is solved, the level select screen opens.
                        int index = level.getIndex();

                        index++;
                        // skip levels of this pack that are already solved
                        while (index < level.getLevelCount() && Preferences.getBoolean("level_solved_" + level.getPack() + "_" + index)) {
                            index++;
                        }
                        if (index >= level.getLevelCount()) {
                            screen = new LevelSelectScreen(game);
                        } else {
                            Level nextLevel = new Level(level.getPack(), index, level.getLevelCount());
                            nextLevel.load(game);
                            // Hints are enabled only when the level just won was pack 0, index 0.
                            boolean enableHints = level.getPack() == 0 && level.getIndex() == 0;
                            screen = new GameScreen(game, nextLevel, enableHints);
                        }
                    }

                    // The prompt is read before changing screen. Any prompt other than NONE makes
                    // the next ad skipped.
                    RateScreen.Prompt prompt = RateScreen.prompt(game);

                    if (prompt != RateScreen.Prompt.NONE) {
                        game.adController.skipNextAd();
                    }

                    changeScreen(screen);

                    // The game_start ad is shown only with no prompt, a game screen next, an ad
                    // controller present and the is_not_first flag set.
                    if (prompt == RateScreen.Prompt.NONE &&
                            (screen.getScreenType() == ScreenType.GAME_SCREEN) &&
                            game.adController != null &&
                            Preferences.getBoolean("is_not_first")) {
                        game.adController.showAd("game_start");
                    }
                    if (prompt == RateScreen.Prompt.RATE) {
                        // RateScreen is changed to from whatever game.getScreen() returns after
                        // the change above, so it stacks on the new screen.
                        game.getScreen().changeScreen(new RateScreen(game));
                    }

                    // The click name is built from the enum name, giving WIN_SCREEN_btn_continue.
                    game.eventTracker.logClick(getScreenType().name() + "_btn_continue");
                }
            }

            // This overload sets buttonPressedColor before calling super. The overload below calls
            // super first and then restores buttonColor.
            @Override
            public boolean a(com.badlogic.gdx.f.a.f_2 event, float x, float y, int pointer, int button) {
                continueButton.a(GameConfig.buttonPressedColor);
                return super.a(event, x, y, pointer, button);
            }

            @Override
            public void b(com.badlogic.gdx.f.a.f_2 event, float x, float y, int pointer, int button) {
                super.b(event, x, y, pointer, button);
                continueButton.a(GameConfig.buttonColor);
            }
        });

        j.a_2 secondaryButtonStyle = new j.a_2();
        secondaryButtonStyle.m = game.gameLogic.secondaryButtonFont;
        secondaryButtonStyle.n = GameConfig.secondaryButtonColor;
        secondaryButtonStyle.o = GameConfig.secondaryButtonPressedColor;

        selectLevelButton = new j(Analytics.selectLevelText, secondaryButtonStyle) {
            @Override
            public float L() {
                // While OneTouchGame.isPaused, L() reports twice the value of super.L().
                return OneTouchGame.isPaused ? super.L()*2 : super.L();
            }
        };
        selectLevelButton.a(new d_2() {
            @Override
            public void b(com.badlogic.gdx.f.a.f_2 event, float x, float y) {
                // The boolean returned by onBack is ignored here, and the click is logged after
                // the screen change.
                onBack();
                game.eventTracker.logClick(getScreenType().name() + "_btn_select_level");
            }
        });
        selectLevelButton.d(selectLevelButton.m() / 2F, selectLevelButton.n() / 2F);



        // Bonus mode shows bonusBadgeRegion instead of badgeRegion.
        l badgeTexture = game.gameLogic.badgeRegion;
        if (bonusMode) {
            badgeTexture = game.gameLogic.bonusBadgeRegion;
        }

        badge = new e_2(badgeTexture) {
            @Override
            public void a(com.badlogic.gdx.graphics.g2d.a_2 batch, float parentAlpha) {
                if (!bonusMode) {
                    // alpha is t() capped at 1, so a value of 1.2 becomes 1.
                    float alpha = Math.min(t(), 1);
                    batch.a(1, 1, 1, w().a * alpha);
                    super.a(batch, parentAlpha);
                    // The two layers use complementary factors of the same alpha. With w().a at
                    // 0.25 and alpha at 1, the first layer gets 0.25 and this one 0.75.
                    batch.a(1, 1, 1, alpha * (1 - w().a));
                    batch.a(game.gameLogic.badgeGlowRegion,
                            k(), l(),
                            r(), s(),
                            m(), n(),
                            t(), u(),
                            0);
                    // Color.WHITE is set at the end so later draws do not inherit the second
                    // layer's alpha.
                    batch.a(Color.WHITE);
                } else {
                    super.a(batch, parentAlpha);
                }
            }
        };
        badge.e(Align.bottom);
        badge.d(badge.m() / 2F, 0);

        badgeGroup = new n() {
            @Override
            public void a(com.badlogic.gdx.graphics.g2d.a_2 batch, float parentAlpha) {
                // Confetti is drawn under the badge group's children once started, and only while
                // confettiEffect.e() is false.
                if (confettiEffect != null && !confettiEffect.e()) {
                    confettiEffect.a(batch, Gdx.graphics.f());
                }
                super.a(batch, parentAlpha);
            }
        };
        // The group takes the badge's size so the badge fills it, and the token label below is
        // centered within that size.
        badgeGroup.c(badge.m(), badge.n());
        badgeGroup.d(badgeGroup.m() / 2F, 0);
        badgeGroup.b(badge);

        if (bonusMode) {
            Label.LabelStyle labelStyle = new Label.LabelStyle();
            labelStyle.fontColor = Color.WHITE;
            labelStyle.font = game.gameLogic.labelFont;

            // The amount is read at build time, before the badge runnable collects it, so the
            // label shows the amount before collection.
            Label tokenLabel = new Label(BonusStore.getInstance().getAmount() + " ", labelStyle);
            tokenLabel.c(Align.center);
            tokenLabel.a(badgeGroup.m() / 2F, badgeGroup.n() / 2F, Align.center);
            badgeGroup.b(tokenLabel);
        }

        // The spinner exists only in portrait. It is placed at the screen center here but added to
        // the stage later, by the panel animation's first runnable.
        if (OneTouchGame.fitsPortrait) {
            spinner = new e_2(game.gameLogic.spinnerRegion);
            spinner.c(Align.center);

            m spin = new m();
            spin.a(Interpolation.linear);
            spin.e(1);
            spin.d(360);

            com.badlogic.gdx.f.a.a.l spinForever = new com.badlogic.gdx.f.a.a.l();
            spinForever.a(spin);
            spinForever.a(-1);
            spinner.a(spinForever);
            spinner.a(width / 2F, height / 2F, Align.center);
        }
    }

    @Override
    public void layoutStage() {
        panel.W();

        if (AppInfo.tablet) {
            // On tablets in portrait the scale is never below 0.6: with hintWidth 300 and a panel
            // width of 400 it is 0.75. Landscape uses 0.6.
            float scale = OneTouchGame.fitsPortrait ? Math.max(0.6f, OneTouchGame.hintWidth / panel.m()) : 0.6f;
            panel.f(scale);
        }
        titleLabel.a(panel.m() / 2F, titleLabel.n(), Align.center);

        // Regular levels stack continue above select level, both measured down from panel.L() in
        // multiples of the select button's n(). Daily wins add only the continue button.
        if (!level.isDaily()) {
            continueButton.a(panel.K() / 2F, panel.L() - selectLevelButton.n() * 2.6F, Align.top);
            selectLevelButton.a(panel.K() / 2F, panel.L() - selectLevelButton.n() * 0.9F, Align.top);
            panel.b(selectLevelButton);
        } else {
            continueButton.a(panel.K() / 2F, panel.L() - continueButton.n() * 0.9F, Align.top);
        }

        panel.b(titleLabel);
        panel.b(continueButton);

        // Centers the panel using its scaled size and lifts it by 30. With width 800, panel width
        // 400 and scale 0.75, x is 400 - 150 = 250.
        panel.a(width / 2F - ((panel.m() / 2F) * panel.t()), height / 2F - ((panel.n() / 2F) * panel.u()) + 30);
        glowEffect.a(width / 2F, panel.l(), Align.center);

        stage.b(glowEffect);
        glowEffect.y();

        stage.b(panel);

        //Animate panel
        panel.b(1, 1, 1, 0);
        // The panel chain's runnables run in order: the first reports WIN_SHOWN and adds the
        // spinner if one exists, and after the 0.13f step the second attaches the badge group at
        // the panel's horizontal middle.
        panel.a(Actions.a(Actions.b(Actions.b(0f, -30f, 0.5f, Interpolation.sineOut), Actions.b(0.5f)), Actions.a(new Runnable() {
            @Override
            public void run() {
                CrashReporter.report(CrashReporter.WIN_SHOWN);
                if (spinner != null) stage.b(spinner);
            }
        }), Actions.c(0.13f), Actions.a(new Runnable() {
            @Override
            public void run() {
                badgeGroup.a(panel.K() / 2F, -badgeGroup.n() * 0.3f, Align.bottom);
                panel.b(badgeGroup);
            }
        })));

        titleLabel.e(0.02f);
        titleLabel.b(1, 1, 1, 0);
        titleLabel.a(Actions.a(Actions.c(0.1333f), Actions.b(Actions.c(1.05f, 1f, 0.4f, Interpolation.swingOut), Actions.a(Actions.c(0.1f), Actions.b(0.4f))), Actions.c(1f, 1f, 0.17f, Interpolation.pow2Out)));

        badgeGroup.f(0.5f);
        badgeGroup.b(1, 1, 1, 0);
        // The badge chain ends with three runnables: token collection, confetti start, and a final
        // one that settles the badge group's image and values.
        badgeGroup.a(Actions.a(Actions.b(Actions.a(0f, -badgeGroup.n() * 0.8f, 0.13f), Actions.b(0.13f), Actions.b(0.62f, 0.62f, 0.13f)), Actions.b(Actions.b(1.2f, 1.2f, 0.24f), Actions.a(panel.K() / 2F, badgeGroup.n() * 0.3f, Align.top, 0.24f), Actions.a(0.24f), Actions.a(new Runnable() {
            @Override
            public void run() {
                // Tokens are collected only when the covered screen is a game screen, and only in
                // bonus mode. The whole current amount is passed to collect.
                if (previousScreen.getScreenType() == ScreenType.GAME_SCREEN) {
                    if (bonusMode) {
                        BonusStore.getInstance().collect(BonusStore.getInstance().getAmount());
                    }
                }
            }
        })), Actions.b(Actions.a(new Runnable() {
            @Override
            public void run() {
                // Confetti is created from confettiSheet when this step runs and positioned at the
                // badge group's center.
                confettiEffect = confettiSheet.c();
                confettiEffect.a(badgeGroup.a(Align.center), badgeGroup.b(Align.center));
                confettiEffect.a();
            }
        }), Actions.b(0.1f), Actions.b(0.95f, 0.95f, 0.1f)), Actions.a(new Runnable() {
            @Override
            public void run() {
                // In regular mode the badge image becomes badgeDrawable, and the group is resized
                // to the new badge size before its values are reset.
                if (!bonusMode) {
                    badge.a(new k(game.gameLogic.badgeDrawable));
                    badgeGroup.c(badge.m(), badge.n());
                }
                badgeGroup.d(badgeGroup.m() / 2F, badgeGroup.n() / 2F);
                badgeGroup.b(1, 1, 1, 1);
                badgeGroup.e(1, 1);
            }
        })));

        glowEffect.b(1, 1, 1, 0);
        glowEffect.f(0.2f);
        // The glow chain opens with Actions.c(0.9667f) and the buttons' chains with
        // Actions.c(1.166f), so they come after the panel, title and badge steps.
        glowEffect.a(Actions.a(Actions.c(0.9667f), Actions.b(Actions.b(panel.t(), panel.u(), 0.2f), Actions.b(0.2f))));

        continueButton.f(0.9f);
        continueButton.a(new Color(1, 1, 1, 0));
        continueButton.a(Actions.a(Actions.c(1.166f), Actions.b(Actions.b(0.3f), Actions.b(1, 1, 0.3f))));

        selectLevelButton.f(0.9f);
        selectLevelButton.a(new Color(1, 1, 1, 0));
        selectLevelButton.a(Actions.a(Actions.c(1.166f), Actions.b(Actions.b(0.3f), Actions.b(1, 1, 0.3f))));
    }

    @Override
    public void render(float delta) {
        // The covered screen is drawn first, so everything below lies on top of it.
        previousScreen.render(delta);

        camera.a();
        batch.a(camera.f);
        shapeRenderer.a(camera.f);

        // The step is per frame and not scaled by delta. Starting at 0, fade at 0.1 moves the
        // alpha to about 0.0043 on the first frame, and once it reaches 0.49 it snaps to 0.5.
        if (overlayAlpha < 0.49f) {
            overlayAlpha = Interpolation.fade.apply(overlayAlpha, 0.5f, 0.1f);
        } else {
            overlayAlpha = 0.5f;
        }
        // Blending is on only around the rectangle, so its partial alpha lets the covered screen
        // show through.
        Gdx.gl.glEnable(GL20.GL_BLEND);
        shapeRenderer.a(batch.i());
        shapeRenderer.a(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.a(0, 0, 0, overlayAlpha);
        shapeRenderer.b(0, 0, width, height);
        shapeRenderer.e();
        Gdx.gl.glDisable(GL20.GL_BLEND);

        // The stage is updated with delta and drawn last, above the overlay.
        stage.a(delta);
        stage.a();
    }

    @Override
    public boolean onBack() {
        if (confettiEffect != null) confettiEffect.h();
        CrashReporter.onScreenChange();
        // Pack numbers of 1000 and above, the range counted as daily in checkMedals, go to
        // BonusPopup with -1, -1. Other packs return to level selection at this level's pack.
        if (level.getPack() >= 1000) {
            changeScreen(new BonusPopup(game, -1, -1));
        } else {
            changeScreen(new LevelSelectScreen(game, level.getPack()));
        }

        // The same prompt handling as the continue click runs after the screen change, but no
        // game_start ad is shown on this path.
        RateScreen.Prompt prompt = RateScreen.prompt(game);

        if (prompt != RateScreen.Prompt.NONE) {
            game.adController.skipNextAd();
        }
        if (prompt == RateScreen.Prompt.RATE) {
            game.getScreen().changeScreen(new RateScreen(game));
        }
        // Always returns false, whichever screen was chosen.
        return false;
    }

    @Override
    public void dispose() {
        // The ShapeRenderer created in the constructor is released here, before the base disposal.
        shapeRenderer.dispose();
        super.dispose();
    }

    @Override
    public ScreenType getScreenType() {
        // This name also forms the click event names, as in WIN_SCREEN_btn_select_level.
        return ScreenType.WIN_SCREEN;
    }
}
