/*
 * Shows a settings panel drawn over whichever screen opened it, with rows for rating, terms,
 * privacy policy, an optional sound toggle, contact and an optional ad-removal entry. In debug
 * mode it also adds rows for a fast-level flag and a locale cycler. One shared listener tells the
 * buttons apart by identity and either opens a link, sends an email, toggles sound or triggers ad
 * removal, and some of these close the panel through onBack. The constructor builds and lays out
 * the table before render or show run, and render draws the previous screen first, then a filled
 * backing shape, then highlights for the buttons.
 */
package com.lanvivik.onetouch.liner.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.f.a.b.l;
import com.badlogic.gdx.f.a.c.d_2;
import com.badlogic.gdx.f.a.f_2;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.lanvivik.onetouch.liner.Analytics;
import com.lanvivik.onetouch.liner.DeviceInfo;
import com.lanvivik.onetouch.liner.OneTouchGame;
import com.lanvivik.onetouch.liner.model.GameConfig;
import com.lanvivik.onetouch.liner.graphics.ShapeDrawable;
import com.lanvivik.onetouch.liner.util.Logger;
import com.lanvivik.onetouch.liner.util.Preferences;

public class SettingsScreen extends BaseScreen implements BaseScreen.ScreenListener {
    private ShapeRenderer shapeRenderer;

    /**
     * Size added on each side of the first filled shape in render, so that shape is 2 * 3 = 6
     * larger in width and height than the second one.
     */
    private float shadowOffset = 3;
    /**
     * Set in the constructor and passed to table.a together with panelHeight in layoutStage.
     */
    private float panelWidth;
    private float panelHeight;
    private l table;
    private MenuButton rateButton;
    private MenuButton termsButton;
    private MenuButton policyButton;
    private MenuButton contactButton;
    private MenuButton removeAdsButton;
    /**
     * Stays null when Analytics.onOff is null or empty, so the listener checks it before
     * comparing.
     */
    private MenuButton soundButton;

    /**
     * Shared by every standard row; a debug row gets its own listener.
     */
    private d_2 buttonListener;


