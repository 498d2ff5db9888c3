// Stand-in for the engine: scene2d TextButton.
package com.badlogic.gdx.f.a.b;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class j extends com.badlogic.gdx.f.a.b.a_2 {
    private final Label label;

    public j(String text, a_2 style) {
        super(style);
        // The label keeps fontColor; libGDX switches to downFontColor while pressed.
        label = new Label(text, new Label.LabelStyle(style.m, style.n));
        b(label);
        W();
    }

    @Override
    public float K() { return label == null ? super.K() : Math.max(super.K(), label.K()); }

    @Override
    public float L() { return label == null ? super.L() : Math.max(super.L(), label.L()); }

    /** layout: the label is centred */
    @Override
    public void j_() {
        label.c();
        label.a(m() / 2, n() / 2, 1);
    }

    /** TextButtonStyle */
    public static class a_2 extends com.badlogic.gdx.f.a.b.a_2.a_3 {
        public BitmapFont m;   // font
        public Color n, o;     // fontColor, downFontColor
    }
}
