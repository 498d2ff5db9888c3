package com.lanvivik.onetouch.liner.screen;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.utils.Array;
import com.lanvivik.onetouch.liner.GameApplication;
import com.lanvivik.onetouch.liner.OneTouchGame;
import com.lanvivik.onetouch.liner.model.Board;
import com.lanvivik.onetouch.liner.model.GameEventListener;
import com.lanvivik.onetouch.liner.model.Level;
import com.lanvivik.onetouch.liner.model.Tile;
import com.lanvivik.onetouch.liner.model.Vertex;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;

/** Shared setup: the app launched under Robolectric, and touches given to its view in stage units. */
class PlaySupport {
    final GameApplication activity = Robolectric.buildActivity(GameApplication.class).setup().get();
    final OneTouchGame game;
    private final View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);

    /** A game screen that records the events its board raises. */
    static class Recorder extends GameScreen {
        final List<GameEventListener.Event> events = new ArrayList<>();
        final Board board;

        Recorder(OneTouchGame game, Level level) {
            super(game, level, false);
            board = level.board;
        }

        @Override
        public void onGameEvent(GameEventListener.Event event) {
            events.add(event);
            super.onGameEvent(event);
        }
    }

    PlaySupport() throws Exception {
        Field f = AndroidApplication.class.getDeclaredField("listener");
        f.setAccessible(true);
        game = (OneTouchGame) f.get(activity);
        for (int i = 0; i < 100 && !(game.getScreen() instanceof TutorialScreen || game.getScreen() instanceof GameScreen); i++) {
            idle(100);
        }
    }

    void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Opens level (pack 0, index) in a recording game screen, past its first frames. */
    Recorder open(int index) {
        Level level = new Level(0, index, 26);
        level.load(game);
        Recorder screen = new Recorder(game, level);
        game.setScreen(screen);
        idle(500);
        return screen;
    }

    private void touch(int action, float x, float y) {
        // Stage units (y up) to view pixels (y down).
        float sx = x * Gdx.graphics.b() / BaseScreen.width, sy = Gdx.graphics.c() - y * Gdx.graphics.c() / BaseScreen.height;
        MotionEvent e = MotionEvent.obtain(0, 0, action, sx, sy, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }

    static float stageX(com.badlogic.gdx.f.a.b_2 a) {
        return a.h() == null ? a.k() : a.k() + stageX(a.h());
    }

    static float stageY(com.badlogic.gdx.f.a.b_2 a) {
        return a.h() == null ? a.l() : a.l() + stageY(a.h());
    }

    void click(com.badlogic.gdx.f.a.b_2 actor) {
        float x = stageX(actor) + actor.m() / 2, y = stageY(actor) + actor.n() / 2;
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /** One stroke: a press on the first dot, a drag over the others, a release. */
    void draw(Tile... dots) {
        for (int i = 0; i < dots.length; i++) {
            touch(i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, stageX(dots[i]) + dots[i].m() / 2, stageY(dots[i]) + dots[i].n() / 2);
        }
        Tile last = dots[dots.length - 1];
        touch(MotionEvent.ACTION_UP, stageX(last) + last.m() / 2, stageY(last) + last.n() / 2);
    }

    /** The dots along the board's segments from..to (the solution path). */
    static Tile[] path(Board board, int from, int to) {
        Array<Tile> dots = new Array<>();
        dots.a(board.getVertices().a(from).getStart());
        for (int i = from; i < to; i++) dots.a(board.getVertices().a(i).getEnd());
        Tile[] out = new Tile[dots.b];
        for (int i = 0; i < dots.b; i++) out[i] = dots.a(i);
        return out;
    }

    /** Passes drawn on the board. */
    static int drawn(Board board) {
        int n = 0;
        for (int i = 0; i < board.getVertices().b; i++) {
            Vertex v = board.getVertices().a(i);
            n += v.initialState - v.getState();
        }
        return n;
    }
}
