/*
 * Base class for panel screens. Subclasses call text and button in their constructors to fill one
 * shared table, then call layoutStage to centre it and add it to the stage. A popup is marked as
 * an overlay and records the game's current screen as previousScreen. Every button logs a click
 * named after the screen and its label before running its action. draw paints the landscape frame
 * over the table's bounds.
 */
package com.lanvivik.onetouch.liner.screen;

import com.badlogic.gdx.f.a.b.j;
import com.badlogic.gdx.f.a.b.l;
import com.badlogic.gdx.f.a.c.d_2;
import com.badlogic.gdx.f.a.c.k;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lanvivik.onetouch.liner.OneTouchGame;
import com.lanvivik.onetouch.liner.model.GameConfig;

/** A framed panel of texts and rows of buttons in the middle; as a popup, an overlay over the current screen. */
public abstract class PanelScreen extends BaseScreen {
    protected final l table = new l();

    public PanelScreen(OneTouchGame game, boolean popup) {
        super(game);
        overlay = popup;
        // This is read while the old screen is still current, so it is the screen the popup opens
        // over. A subclass may replace it afterwards.
        if (popup) previousScreen = game.getScreen();
    }

    /** Adds a row of text, wrapped to 80% of the width. */
    protected Label text(String text) {
        Label label = new Label(text, new Label.LabelStyle(game.gameLogic.labelFont, GameConfig.labelColor)) {
            @Override
            public float K() {
                return BaseScreen.width * 0.8f;
            }
        };
        label.c(true);
        label.e(1);
        table.J().b(label);
        return label;
    }

    /** Adds a row with a button. */
    protected j button(String text, Runnable action) {
        table.J();
        return button(text, game.gameLogic.buttonBackground, action);
    }

    /** Adds a button on this background to the current row: it logs its click and runs the action. */
    protected j button(final String text, com.badlogic.gdx.graphics.g2d.l background, final Runnable action) {
        j.a_2 style = new j.a_2();
        style.a = new k(background);
        style.m = game.gameLogic.buttonFont;
        style.n = GameConfig.buttonColor;
        style.o = GameConfig.buttonPressedColor;
        j button = new j(text, style);
        button.a(new d_2() {
            @Override
            public void b(com.badlogic.gdx.f.a.f_2 event, float x, float y) {
                // The click name joins the screen type with the label lower-cased and with spaces
                // turned into underscores: "Play" on the bonus popup logs BONUS_POPUP_btn_play.
                game.eventTracker.logClick(getScreenType().name() + "_btn_" + text.toLowerCase().replace(' ', '_'));
                action.run();
            }
        });
        table.b(button);
        return button;
    }

    @Override
    public void layoutStage() {
        table.W();
        table.a(width / 2, height / 2, 1);
        stage.b(table);
    }

    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.a_2 batch) {
        game.gameLogic.landscapeFrame.a(batch, table.k(), table.l(), table.m(), table.n());
    }
}
