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
    public void theTutorialSolvedOpensTheWinScreen() throws Exception {
        PlaySupport play = new PlaySupport();
        assertTrue(play.game.getScreen() instanceof TutorialScreen);
        // The board sits in the middle of the stage, between its dots there.
        com.badlogic.gdx.f.a.b_2 hit = play.game.getScreen().stage.a(BaseScreen.width / 2, BaseScreen.height / 2, true);
        Board board = (Board) (hit instanceof Board ? hit : hit.h());
        play.draw(PlaySupport.path(board, 0, board.getVertices().b));
        play.idle(1000);
        assertTrue(play.game.getScreen() instanceof WinScreen);
        assertTrue(Preferences.contains("large_screen"));
    }
}
