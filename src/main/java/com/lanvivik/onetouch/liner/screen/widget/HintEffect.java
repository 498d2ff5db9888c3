/*
 * A full-width strip of banner height that draws the glow region. A looping action set up in the
 * constructor drives the pulse.
 */
package com.lanvivik.onetouch.liner.screen.widget;

import com.badlogic.gdx.f.a.a.l;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.lanvivik.onetouch.liner.OneTouchGame;
import com.lanvivik.onetouch.liner.screen.BaseScreen;

/** A glow pulsing over the edge of a covering banner, under the hint button. */
public class HintEffect extends com.badlogic.gdx.f.a.b_2 {
    private final OneTouchGame game;

    public HintEffect(OneTouchGame game) {
        this.game = game;
        c(BaseScreen.width, OneTouchGame.bannerHeight);
        l pulse = new l();
        pulse.a(Actions.a(Actions.a(0.6f), Actions.b(0.6f)));
        pulse.a(-1);
        a(pulse);
    }

    @Override
    public com.badlogic.gdx.f.a.b_2 a(float x, float y, boolean touchable) {
        // Returns null for every point, so the glow is never the actor found under a touch and
        // does not block the hint button beneath.
        return null;
    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.a_2 batch, float parentAlpha) {
        float packed = batch.e();
        batch.a(w());
        batch.a(game.gameLogic.glowRegion, k(), l(), m(), n());
        batch.a(packed);
    }
}
