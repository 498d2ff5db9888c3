/*
 * Animates a hint path with one child actor per segment. setPath stores the tiles and calls play,
 * which rebuilds the children so that each starts STEP after the previous one. drawShapes reads
 * each child's progress to draw that much of its segment. In loop mode the whole path replays one
 * second after it completes.
 */
package com.lanvivik.onetouch.liner.screen.widget;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.lanvivik.onetouch.liner.OneTouchGame;
import com.lanvivik.onetouch.liner.model.GameConfig;
import com.lanvivik.onetouch.liner.model.Tile;

/** Shows a path along dots, one segment after another; it has actions while it plays. */
public class HintGroup extends com.badlogic.gdx.f.a.e {
    private static final float STEP = 0.3f;
    private Array<Tile> path;
    private boolean loop;

    public HintGroup(OneTouchGame game) {
    }

    public void setPath(Array<Tile> tiles, boolean loop) {
        path = tiles;
        this.loop = loop;
        play();
    }

    private void play() {
        d();
        while (E().b > 0) E().a(0).a();
        // One child per segment; its x scale is how far the segment is drawn.
        for (int i = 1; i < path.b; i++) {
            com.badlogic.gdx.f.a.b_2 segment = new com.badlogic.gdx.f.a.b_2();
            segment.e(0, 1);
            segment.a(Actions.a(Actions.c((i - 1) * STEP), Actions.b(1, 1, STEP)));
            b(segment);
        }
        float total = (path.b - 1) * STEP;
        a(!loop ? Actions.c(total) : Actions.a(Actions.c(total + 1), Actions.a(new Runnable() {
            @Override
            public void run() {
                play();
            }
        })));
    }

    public void drawShapes(ShapeRenderer r) {
        float x = h().k(), y = h().l();
        r.a(GameConfig.highlightColor);
        for (int i = 0; i < E().b; i++) {
            float p = E().a(i).t();
            // Child i belongs to the segment from tile i to tile i + 1, so the children must match
            // the path that play built them from.
            Tile from = path.a(i), to = path.a(i + 1);
            float x1 = x + from.a(1), y1 = y + from.b(1);
            if (p > 0) r.c(x1, y1, x1 + (x + to.a(1) - x1) * p, y1 + (y + to.b(1) - y1) * p, from.m() * 0.08f);
        }
    }
}
