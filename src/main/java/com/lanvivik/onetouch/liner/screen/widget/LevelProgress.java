/*
 * Turns touches on the board into moves. The press handler picks or moves the active marker. The
 * drag handler looks for a vertex linking the marker's tile with the tile under the finger, spends
 * one pass of it, pushes it onto the shared undo stack and reports it to the listener. The last
 * handler cancels any drag. When the board completes, READY_FOR_END fires at once and WIN follows
 * after 0.4 s. setListener must have been called before a drag reaches a vertex.
 */
package com.lanvivik.onetouch.liner.screen.widget;

import com.badlogic.gdx.f.a.f_2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.lanvivik.onetouch.liner.OneTouchGame;
import com.lanvivik.onetouch.liner.model.ActiveMarker;
import com.lanvivik.onetouch.liner.model.Board;
import com.lanvivik.onetouch.liner.model.GameEventListener;
import com.lanvivik.onetouch.liner.model.Tile;
import com.lanvivik.onetouch.liner.model.Vertex;

/** The board's input: a drag from the marker's dot to a neighbour draws one pass of a segment. */
public class LevelProgress extends com.badlogic.gdx.f.a.g {
    private final Board board;
    private final Array<Vertex> undoStack;
    private GameEventListener listener;

    public LevelProgress(OneTouchGame game, Board board, Array<Vertex> undoStack) {
        this.board = board;
        this.undoStack = undoStack;
    }

    public void setListener(GameEventListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean a(f_2 event, float x, float y, int pointer, int button) {
        Tile tile = board.tileAt(x, y);
        ActiveMarker marker = board.getActiveMarker();
        // While no pass is drawn (hints draw passes too), a press on another dot moves the marker there.
        boolean drawn = false;
        // A vertex counts as drawn once its state is below its initialState, that is, once any
        // pass has been spent.
        for (int i = 0; i < board.getVertices().b; i++) drawn |= board.getVertices().a(i).getState() < board.getVertices().a(i).initialState;
        // The press is refused when it is off the board, when the board is complete, or when it
        // lands on another dot after something is drawn. Returning false leaves the touch
        // unclaimed.
        if (tile == null || board.isComplete() || (marker != null && marker.getTile() != tile && drawn)) return false;
        if (marker == null || !drawn) {
            marker = new ActiveMarker(tile);
            board.setActiveMarker(marker);
        }
        marker.drag(x, y);
        return true;
    }

    @Override
    public void a(f_2 event, float x, float y, int pointer) {
        ActiveMarker marker = board.getActiveMarker();
        if (marker == null || !marker.isDragging()) return;
        marker.drag(x, y);
        Tile tile = board.tileAt(x, y);
        if (tile == null || tile == marker.getTile()) return;
        for (int i = 0; i < board.getVertices().b; i++) {
            Vertex v = board.getVertices().a(i);
            // Skips spent vertices (state 0) and those that compare reports as NO_EQUAL for these
            // two tiles.
            if (v.getState() == 0 || v.compare(marker.getTile(), tile, false) == Vertex.Match.NO_EQUAL) continue;
            // A one-way vertex must also match the strict comparison; otherwise the move is
            // refused with SHOW_ERROR.
            if (v.oneWay && v.compare(marker.getTile(), tile, true) == Vertex.Match.NO_EQUAL) {
                // Once per try: the drag ends here.
                marker.cancel();
                listener.onGameEvent(GameEventListener.Event.SHOW_ERROR);
                return;
            }
            // One pass is spent and the marker moves to the new tile. A vertex with state 2 can be
            // crossed twice before it reaches 0 and is skipped.
            v.setState(v.getState() - 1);
            undoStack.a(v);
            marker.setTile(tile);
            listener.onVertexSelected(v);
            if (board.isComplete()) {
                marker.cancel();
                listener.onGameEvent(GameEventListener.Event.READY_FOR_END);
                board.a(Actions.a(Actions.c(0.4f), Actions.a(new Runnable() {
                    @Override
                    public void run() {
                        listener.onGameEvent(GameEventListener.Event.WIN);
                    }
                })));
            }
            // Only the first matching vertex is taken for each drag event.
            return;
        }
    }

    @Override
    public void b(f_2 event, float x, float y, int pointer, int button) {
        if (board.getActiveMarker() != null) board.getActiveMarker().cancel();
    }
}
