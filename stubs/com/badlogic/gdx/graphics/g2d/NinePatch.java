// Stand-in for the engine: NinePatch (a region with fixed edges).
package com.badlogic.gdx.graphics.g2d;

public class NinePatch {
    public final l region;
    public final int left, right, top, bottom;

    public NinePatch(l region, int left, int right, int top, int bottom) {
        this.region = region;
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    public float getTotalWidth() { return region.d(); }
    public float getTotalHeight() { return region.e(); }
    public void draw(a_2 batch, float x, float y, float w, float h) {}
}
