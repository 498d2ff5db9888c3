/*
 * Adds a badge label to IconButton. setHintCount turns a count into badge text, and setBadge puts
 * text on the label. Drawing adds a body in badgeColor at the label's position after the button's
 * own drawing. startAttention and stopAttention switch a looping scale pulse on and off.
 */
package com.lanvivik.onetouch.liner.screen.widget;

import com.badlogic.gdx.f.a.a.l;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lanvivik.onetouch.liner.OneTouchGame;
import com.lanvivik.onetouch.liner.model.GameConfig;

/** The hint button with a badge of the hints left; it can pulse for attention. */
public class HintButton extends IconButton {
    private final Color badgeColor;
    private final Label badge;

    public HintButton(OneTouchGame game, Color background, Color badgeColor, Color textColor, a_3 style) {
        super(game, background, GameConfig.buttonForeground, GameConfig.buttonPressed, style);
        this.badgeColor = badgeColor;
        badge = new Label("", new Label.LabelStyle(game.gameLogic.badgeFont, textColor));
        b(badge);
    }

    public void setHintCount(int count) {
        // Counts above 999 show as the infinity sign, so 1000 shows the sign and 999 shows "999".
        setBadge(count > 999 ? "\u221e" : String.valueOf(count));
    }

    void setBadge(String text) {
        badge.a(text);
        badge.c();
        badge.a(m(), n(), 18);
    }

    public void startAttention() {
        l pulse = new l();
        pulse.a(Actions.a(Actions.b(1.12f, 1.12f, 0.4f), Actions.b(1f, 1f, 0.4f)));
        pulse.a(-1);
        d();
        a(pulse);
    }

    public void stopAttention() {
        d();
        f(1);
    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.a_2 batch, float parentAlpha) {
        super.a(batch, parentAlpha);
        float packed = batch.e();
        batch.a(badgeColor);
        batch.a(game.gameLogic.badgeBody, k() + badge.k(), l() + badge.l(), badge.m(), badge.n());
        batch.a(packed);
    }
}
