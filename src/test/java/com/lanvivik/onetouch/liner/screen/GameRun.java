/*
 * Test harness that launches GameApplication under Robolectric with chosen stored values and steps
 * its frames by idling the main looper. Taps turn an actor's centre into view pixels and dispatch
 * MotionEvents to the content view's first child. Labels are found by walking the stage's actor
 * tree, and private fields are read by reflection. Levels open in a Recorder screen that logs
 * board events. logged reads the "EngineHost" log lines.
 */
package com.lanvivik.onetouch.liner.screen;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The game started from GameApplication under Robolectric; taps go through the view to the current stage. */
class GameRun {
    final ActivityController<GameApplication> app;
    final OneTouchGame game;

    /** Stored values as key, value pairs (Boolean, String or a number) are set before the launch. */
    GameRun(Object... stored) {
        // Writes to SharedPreferences "liner", the same store Preferences opens, before the
        // activity is built.
        SharedPreferences.Editor e = RuntimeEnvironment.getApplication().getSharedPreferences("liner", 0).edit();
        // Arguments come in key, value pairs, so an odd count throws
        // ArrayIndexOutOfBoundsException. Numbers of any kind are stored as long, matching what
        // Preferences reads.
        for (int i = 0; i < stored.length; i += 2) {
            if (stored[i + 1] instanceof Boolean) e.putBoolean((String) stored[i], (Boolean) stored[i + 1]);
            else if (stored[i + 1] instanceof String) e.putString((String) stored[i], (String) stored[i + 1]);
            else e.putLong((String) stored[i], ((Number) stored[i + 1]).longValue());
        }
        e.commit();
        app = Robolectric.buildActivity(GameApplication.class).setup();
        // The game is the activity's "listener" field, read by reflection.
        game = (OneTouchGame) get(app.get(), "listener");
        // 2000 ms of frames lets startup run before a test touches anything.
        frames(2000);
    }

    void frames(long ms) {
        // Advances the main looper's clock by ms and runs whatever falls due, including tasks
        // posted for later frames.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    BaseScreen screen() {
        return game.getScreen();
    }

    /** A field of the object, private ones too. */
    static Object get(Object o, String name) {
        // Searches the object's class, then each superclass, so the most derived declaration of
        // the name wins. AssertionError is thrown if no class declares it.
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }

    /** A touch down and up on the actor's centre, then a few frames. */
    void tap(b_2 actor) {
        // Down and up go to the same point, so the stage sees a tap, not a drag. The 100 ms of
        // frames after it let the tap take effect.
        touch(MotionEvent.ACTION_DOWN, actor);
        touch(MotionEvent.ACTION_UP, actor);
        frames(100);
    }

    /** One stroke: a press on the first dot, a drag over the others, a release. */
    void draw(Tile... dots) {
        // Needs at least one dot, since the release goes to dots[dots.length - 1]. A single dot
        // gives a press and release on the same spot. No frames run afterwards.
        for (int i = 0; i < dots.length; i++) touch(i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, dots[i]);
        touch(MotionEvent.ACTION_UP, dots[dots.length - 1]);
    }

    /** A touch on the actor's centre: its stage point (y up) as view pixels (y down). */
    void touch(int action, b_2 actor) {
        float x = actor.m() / 2, y = actor.n() / 2;
        for (b_2 a = actor; a != null; a = a.h()) {
            x = (x - a.r()) * a.t() + a.r() + a.k();
            y = (y - a.s()) * a.u() + a.s() + a.l();
        }
        // Stage y counts up and view y counts down, so y is subtracted from the full height. A
        // stage y of 0 lands at Gdx.graphics.c() and one of BaseScreen.height lands at 0.
        float sx = x * Gdx.graphics.b() / BaseScreen.width, sy = Gdx.graphics.c() - y * Gdx.graphics.c() / BaseScreen.height;
        // A point outside the view fails the test here instead of sending a touch that could hit
        // nothing.
        if (sx < 0 || sx > Gdx.graphics.b() || sy < 0 || sy > Gdx.graphics.c()) throw new AssertionError("off the screen");
        touch(action, sx, sy);
    }

    void touch(int action, float x, float y) {
        // Down time and event time are 0 and meta state is 0. The event goes to the first child of
        // the content view, and recycle returns it to the pool after dispatch.
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
        ((ViewGroup) app.get().findViewById(android.R.id.content)).getChildAt(0).dispatchTouchEvent(e);
        e.recycle();
    }

    /** Taps the label (or the button around it) with this text on the current screen. */
    void tap(String text) {
        b_2 label = find(screen(), text);
        // The error names the current screen type, so a failed lookup shows where it was made.
        if (label == null) throw new AssertionError("no " + text + " on " + screen().getScreenType());
        tap(label);
    }

    /** The label with this text on the screen's stage. */
    static Label find(BaseScreen screen, String text) {
        // The stage's private "root" field is the top of the search.
        return find((b_2) get(screen.stage, "root"), text);
    }

    static String text(Label label) {
        return get(label, "text").toString();
    }

    static Label find(b_2 actor, String text) {
        // Text must match exactly. The search goes depth first over children in index order and
        // returns the first match.
        if (actor instanceof Label && text((Label) actor).equals(text)) return (Label) actor;
        if (actor instanceof com.badlogic.gdx.f.a.e) {
            com.badlogic.gdx.f.a.e group = (com.badlogic.gdx.f.a.e) actor;
            for (int i = 0; i < group.E().b; i++) {
                Label found = find(group.E().a(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A game screen that records the events its board raises. */
    static class Recorder extends GameScreen {
        /**
         * Events are recorded before the call to super, so the list keeps their order and
         * GameScreen still handles each one.
         */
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

    /** Opens level (pack 0, index) in a recording game screen, past its first frames. */
    Recorder open(int index) {
        // Pack 0 with the given index; load runs before the screen is built, and 500 ms of frames
        // take it past its first frames.
        Level level = new Level(0, index, 26);
        level.load(game);
        Recorder screen = new Recorder(game, level);
        game.setScreen(screen);
        frames(500);
        return screen;
    }

    /** The dots along the board's segments from..to (the solution path). */
    static Tile[] path(Board board, int from, int to) {
        // Segments run from "from" up to but not including "to". path(b, 2, 4) gives the start of
        // segment 2, then the ends of segments 2 and 3: three dots.
        Tile[] dots = new Tile[to - from + 1];
        dots[0] = board.getVertices().a(from).getStart();
        for (int i = from; i < to; i++) dots[i - from + 1] = board.getVertices().a(i).getEnd();
        return dots;
    }

    /** Passes drawn on the board. */
    static int drawn(Board board) {
        int n = 0;
        for (int i = 0; i < board.getVertices().b; i++) {
            Vertex v = board.getVertices().a(i);
            // Each vertex counts its initial state minus its current one, so a vertex going from 2
            // to 0 adds 2.
            n += v.initialState - v.getState();
        }
        return n;
    }

    void back() {
        // The back key goes to the activity's onKeyDown, then 100 ms of frames let it act.
        app.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        frames(100);
    }

    /** Whether the game logged an event (or click) with this text. */
    static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EngineHost")) {
            // Matches any "EngineHost" line that contains the text, so logged("click a") also
            // matches a line for "click ab".
            if (item.msg.contains(text)) return true;
        }
        return false;
    }
}
