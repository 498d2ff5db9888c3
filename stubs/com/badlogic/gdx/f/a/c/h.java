// Stand-in for the engine: scene2d NinePatchDrawable.
package com.badlogic.gdx.f.a.c;

import com.badlogic.gdx.graphics.g2d.NinePatch;

public class h implements f_2 {
    private final NinePatch patch;

    public h(NinePatch patch) { this.patch = patch; }

    public void a(com.badlogic.gdx.graphics.g2d.a_2 batch, float x, float y, float w, float h) { patch.draw(batch, x, y, w, h); }
    public float e() { return patch.getTotalWidth(); }
    public float f() { return patch.getTotalHeight(); }
}
