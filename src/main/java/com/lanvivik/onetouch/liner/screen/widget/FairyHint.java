/*
 * Keeps the fairy actor hidden and sized to the hint icon until addToStage adds it to a stage and
 * queues its timed flights, using timings from GameConfig. dismiss hides it again.
 */
package com.lanvivik.onetouch.liner.screen.widget;

import com.badlogic.gdx.f.a.a.l;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.lanvivik.onetouch.liner.OneTouchGame;
import com.lanvivik.onetouch.liner.config.GameConfig;
import com.lanvivik.onetouch.liner.screen.BaseScreen;

/** The fairy: flies across the top on the server's timings; a tap offers a rewarded video. */
public class FairyHint extends com.badlogic.gdx.f.a.b_2 {
    private final OneTouchGame game;

    public FairyHint(OneTouchGame game) {
        this.game = game;
        c(game.gameLogic.hintImageIcon.d(), game.gameLogic.hintImageIcon.e());
        b(false);
    }

    /** Shows first after fairy_show_time s, crosses in fairy_show_time_fast s, again every fairy_request_time s. */
    public void addToStage(com.badlogic.gdx.f.a.h stage) {
        stage.b(this);
        GameConfig config = GameConfig.getInstance();
        // The height, 70% of the screen, is read once and captured, so every flight crosses at the
        // same height.
        final float y = BaseScreen.height * 0.7f;
        l again = new l();
        again.a(Actions.a(Actions.a(new Runnable() {
            @Override
            public void run() {
                a(-m(), y);
                b(true);
                y();                    // flies over the board
            }
        }), Actions.a(BaseScreen.width, y, config.getFairyShowTimeFast(), null), Actions.a(new Runnable() {
            @Override
            public void run() {
                b(false);
            }
        }), Actions.c(config.getFairyRequestTime())));
        again.a(-1);
        // The first delay runs only once, before the repeating flights. With a show time of 10 s,
        // a fast time of 4 s and a request time of 30 s, the first crossing runs from 10 s to 14 s
        // and the next starts at 44 s.
        a(Actions.a(Actions.c(config.getFairyShowTime()), again));
    }

    /** Hides the fairy and stops its flights. */
    public void dismiss() {
        d();
        b(false);
    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.a_2 batch, float parentAlpha) {
        float packed = batch.e();
        batch.a(w());
        batch.a(game.gameLogic.hintImageIcon, k(), l(), r(), s(), m(), n(), t(), u(), v());
        batch.a(packed);
    }
}
