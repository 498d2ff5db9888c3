/*
 * Solves the tutorial that a fresh game opens with, and expects the win screen and a stored
 * large_screen key afterwards.
 */
package com.lanvivik.onetouch.liner.screen;

import static org.junit.Assert.assertTrue;

import com.lanvivik.onetouch.liner.model.Board;
import com.lanvivik.onetouch.liner.util.Preferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TutorialScreenTest {
    @Test
    public void theTutorialSolvedOpensTheWinScreen() {
        GameRun run = new GameRun();
        assertTrue(run.game.getScreen() instanceof TutorialScreen);
        // The board sits in the middle of the stage, between its dots there.
        com.badlogic.gdx.f.a.b_2 hit = run.game.getScreen().stage.a(BaseScreen.width / 2, BaseScreen.height / 2, true);
        // The hit at the stage's centre is either the Board itself or an actor whose h() is the
        // Board; the cast takes whichever applies.
        Board board = (Board) (hit instanceof Board ? hit : hit.h());
        // A wrong tap first: a dot other than the path's start.
        run.tap(board.getVertices().a(0).getEnd());
        // The full path must still solve the board after the wrong tap.
        run.draw(GameRun.path(board, 0, board.getVertices().b));
        run.frames(1000);
        assertTrue(run.game.getScreen() instanceof WinScreen);
        assertTrue(Preferences.contains("large_screen"));
    }
}
