/*
 * Draws a round button. When a background colour is given, it first paints the buttonBackground
 * region in that colour. It then draws the superclass content in the pressed colour while pressed
 * and in the foreground colour otherwise.
 */
package com.lanvivik.onetouch.liner.screen.widget;

import com.badlogic.gdx.graphics.Color;
import com.lanvivik.onetouch.liner.OneTouchGame;

/** A round button: its icon on a background, tinted while pressed. */
public class IconButton extends com.badlogic.gdx.f.a.b.a_2 {
    protected final OneTouchGame game;
    private final Color background, foreground, pressed;

    public IconButton(OneTouchGame game, Color background, Color foreground, Color pressed, a_3 style) {
        super(style);
        this.game = game;
        this.background = background;
        this.foreground = foreground;
        this.pressed = pressed;
        c(1);
    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.a_2 batch, float parentAlpha) {
        float packed = batch.e();
        if (background != null) {
            batch.a(background);
            batch.a(game.gameLogic.buttonBackground, k(), l(), r(), s(), m(), n(), t(), u(), v());
        }
        batch.a(H() ? pressed : foreground);
        super.a(batch, parentAlpha);
        batch.a(packed);
    }
}
