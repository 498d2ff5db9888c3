/*
 * Base for every screen: it builds a stage and a camera in the design size, routes the back key to
 * onBack, and runs the show, render and dispose cycle that the game calls. The first show calls
 * onShow and later shows call onResume. render draws an overlay's underlying screen first. Every
 * screen change goes through changeScreen, which decides whether the screen being left is
 * disposed, and an overlay's dispose also disposes the screen under it.
 */
package com.lanvivik.onetouch.liner.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.lanvivik.onetouch.liner.GameApplication;
import com.lanvivik.onetouch.liner.OneTouchGame;
import com.lanvivik.onetouch.liner.model.GameConfig;

import java.util.HashMap;

/** A screen: its stage in the design size, camera and batch, the back key, and the one screen change. */
public abstract class BaseScreen {
    /** The design size (set by OneTouchGame.updateScreenLayout), design units per screen pixel, and width/height = the design size. */
    public static float designWidth, designHeight, scaleX, scaleY, scale = 1, width, height;

    protected OneTouchGame game;
    protected com.badlogic.gdx.f.a.h stage;
    protected OrthographicCamera camera;
    protected com.badlogic.gdx.graphics.g2d.a_2 batch;
    /** An overlay is drawn over previousScreen, the screen it goes back to. */
    public boolean overlay;
    public BaseScreen previousScreen;
    /** Set by the first show(): later shows resume the screen instead. */
    public boolean initialized;
    /** Keeps the last frame uncleared while a level ends (for the thumbnail grab). */
    public boolean skipClear;

    public BaseScreen(OneTouchGame game) {
        this.game = game;
        // Each constructor copies the design size into the shared width, height and scale, so the
        // design size has to be set before any screen is built. Until then width reads 0, and
        // Level.load falls back to 480.
        width = designWidth;
        height = designHeight;
        scale = scaleX;
        stage = new com.badlogic.gdx.f.a.h(width, height);
        camera = new OrthographicCamera(width, height);
        batch = new com.badlogic.gdx.graphics.g2d.a_2();
        stage.a(new com.badlogic.gdx.f.a.g() {
            @Override
            public boolean keyDown(com.badlogic.gdx.f.a.f_2 event, int keycode) {
                if (keycode == Input.BACK) onBack();
                // Only the back key is reported as handled; the value onBack returns is ignored.
                return keycode == Input.BACK;
            }
        });
    }

    public abstract ScreenType getScreenType();

    // ------ lifecycle (OneTouchGame) ------

    /** Takes the input; the first show calls onShow(), a return to the screen calls onResume(). */
    public void show() {
        Gdx.input.setInputProcessor(stage);
        if (initialized) {
            onResume();
        } else {
            initialized = true;
            onShow();
        }
    }

    public void hide() {
        // The input is cleared only if it still belongs to this stage, so a hide that comes after
        // the next screen's show leaves that screen's input in place.
        if (Gdx.input.getInputProcessor() == stage) Gdx.input.setInputProcessor(null);
    }

    public void pause() {
    }

    public void resume() {
        onResume();
    }

    /** An overlay draws the screen under it first; other screens clear unless skipClear. */
    public void render(float delta) {
        // Overlays nest: an overlay over another overlay renders the whole chain from the bottom
        // up before drawing itself.
        if (isOverlay() && previousScreen != null) {
            previousScreen.render(delta);
        } else if (!skipClear) {
            Gdx.gl.glClearColor(GameConfig.backgroundColor.r, GameConfig.backgroundColor.g, GameConfig.backgroundColor.b, 1);
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        }
        camera.a();
        batch.a(camera.f);
        stage.a(delta);
        batch.a();
        draw(batch);
        batch.b();
        stage.a();
    }

    /** The stage keeps the design size and scales touches from the screen size itself. */
    public void resize(int w, int h) {
    }

    /** An overlay takes the screen under it along. */
    public void dispose() {
        if (isOverlay() && previousScreen != null) previousScreen.dispose();
    }

    // ------ hooks ------

    public void onShow() {
    }

    public void onResume() {
    }

    /** The back key: an overlay goes back to the screen under it; with none under it, the game is left (the activity finishes). */
    public boolean onBack() {
        if (previousScreen != null) changeScreen(previousScreen);
        else GameApplication.getActivity().finish();
        return false;
    }

    public void buildStage() {
    }

    public void layoutStage() {
    }

    public void onAdResult(HashMap<String, String> result) {
        // A successful remove-ads result is applied on whichever screen it reaches.
        if (result != null && "1".equals(result.get("success")) && "remove_ads".equals(result.get("value")) && game.eventTracker != null) {
            game.eventTracker.applyPurchase("remove_ads", null, false);
        }
    }

    public boolean isOverlay() {
        return overlay;
    }

    /** Draws with the batch begun, under the stage's actors. */
    public void draw(com.badlogic.gdx.graphics.g2d.a_2 batch) {
    }

    public void setEnding(boolean ending) {
        skipClear = ending;
    }

    /** Opens the touch handler (the menu) over this screen. */
    public void setInputHandler(BaseScreen handler) {
        // Setting previousScreen before the change keeps changeScreen from disposing this screen.
        handler.previousScreen = this;
        changeScreen(handler);
    }

    /** The one screen change; a screen left for good (not under the next one, nor the overlay's way back) is disposed. */
    public void changeScreen(BaseScreen next) {
        game.setScreen(next);
        // For example, overlay A over game screen G going back to G keeps A alive. If A opens a
        // new screen W instead, A is disposed, and because A is an overlay, G is disposed too.
        if (next != previousScreen && next.previousScreen != this) dispose();
    }

    public void showScreen(BaseScreen next) { changeScreen(next); }

    public void switchScreen(BaseScreen next) { changeScreen(next); }

    public enum ScreenType {
        SPLASH_SCREEN, LOAD_SCREEN, TUTORIAL_SCREEN, GAME_SCREEN, WIN_SCREEN, SETTINGS_ANDROID_SCREEN,
        LEVEL_SELECT_SCREEN, BONUS_POPUP, FAIRY_POPUP, RATE_SCREEN, REWARDED_POPUP, CONSENT_SCREEN
    }

    /** A screen opened over another (the touch handler): shown over previous. */
    public interface ScreenListener {
        void show(BaseScreen previous);
    }
}
