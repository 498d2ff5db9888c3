/*
 * Turns a pack and an index into a board. It picks one of the DATA strings, lays the dots on a
 * square grid sized from BaseScreen.width, and builds one segment entry per path step. A step that
 * repeats an earlier segment, in either direction, adds a pass to that first entry and is stored
 * as an unfilled entry with no passes. As a result, Board and Vertex count passes only on first
 * entries.
 */
package com.lanvivik.onetouch.liner.model;

import com.badlogic.gdx.utils.Array;
import com.lanvivik.onetouch.liner.OneTouchGame;
import com.lanvivik.onetouch.liner.screen.BaseScreen;

/** One level of a pack; any pack and index wrap onto the level data below. */
public class Level {
    // Dots as grid x,y (ids "0", "1", ...), then the solution path as dot ids. A path step met
    // again is the same segment drawn twice; '>' marks a one-way step (drawn only this way).
    private static final String[] DATA = {
            "0,0 2,0 2,2 0,2;0 1 2 3 0 2",
            "0,0 2,0 2,2 0,2 1,1;0 1 4 1 2 3 0 4 2",
            "0,0 2,0 2,2 0,2;0 1 2 >0 3 2",
    };
    public Board board;
    private final int pack, index, count;

    public Level(int pack, int index, int count) {
        this.pack = pack;
        this.index = index;
        this.count = count;
    }

    private String data() {
        // Pack and index only choose the string: pack 1000 with index 5 gives 1005 % 3 = 0, the
        // first level.
        return DATA[Math.abs(pack + index) % DATA.length];
    }

    /** Builds the board: its segments are in solution order, one entry per pass. */
    public void load(OneTouchGame game) {
        String[] parts = data().split(";");
        String[] dots = parts[0].split(" ");
        int[] xy = new int[dots.length * 2];
        int maxX = 0, maxY = 0;
        for (int i = 0; i < dots.length; i++) {
            String[] p = dots[i].split(",");
            maxX = Math.max(maxX, xy[2 * i] = Integer.parseInt(p[0]));
            maxY = Math.max(maxY, xy[2 * i + 1] = Integer.parseInt(p[1]));
        }
        // With width 480 and the first level, whose largest coordinate is 2, cell = 480 * 0.8 / 3
        // = 128. Dot 2,0 then sits at (320, 64), and the board is 384 units square. A width of 0
        // falls back to 480.
        float cell = (BaseScreen.width > 0 ? BaseScreen.width : 480) * 0.8f / (Math.max(maxX, maxY) + 1);
        Array<Tile> tiles = new Array<>();
        for (int i = 0; i < dots.length; i++) {
            tiles.a(new Tile(i + "", (xy[2 * i] + 0.5f) * cell, (xy[2 * i + 1] + 0.5f) * cell, cell));
        }
        Array<Vertex> vertices = new Array<>();
        String[] path = parts[1].split(" ");
        Tile prev = tiles.a(Integer.parseInt(path[0]));
        for (int i = 1; i < path.length; i++) {
            Tile next = tiles.a(Integer.parseInt(path[i].replace(">", "")));
            Vertex first = null;
            // In the second level, the path 0 1 4 1 2 steps 1 to 4 and then 4 to 1. The second
            // step matches the first as REVERSED, so that first entry gets initialState 2 and the
            // new entry gets 0.
            for (int j = 0; j < vertices.b && first == null; j++) {
                if (vertices.a(j).isFilled() && vertices.a(j).compare(prev, next, false) != Vertex.Match.NO_EQUAL) {
                    first = vertices.a(j);
                }
            }
            Vertex v = new Vertex(i - 1, prev, next, path[i].startsWith(">"), first == null);
            (first == null ? v : first).initialState++;
            vertices.a(v);
            prev = next;
        }
        for (int i = 0; i < vertices.b; i++) {
            vertices.a(i).setState(vertices.a(i).initialState);
        }
        board = new Board(tiles, vertices, (maxX + 1) * cell, (maxY + 1) * cell);
    }

    public int getIndex() { return index; }

    public int getPack() { return pack; }

    public int getLevelCount() { return count; }

    /** Daily levels are packs 1000 + month. */
    public boolean isDaily() { return pack >= 1000; }

    /** 2 for a level with a one-way segment. */
    public int getLockFlags() { return data().indexOf('>') >= 0 ? 2 : 0; }
}
