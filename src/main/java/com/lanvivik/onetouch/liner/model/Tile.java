/*
 * A board dot with a numeric string id and a fixed centre that Board reads directly for hit tests
 * and drawing. sizeFactor scales the radii Board draws for this dot and for the active marker
 * placed on it.
 */
package com.lanvivik.onetouch.liner.model;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/** A dot of the board, placed at its centre in board coordinates. */
public class Tile extends com.badlogic.gdx.f.a.b_2 {
    private final String id;
    final float cx, cy;
    float sizeFactor = 1;

    public Tile(String id, float cx, float cy, float size) {
        this.id = id;
        this.cx = cx;
        this.cy = cy;
        c(size, size);
        c(1);
        a(cx, cy, 1);
    }

    public String getId() { return id; }

    public void setSizeFactor(float f) { sizeFactor = f; }

    /** Back to the resting look. */
    public void reset() {
        f(1);
        w().a = 1;
    }

    public void stopEffects() {
        d();
        f(1);
    }

    /** A short pulse when the level is solved. */
    public void playWin() {
        a(Actions.a(Actions.b(1.4f, 1.4f, 0.15f), Actions.b(1f, 1f, 0.2f)));
    }
}