    public SettingsScreen(final OneTouchGame game, float width, float height) {
        super(game);
        panelWidth = width;
        panelHeight = height;
        shapeRenderer = new ShapeRenderer();

        shapeRenderer.a(true);

        // Taken from the game before the first show, so render has a screen to draw underneath
        // even if show has not run yet.
        previousScreen = game.getScreen();
        // With overlay set, render skips the clear, and the previous screen's frame stays visible
        // behind the panel.
        overlay = true;

        // Press and release set the pressed actor's w().a value to 0.6 and then back to 1, so the
        // feedback lasts only while the pointer is held.
        buttonListener = new d_2() {
            @Override
            public boolean a(f_2 event, float x, float y, int pointer, int button) {
                ((com.badlogic.gdx.f.a.b.a_2) event.d()).w().a = 0.6f;
                return super.a(event, x, y, pointer, button);
            }

            @Override
            public void b(f_2 event, float x, float y, int pointer, int button) {
                super.b(event, x, y, pointer, button);
                ((com.badlogic.gdx.f.a.b.a_2) event.d()).w().a = 1f;
            }

            @Override
            public void b(f_2 event, float x, float y) {
                com.badlogic.gdx.f.a.b.a_2 actor = (com.badlogic.gdx.f.a.b.a_2) event.d();
                // Buttons are matched with equals against the fields, so each field has to be
                // assigned in buildStage before a click arrives.
                if (actor.equals(rateButton)) {
                    game.eventTracker.logClick(getScreenType().name() + "_btn_rate");
                    // The link is opened and the panel closed only when requestReview returns
                    // false; otherwise the panel stays open.
                    if (!game.eventTracker.requestReview()) {
                        Gdx.net.a(OneTouchGame.rateUrl);
                        onBack();
                    }
                } else if (actor.equals(termsButton)) {
                    game.eventTracker.logClick(getScreenType().name() + "_btn_terms");
                    Gdx.net.a(OneTouchGame.termsUrl);
                } else if (actor.equals(policyButton)) {
                    game.eventTracker.logClick(getScreenType().name() + "_btn_policy");
                    Gdx.net.a(OneTouchGame.policyUrl);
                } else if (actor.equals(removeAdsButton)) {
                    game.eventTracker.logClick(getScreenType().name() + "_btn_remove_ads");
                    game.adService.removeAds();
                    onBack();

                } else if (actor.equals(contactButton)) {
                    game.eventTracker.logClick(getScreenType().name() + "_btn_contact");
                    game.eventTracker.sendEmail(OneTouchGame.supportEmail, "One Line One Touch Support", "");
                    onBack();
                } else if (soundButton != null && actor.equals(soundButton)) {
                    // The preference is toggled first, so the log text and the label both show the
                    // new value. The label takes part 0 of onOff split on "/" when sound is
                    // enabled and part 1 when it is disabled.
                    Preferences.setSoundEnabled(!Preferences.isSoundEnabled());
                    game.eventTracker.logClick("switched_sound_to_" + Preferences.isSoundEnabled());
                    soundButton.getLabel().a(Analytics.sound + " " + Analytics.onOff.split("/")[Preferences.isSoundEnabled() ? 0 : 1]);
                }
            }
        };

        // Both steps run here, so table exists before the outside-touch listener below reads it.
        buildStage();
        layoutStage();

        // Close the panel when touching outside of it
        stage.a(new d_2() {
            @Override
            public boolean a(f_2 event, float x, float y, int pointer, int button) {
                if (x < table.k() || x > table.a(Align.right)
                        || y < table.l() || y > table.b(Align.top)) {
                    onBack();
                }

                // The touch still goes to super after onBack, whether or not it fell outside.
                return super.a(event, x, y, pointer, button);
            }
        });
    }

    @Override
    public void buildStage() {
        table = new l();
        table.I();
        table.k(10);
        table.j(10);

        // One style object is shared by all rows, and each MenuButton builds its Label from this
        // style's m and n.
        com.badlogic.gdx.f.a.b.j.a_2 style = new com.badlogic.gdx.f.a.b.j.a_2();
        style.m = game.gameLogic.menuFont;
        style.n = GameConfig.buttonTextColor;

        rateButton = new MenuButton(Analytics.rate, style);
        rateButton.a(buttonListener);

        termsButton = new MenuButton(Analytics.terms, style);
        termsButton.a(buttonListener);

        policyButton = new MenuButton(Analytics.privacyPolicy, style);
        policyButton.a(buttonListener);

        if (Analytics.onOff != null && !Analytics.onOff.isEmpty()) {
            String soundButtonText = Analytics.sound + " " + Analytics.onOff.split("/")[(Preferences.isSoundEnabled()) ? 0 : 1];
            soundButton = new MenuButton(soundButtonText, style);
            soundButton.a(buttonListener);
        }

        contactButton = new MenuButton(Analytics.contact, style);
        contactButton.a(buttonListener);

        removeAdsButton = new MenuButton(Analytics.removeAds, style);
        removeAdsButton.a(buttonListener);

        // Rows are added in the order they appear, so this order sets the panel's top-to-bottom
        // order.
        table.J().b(rateButton);
        table.J().b(termsButton);
        table.J().b(policyButton);
        if (soundButton != null) {
            table.J().b(soundButton);
        }
        table.J().b(contactButton);
        // The remove-ads row is added only while the game is still locked.
        if (!game.unlocked) {
            table.J().b(removeAdsButton);
        }

        if (OneTouchGame.debugMode) {
            String fastLevelText = Preferences.getBoolean("debug") ? "fast level ON" : "fast level OFF";
            final MenuButton debugButton = new MenuButton(fastLevelText, style);

            debugButton.a(new d_2() {
                @Override
                public void b(f_2 event, float x, float y) {
                    Preferences.putBoolean("debug", !Preferences.getBoolean("debug"));
                    String fastLevelText = Preferences.getBoolean("debug") ? "fast level ON" : "fast level OFF";
                    debugButton.getLabel().a(fastLevelText);
                }
            });

            table.J().b(debugButton);

            // The stored number is cast to int and reset to 0 when negative, so a first read with
            // no value below zero starts at the first language.
            int locale = (int) Preferences.getNumber("_locale");
            if (locale < 0) {
                Preferences.putNumber("_locale", 0);
                locale = 0;
            }

            final MenuButton localeButton = new MenuButton("language " + Analytics.languages[locale], style);

            localeButton.a(new d_2() {
                @Override
                public void b(f_2 event, float x, float y) {
                    // Cycles through the languages and wraps at the end; with three entries, index
                    // 2 goes to 3 and then back to 0. Only the preference and the label change
                    // here, so the message asks for a restart.
                    int locale = (int) Preferences.getNumber("_locale") + 1;
                    if (locale >= Analytics.languages.length) {
                        locale = 0;
                    }

                    Preferences.putNumber("_locale", locale);

                    localeButton.getLabel().a("language " + Analytics.languages[locale]);

                    game.eventTracker.showMessage("!!!!!!!!restart game!!!!!!!!!");
                }
            });

            table.J().b(localeButton);
        }

        // The same three steps run again at the end of show, so every button gets j_() after the
        // table is set up.
        table.W();
        table.d(table.m(), 0);

        for (int i = 0; i < table.E().b; i++) {
            ((MenuButton) table.E().a(i)).j_();
        }
    }

