// Stand-in for the engine: scene2d Label under its single-letter name.
package com.badlogic.gdx.f.a.b;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class f_2 extends Label {
    public f_2(CharSequence text, Label.LabelStyle style) {
        super(text, style);
    }

    /** LabelStyle */
    public static class a_2 extends Label.LabelStyle {
        public a_2() {
        }

        public a_2(BitmapFont font, Color fontColor) {
            super(font, fontColor);
        }
    }
}
