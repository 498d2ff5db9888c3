// Stand-in for the engine: scene2d TextureRegionDrawable.
package com.badlogic.gdx.f.a.c;

import com.badlogic.gdx.graphics.g2d.l;

public class k implements f_2 {
    private final l region;

    public k(l region) { this.region = region; }

    public void a(com.badlogic.gdx.graphics.g2d.a_2 batch, float x, float y, float w, float h) { batch.a(region, x, y, w, h); }
    public float e() { return region.d(); }
    public float f() { return region.e(); }
}
