// Stand-in for the engine: scene2d Label (sized from plain font metrics; draws nothing).
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class Label extends com.badlogic.gdx.f.a.b_2 {
    private static final BitmapFont PLAIN = new BitmapFont();
    private final LabelStyle style;
    private CharSequence text;
    private int align = 8;
    private boolean wrap;
    private float fontScale = 1;

    public Label(CharSequence text, LabelStyle style) {
        this.text = text;
        this.style = style;
        c(K(), L());
    }

    private BitmapFont font() { return style.font != null ? style.font : PLAIN; }

    /** setText */
    public void a(CharSequence text) { this.text = text; }
    /** setAlignment */
    public void e(int align) { this.align = align; }
    /** setWrap */
    public void c(boolean wrap) { this.wrap = wrap; }
    /** setFontScale */
    public void i(float scale) { fontScale = scale; }
    /** pack */
    public void c() { c(K(), L()); }

    @Override
    public float K() {
        float w = 0;
        for (String line : text.toString().split("\n", -1)) w = Math.max(w, font().width(line));
        return w * fontScale;
    }

    @Override
    public float L() {
        int lines = text.toString().split("\n", -1).length;
        if (wrap && m() > 0) lines = Math.max(lines, (int) Math.ceil(font().width(text) * fontScale / m()));
        return lines * font().getLineHeight() * fontScale;
    }

    public static class LabelStyle {
        public BitmapFont font;
        public Color fontColor;

        public LabelStyle() {
        }

        public LabelStyle(BitmapFont font, Color fontColor) {
            this.font = font;
            this.fontColor = fontColor;
        }
    }
}
