/*
 * Holds the dot the stroke continues from and the latest drag point. cancel clears only the
 * dragging flag and keeps the dot and the last coordinates. Board draws the drag line only while
 * dragging is set.
 */
package com.lanvivik.onetouch.liner.model;

/** The dot the stroke goes on from, and the finger while a drag is on. */
public class ActiveMarker {
    private Tile tile;
    boolean dragging;
    float dragX, dragY;

    public ActiveMarker(Tile tile) {
        this.tile = tile;
    }

    public Tile getTile() { return tile; }

    public void setTile(Tile tile) { this.tile = tile; }

    /** Ends the move in progress; the next one needs a new press on the marker's dot. */
    public void cancel() {
        dragging = false;
    }

    public boolean isDragging() { return dragging; }

    public void drag(float x, float y) {
        dragging = true;
        dragX = x;
        dragY = y;
    }
}
