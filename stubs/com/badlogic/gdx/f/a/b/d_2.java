// Stand-in for the engine: scene2d HorizontalGroup.
package com.badlogic.gdx.f.a.b;

import com.badlogic.gdx.f.a.b_2;

public class d_2 extends n {
    private float space;

    /** space between children */
    public d_2 i(float space) { this.space = space; return this; }

    @Override
    public float K() {
        float w = 0;
        for (int i = 0; i < E().b; i++) w += E().a(i).K() + (i > 0 ? space : 0);
        return w;
    }

    @Override
    public float L() {
        float h = 0;
        for (int i = 0; i < E().b; i++) h = Math.max(h, E().a(i).L());
        return h;
    }

    @Override
    public void j_() {
        float x = 0;
        for (int i = 0; i < E().b; i++) {
            b_2 c = E().a(i);
            c.c(c.K(), c.L());
            c.a(x, (n() - c.n()) / 2);
            x += c.m() + space;
        }
    }
}
