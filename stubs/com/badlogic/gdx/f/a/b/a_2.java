// Stand-in for the engine: scene2d Button.
package com.badlogic.gdx.f.a.b;

public class a_2 extends n {
    private final a_3 style;
    private final com.badlogic.gdx.f.a.c.d_2 click = new com.badlogic.gdx.f.a.c.d_2();

    public a_2(a_3 style) {
        this.style = style;
        a(click);
        c(K(), L());
    }

    /** isPressed */
    public boolean H() { return click.c(); }

    @Override
    public float K() { return style.a != null ? style.a.e() : 0; }

    @Override
    public float L() { return style.a != null ? style.a.f() : 0; }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.a_2 batch, float parentAlpha) {
        // Always draws the up drawable; libGDX picks down, over or checked drawables by state.
        if (style.a != null) style.a.a(batch, k(), l(), m() * t(), n() * u());
        super.a(batch, parentAlpha);
    }

    /** ButtonStyle */
    public static class a_3 {
        public com.badlogic.gdx.f.a.c.f_2 a;   // up
    }
}
