// Stand-in for the engine: scene2d Image.
package com.badlogic.gdx.f.a.b;

import com.badlogic.gdx.f.a.c.f_2;
import com.badlogic.gdx.f.a.c.k;

public class e_2 extends com.badlogic.gdx.f.a.b_2 {
    private f_2 drawable;
    private int align = 1;

    public e_2(com.badlogic.gdx.graphics.g2d.l region) { this(new k(region)); }

    public e_2(f_2 drawable) {
        this.drawable = drawable;
        c(K(), L());
    }

    /** setDrawable */
    public void a(f_2 drawable) { this.drawable = drawable; }
    /** setAlign */
    public void e(int align) { this.align = align; }

    @Override
    public float K() { return drawable == null ? 0 : drawable.e(); }

    @Override
    public float L() { return drawable == null ? 0 : drawable.f(); }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.a_2 batch, float parentAlpha) {
        // Ignores color, parentAlpha and align, which libGDX's Image applies when drawing.
        if (drawable != null) drawable.a(batch, k(), l(), m() * t(), n() * u());
    }
}
