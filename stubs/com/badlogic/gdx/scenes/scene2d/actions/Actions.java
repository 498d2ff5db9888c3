// Stand-in for the engine: scene2d Actions (factory of actions).
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.f.a.a.o;
import com.badlogic.gdx.f.a.a.p;
import com.badlogic.gdx.f.a.a.q;
import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.math.Interpolation;

public class Actions {
    private static final int MOVE_TO = 0, MOVE_BY = 1, SCALE_TO = 2, ALPHA = 3, DELAY = 4;

    private static q make(final int kind, final float x, final float y, final int align, float duration, Interpolation interp) {
        q t = new q() {
            float startX, startY, lastP;

            @Override
            protected void begin() {
                b_2 a = actor;
                if (kind == MOVE_TO) { startX = a.a(align); startY = a.b(align); }
                else if (kind == SCALE_TO) { startX = a.t(); startY = a.u(); }
                else if (kind == ALPHA) startX = a.w().a;
            }

            @Override
            protected void update(float p) {
                b_2 a = actor;
                if (kind == MOVE_TO) a.a(startX + (x - startX) * p, startY + (y - startY) * p, align);
                else if (kind == MOVE_BY) { a.a(a.k() + x * (p - lastP), a.l() + y * (p - lastP)); lastP = p; }
                else if (kind == SCALE_TO) a.e(startX + (x - startX) * p, startY + (y - startY) * p);
                else if (kind == ALPHA) a.w().a = startX + (x - startX) * p;
            }

            @Override
            public void b() {
                super.b();
                lastP = 0;
            }
        };
        t.e(duration);
        t.a(interp);
        return t;
    }

    /** moveTo */
    public static q a(float x, float y, float duration, Interpolation interp) { return make(MOVE_TO, x, y, 12, duration, interp); }
    /** moveToAligned */
    public static q a(float x, float y, int align, float duration) { return make(MOVE_TO, x, y, align, duration, null); }
    /** moveBy */
    public static q b(float x, float y, float duration, Interpolation interp) { return make(MOVE_BY, x, y, 0, duration, interp); }
    /** moveBy */
    public static q a(float x, float y, float duration) { return make(MOVE_BY, x, y, 0, duration, null); }
    /** scaleTo */
    public static q b(float x, float y, float duration) { return make(SCALE_TO, x, y, 0, duration, null); }
    /** scaleTo */
    public static q c(float x, float y, float duration, Interpolation interp) { return make(SCALE_TO, x, y, 0, duration, interp); }
    /** fadeIn */
    public static q b(float duration) { return make(ALPHA, 1, 0, 0, duration, null); }
    /** fadeIn */
    public static q b(float duration, Interpolation interp) { return make(ALPHA, 1, 0, 0, duration, interp); }
    /** fadeOut */
    public static q a(float duration) { return make(ALPHA, 0, 0, 0, duration, null); }
    /** delay */
    public static q c(float duration) { return make(DELAY, 0, 0, 0, duration, null); }

    /** run */
    public static com.badlogic.gdx.f.a.a_2 a(final Runnable r) {
        return new com.badlogic.gdx.f.a.a_2() {
            boolean ran;
            public boolean a(float delta) { if (!ran) { ran = true; r.run(); } return true; }
            public void b() { ran = false; }
        };
    }

    /** removeActor */
    public static com.badlogic.gdx.f.a.a_2 a() {
        return new com.badlogic.gdx.f.a.a_2() {
            // Repeats this call on every act, while libGDX's RemoveActorAction removes only on its
            // first act and afterwards just reports done.
            public boolean a(float delta) { if (actor != null) actor.a(); return true; }
        };
    }

    /** sequence */
    public static p a(com.badlogic.gdx.f.a.a_2... actions) {
        p s = new p();
        for (com.badlogic.gdx.f.a.a_2 x : actions) s.a(x);
        return s;
    }

    /** parallel */
    public static o b(com.badlogic.gdx.f.a.a_2... actions) {
        o s = new o();
        for (com.badlogic.gdx.f.a.a_2 x : actions) s.a(x);
        return s;
    }
}
