/*
 * A board actor built from a level's dots and segments; it adds the dots as children and keeps
 * both given arrays. tileAt maps a touch to a dot, and isComplete checks the segment states.
 * drawShapes draws, in order, the segments, any hint groups, the active marker with its drag line,
 * and then the dots, using each segment's state and flags and the theme colours in
 * model.GameConfig. The active marker is set from outside and may be null.
 */
package com.lanvivik.onetouch.liner.model;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.utils.Array;
import com.lanvivik.onetouch.liner.screen.widget.HintGroup;

import java.util.Comparator;

/** The dots and segments of a level, drawn as shapes; the segments are in solution order. */
public class Board extends com.badlogic.gdx.f.a.e {
    /**
     * Ids are compared as numbers, so 2 sorts before 10, unlike string order. An id that is not an
     * integer throws NumberFormatException.
     */
    public static final Comparator<Tile> TILE_ORDER = new Comparator<Tile>() {
        @Override
        public int compare(Tile a, Tile b) {
            return Integer.compare(Integer.parseInt(a.getId()), Integer.parseInt(b.getId()));
        }
    };
    private static final Color EMPTY = new Color(0xD9D9D9FF), WHITE = new Color(0xFFFFFFFF);
    private final Array<Tile> tiles;
    private final Array<Vertex> vertices;
    private final float cell;
    private ActiveMarker activeMarker;

    public Board(Array<Tile> tiles, Array<Vertex> vertices, float width, float height) {
        this.tiles = tiles;
        this.vertices = vertices;
        // This one value, taken from the first dot, scales the hit radius and every drawn width.
        cell = tiles.a(0).m();
        c(width, height);
        for (int i = 0; i < tiles.b; i++) {
            b(tiles.a(i));
        }
    }

    public Array<Tile> getTiles() { return tiles; }

    public Array<Vertex> getVertices() { return vertices; }

    public ActiveMarker getActiveMarker() { return activeMarker; }

    public void setActiveMarker(ActiveMarker marker) { activeMarker = marker; }

    /** The dot under a board point, or null. */
    public Tile tileAt(float x, float y) {
        for (int i = 0; i < tiles.b; i++) {
            Tile t = tiles.a(i);
            // A touch hits within 0.4 of a cell. With a cell of 100, a touch 39 units from a
            // centre hits and one 40 units away misses. Level places dots at least one cell apart,
            // so at most one dot can match.
            if (Math.hypot(x - t.cx, y - t.cy) < cell * 0.4f) return t;
        }
        return null;
    }

    /** True once every pass of every segment is drawn. */
    public boolean isComplete() {
        for (int i = 0; i < vertices.b; i++) {
            // Repeat entries built by Level start at state 0, and showHint and undo keep them
            // there. So only the first entry of each segment can keep the board incomplete.
            if (vertices.a(i).getState() > 0) return false;
        }
        return true;
    }

    public void drawShapes(ShapeRenderer r) {
        float x = k(), y = l();
        for (int i = 0; i < vertices.b; i++) {
            Vertex v = vertices.a(i);
            // Repeat entries draw nothing; the first entry of a segment draws it once for all its
            // passes.
            if (!v.isFilled()) continue;
            float w = v.sizeFactor * cell * 0.12f;
            float x1 = x + v.getStart().cx, y1 = y + v.getStart().cy, x2 = x + v.getEnd().cx, y2 = y + v.getEnd().cy;
            // Fully drawn segments take a theme colour, the darker one when marked solved. A
            // segment with any pass left shows the grey EMPTY colour.
            r.a(v.getState() == 0 ? (v.isSolved() ? GameConfig.themeDark : GameConfig.themeColor) : EMPTY);
            r.c(x1, y1, x2, y2, w);
            if (v.getState() > 1) {
                // A segment to draw twice more shows a thin line along it.
                r.a(WHITE);
                r.c(x1, y1, x2, y2, w / 3);
            }
            if (v.oneWay) {
                // A one-way segment shows a dot near the end it runs to.
                r.a(GameConfig.themeDark);
                // The dot sits 0.7 of the way from start to end: from (0,0) to (100,0) it lands at
                // (70,0).
                r.c(x1 + (x2 - x1) * 0.7f, y1 + (y2 - y1) * 0.7f, w);
            }
        }
        for (int i = 0; i < E().b; i++) {
            if (E().a(i) instanceof HintGroup) ((HintGroup) E().a(i)).drawShapes(r);
        }
        if (activeMarker != null && activeMarker.getTile() != null) {
            Tile t = activeMarker.getTile();
            r.a(GameConfig.themeLight);
            r.c(x + t.cx, y + t.cy, t.sizeFactor * cell * 0.55f);
            if (activeMarker.dragging) {
                r.a(GameConfig.themeColor);
                r.c(x + t.cx, y + t.cy, x + activeMarker.dragX, y + activeMarker.dragY, cell * 0.06f);
            }
        }
        for (int i = 0; i < tiles.b; i++) {
            Tile t = tiles.a(i);
            r.a(t.w());
            r.c(x + t.cx, y + t.cy, t.sizeFactor * cell * 0.35f * t.t());
        }
    }
}