    @Override
    public void layoutStage() {
        // Uses the size given to the constructor with right and bottom alignment, then adds the
        // table to the stage.
        table.a(panelWidth, panelHeight, Align.right | Align.bottom);
        stage.b(table);
    }

    @Override
    public ScreenType getScreenType() {
        return ScreenType.SETTINGS_ANDROID_SCREEN;
    }

    @Override
    public void render(float delta) {
        // The earlier screen renders first so that everything after this draws on top of it.
        previousScreen.render(delta);

        if (!overlay) {
            Gdx.gl.glClearColor(GameConfig.backgroundColor.r, GameConfig.backgroundColor.g, GameConfig.backgroundColor.b, 1);
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        }

        camera.a();
        batch.a(camera.f);

        stage.a(delta);

        batch.a();
        draw(batch);
        batch.b();

        shapeRenderer.a(camera.f);

        // Blending is on only while the shapes are filled, which matters for the 0.1 fourth value
        // given to the first shape; it is switched off again after shapeRenderer.e().
        Gdx.gl.glEnable(GL20.GL_BLEND);

        shapeRenderer.a(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.a(0, 0, 0, 0.1f);

        // Same arguments as the second shape, but moved by -3 and grown by 6 in both sizes, so it
        // sticks out 3 on every side.
        shapeRenderer.a(table.k() - shadowOffset, table.l() - shadowOffset,
                table.r() + shadowOffset, table.s() + shadowOffset,
                table.m() + shadowOffset * 2, table.n() + shadowOffset * 2,
                table.t(), table.u(), table.v());

        shapeRenderer.a(table.w());

        shapeRenderer.a(table.k(), table.l(),
                table.r(), table.s(),
                table.m(), table.n(),
                table.t(), table.u(), table.v());

        // Every child is cast to ShapeDrawable, which holds because buildStage adds only
        // MenuButton rows.
        if (table.b().b == 0) {
            for (int i = 0; i < table.E().b; i++) {
                ((ShapeDrawable) table.E().a(i)).drawShape(shapeRenderer);
            }
        }

        shapeRenderer.e();
        Gdx.gl.glDisable(GL20.GL_BLEND);
        // The stage is drawn last, over the filled shapes.
        stage.a();
    }

    @Override
    public void show(BaseScreen previous) {
        // The screen to return to is replaced on every show, so onBack goes to whichever screen
        // opened it last.
        previousScreen = previous;

        // The table is reset before the action runs; the action's target value is 0.6 on large
        // screens and 1 otherwise.
        table.f(0.1f);
        table.b(1, 1, 1, 0);
        if (DeviceInfo.largeScreen) {
            table.a(Actions.b(Actions.b(0.2f, Interpolation.pow2Out),
                    Actions.c(0.6f, 0.6f, 0.2f, Interpolation.pow2Out)));
        } else {
            table.a(Actions.b(Actions.b(0.2f, Interpolation.pow2Out),
                    Actions.c(1f, 1f, 0.2f, Interpolation.pow2Out)));
        }

        // removeAdsButton.a() runs only when game.unlocked is true at the time of this show.
        if (game.unlocked) {
            removeAdsButton.a();
        }

        table.W();
        table.d(table.m(), 0);
        for (int i = 0; i < table.E().b; i++) {
            ((MenuButton) table.E().a(i)).j_();
        }

    }

    @Override
    public boolean onBack() {
        switchScreen(previousScreen);
        // onBack always switches to the stored previous screen and returns false.
        return false;
    }


    /**
     * A row button that adds a left-aligned label and draws its own highlight through
     * ShapeDrawable when render asks for it.
     */
    private class MenuButton extends com.badlogic.gdx.f.a.b.a_2 implements ShapeDrawable {
        private Label label;

        public MenuButton(String text, com.badlogic.gdx.f.a.b.j.a_2 style) {
            super(style);
            // The label reuses the style's m and n values, so every row shares the same font and
            // color.
            label = new Label(text, new Label.LabelStyle(style.m, style.n));

            if (DeviceInfo.largeScreen) {
                label.i(1.15f);
            } else {
                label.i(0.97f);
            }

            label.e(Align.left);
            // Placed at 8% of K() and 66% of L(), so the label's position follows the sizes
            // computed below.
            label.a(K() * 0.08f, L() * 0.66f, Align.left | Align.top);
            b(label);

            d(m(), 0.0f);
            j_();
        }

        @Override
        public float L() {
            // The height never drops below 100 before scaling. For example, if scaled(48) gives
            // 96, the height is 100 * scale.
            return DeviceInfo.largeScreen ? Math.max(100, Logger.scaled(76)) * BaseScreen.scale
                    : Math.max(100, Logger.scaled(48)) * BaseScreen.scale;
        }

        @Override
        public float K() {
            // label is still null until the constructor assigns it, so any call made before then
            // gets half the screen width.
            if (label == null) {
                return BaseScreen.width * 0.5f;
            }

            float padding = BaseScreen.width * 0.5f;

            if (h() != null) {
                padding = Math.max(h().m(), padding);
            }

            // Width is at least half the screen or the parent's width, and at least the label plus
            // 10% of that. For example, width 1000 and label 600 gives max(500, 600 + 50) =
            // 650.
            return Math.max(padding, label.m() + padding * 0.1f);
        }

        @Override
        public void drawShape(ShapeRenderer shapeRenderer) {
            // The highlight is drawn only while H() is true, with the highlight color and its a
            // value set to 0.5. Its position combines the parent's values with this button's k()
            // and l(), each scaled by the parent's t() and u().
            if (this.H()) {
                shapeRenderer.a(GameConfig.highlightColor);
                shapeRenderer.a().a = 0.5f;
                shapeRenderer.b(h().a(Align.right) - h().m() * h().t() + this.k() * h().t(),
                        h().l() + this.l() * h().u(),
                        m() * h().t(), n() * h().u());
            }
        }

        public Label getLabel() {
            return label;
        }
    }
}
