/*
 * Plays levels 0 to 2 through GameRun.open, which returns a Recorder holding the screen's board,
 * events, undo stack, hint button and hint group. Moves are made with run.draw over tiles from
 * GameRun.path and with taps on bottom-bar buttons. Frames are advanced so that animations finish
 * before the board is checked. Drawn passes are counted with GameRun.drawn.
 */
package com.lanvivik.onetouch.liner.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanvivik.onetouch.liner.Analytics;
import com.lanvivik.onetouch.liner.model.Board;
import com.lanvivik.onetouch.liner.model.GameEventListener.Event;
import com.lanvivik.onetouch.liner.model.Tile;
import com.lanvivik.onetouch.liner.util.Preferences;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Drawing on a GameScreen's board: levels 0 plain (5 segments), 1 with a segment drawn twice (8 passes), 2 one-way. */
@RunWith(RobolectricTestRunner.class)
public class LevelPlayTest {
    @Test
    public void aLevelSolvedByDrawingEndsInWin() {
        GameRun run = new GameRun();
        GameRun.Recorder screen = run.open(0);
        // The path runs from 0 to getVertices().b, the count this file uses for the whole level,
        // so drawing it alone should solve level 0.
        run.draw(GameRun.path(screen.board, 0, screen.board.getVertices().b));
        run.frames(1000);
        // The list must hold exactly these two events in this order; any extra one, such as
        // SHOW_ERROR, fails the test.
        assertEquals(Arrays.asList(Event.READY_FOR_END, Event.WIN), screen.events);
        assertTrue(run.game.getScreen() instanceof WinScreen);
    }

    @Test
    public void undoStepsTheMarkerBackAndRestartClearsTheBoard() {
        GameRun run = new GameRun();
        GameRun.Recorder screen = run.open(1);
        Board board = screen.board;
        // path(board, 0, 3) gives the dots for three passes, and drawn must count 3 once they are
        // drawn.
        Tile[] dots = GameRun.path(board, 0, 3);
        run.draw(dots);
        assertEquals(3, GameRun.drawn(board));
        // The bottom bar is reached through the hint button's h(); as the checks below show, its
        // E().a(0) undoes and a(1) restarts.
        com.badlogic.gdx.f.a.e bottomBar = screen.hintButton.h();
        run.tap(bottomBar.E().a(0));
        // One undo: 3 passes drop to 2, the undo stack holds 2 entries, and the marker goes back
        // to dots[2], where the second pass ended.
        assertEquals(dots[2], board.getActiveMarker().getTile());
        assertEquals(2, screen.undoStack.b);
        assertEquals(2, GameRun.drawn(board));
        run.tap(bottomBar.E().a(1));
        // Restart leaves no passes, no undo entries and no active marker.
        assertEquals(0, GameRun.drawn(board));
        assertEquals(0, screen.undoStack.b);
        assertNull(board.getActiveMarker());
    }

    @Test
    public void eachHintShowsFiveMoreSegments() {
        GameRun run = new GameRun();
        // The stock is set to 5 before the level opens; the first hint tap must leave 4.
        Analytics.getInstance().setHints(5);
        GameRun.Recorder screen = run.open(1);
        Board board = screen.board;
        run.tap(screen.hintButton);
        // The first hint only shows five passes in hintGroup and draws none.
        assertEquals(5, screen.hintGroup.E().b);
        assertEquals(0, GameRun.drawn(board));
        assertEquals(4, Analytics.getInstance().getHints());
        // 2500 ms pass before the second hint, as in the save test after its hint.
        run.frames(2500);
        // The second hint draws the five shown before and shows the rest (8 - 5).
        run.tap(screen.hintButton);
        assertEquals(5, GameRun.drawn(board));
        assertEquals(3, screen.hintGroup.E().b);
        // The marker must rest on the end of vertex 4, the fifth pass and the last one drawn.
        assertEquals(board.getVertices().a(4).getEnd(), board.getActiveMarker().getTile());
        // With the hinted passes drawn, a press on another dot leaves the marker where it is.
        run.tap(board.getVertices().a(0).getStart());
        assertEquals(board.getVertices().a(4).getEnd(), board.getActiveMarker().getTile());
    }

    @Test
    public void aOneWaySegmentDrawnTheWrongWayRaisesShowErrorOnce() {
        GameRun run = new GameRun();
        Preferences.putBoolean("lock_direction_show2", true);
        GameRun.Recorder screen = run.open(2);
        Board board = screen.board;
        // Segment 2 runs one way from dot 2 to dot 0.
        Tile from = board.getVertices().a(2).getEnd(), to = board.getVertices().a(2).getStart();
        // The wrong-way pass is tried twice, end to start of segment 2 each time, yet only one
        // SHOW_ERROR is expected, nothing is drawn and the marker stays on from.
        run.draw(from, to, from, to);
        assertEquals(Arrays.asList(Event.SHOW_ERROR), screen.events);
        assertEquals(0, GameRun.drawn(board));
        assertEquals(from, board.getActiveMarker().getTile());
    }

    @Test
    public void saveAndRestoreGiveBackBoardMarkerUndoAndHints() {
        GameRun run = new GameRun();
        Analytics.getInstance().setHints(5);
        GameRun.Recorder screen = run.open(1);
        Board board = screen.board;
        run.tap(screen.hintButton);
        run.frames(2500);
        // One hint is used and two passes are drawn, path 0 to 2, before saveState stores the
        // level.
        run.draw(GameRun.path(board, 0, 2));
        screen.saveState();

        // Opening level 1 again on the same run must pick up that save instead of a fresh board.
        GameRun.Recorder restored = run.open(1);
        Board again = restored.board;
        // Each vertex's state must match pass by pass, not only the count of drawn ones.
        for (int i = 0; i < board.getVertices().b; i++) {
            assertEquals(board.getVertices().a(i).getState(), again.getVertices().a(i).getState());
        }
        assertEquals(board.getActiveMarker().getTile().getId(), again.getActiveMarker().getTile().getId());
        // The undo stack comes back with both entries in drawing order, ids 0 then 1.
        assertEquals(2, restored.undoStack.b);
        assertEquals(0, restored.undoStack.a(0).getId());
        assertEquals(1, restored.undoStack.a(1).getId());
        // One hint was used: the next one draws the first five passes.
        run.tap(restored.hintButton);
        // A fresh level's first hint draws nothing (see eachHintShowsFiveMoreSegments), so five
        // drawn passes show that the used hint was restored too.
        assertEquals(5, GameRun.drawn(again));
    }
}
