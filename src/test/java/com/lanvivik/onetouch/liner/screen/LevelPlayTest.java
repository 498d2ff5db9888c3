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
    public void aLevelSolvedByDrawingEndsInWin() throws Exception {
        PlaySupport play = new PlaySupport();
        PlaySupport.Recorder screen = play.open(0);
        play.draw(PlaySupport.path(screen.board, 0, screen.board.getVertices().b));
        play.idle(1000);
        assertEquals(Arrays.asList(Event.READY_FOR_END, Event.WIN), screen.events);
        assertTrue(play.game.getScreen() instanceof WinScreen);
    }

    @Test
    public void undoStepsTheMarkerBackAndRestartClearsTheBoard() throws Exception {
        PlaySupport play = new PlaySupport();
        PlaySupport.Recorder screen = play.open(1);
        Board board = screen.board;
        Tile[] dots = PlaySupport.path(board, 0, 3);
        play.draw(dots);
        assertEquals(3, PlaySupport.drawn(board));
        com.badlogic.gdx.f.a.e bottomBar = screen.hintButton.h();
        play.click(bottomBar.E().a(0));
        assertEquals(dots[2], board.getActiveMarker().getTile());
        assertEquals(2, screen.undoStack.b);
        assertEquals(2, PlaySupport.drawn(board));
        play.click(bottomBar.E().a(1));
        assertEquals(0, PlaySupport.drawn(board));
        assertEquals(0, screen.undoStack.b);
        assertNull(board.getActiveMarker());
    }

    @Test
    public void eachHintShowsFiveMoreSegments() throws Exception {
        PlaySupport play = new PlaySupport();
        Analytics.getInstance().setHints(5);
        PlaySupport.Recorder screen = play.open(1);
        Board board = screen.board;
        play.click(screen.hintButton);
        assertEquals(5, screen.hintGroup.E().b);
        assertEquals(0, PlaySupport.drawn(board));
        assertEquals(4, Analytics.getInstance().getHints());
        play.idle(2500);
        // The second hint draws the five shown before and shows the rest (8 - 5).
        play.click(screen.hintButton);
        assertEquals(5, PlaySupport.drawn(board));
        assertEquals(3, screen.hintGroup.E().b);
        assertEquals(board.getVertices().a(4).getEnd(), board.getActiveMarker().getTile());
    }

    @Test
    public void aOneWaySegmentDrawnTheWrongWayRaisesShowErrorOnce() throws Exception {
        PlaySupport play = new PlaySupport();
        Preferences.putBoolean("lock_direction_show2", true);
        PlaySupport.Recorder screen = play.open(2);
        Board board = screen.board;
        // Segment 2 runs one way from dot 2 to dot 0.
        Tile from = board.getVertices().a(2).getEnd(), to = board.getVertices().a(2).getStart();
        play.draw(from, to, from, to);
        assertEquals(Arrays.asList(Event.SHOW_ERROR), screen.events);
        assertEquals(0, PlaySupport.drawn(board));
        assertEquals(from, board.getActiveMarker().getTile());
    }

    @Test
    public void saveAndRestoreGiveBackBoardMarkerUndoAndHints() throws Exception {
        PlaySupport play = new PlaySupport();
        Analytics.getInstance().setHints(5);
        PlaySupport.Recorder screen = play.open(1);
        Board board = screen.board;
        play.click(screen.hintButton);
        play.idle(2500);
        play.draw(PlaySupport.path(board, 0, 2));
        screen.saveState();

        PlaySupport.Recorder restored = play.open(1);
        Board again = restored.board;
        for (int i = 0; i < board.getVertices().b; i++) {
            assertEquals(board.getVertices().a(i).getState(), again.getVertices().a(i).getState());
        }
        assertEquals(board.getActiveMarker().getTile().getId(), again.getActiveMarker().getTile().getId());
        assertEquals(2, restored.undoStack.b);
        assertEquals(0, restored.undoStack.a(0).getId());
        assertEquals(1, restored.undoStack.a(1).getId());
        // One hint was used: the next one draws the first five passes.
        play.click(restored.hintButton);
        assertEquals(5, PlaySupport.drawn(again));
    }
}
