// Stand-in for the engine: scene2d ClickListener.
package com.badlogic.gdx.f.a.c;

import com.badlogic.gdx.f.a.f_2;
import com.badlogic.gdx.f.a.g;

public class d_2 extends g {
    private int pressedPointer = -1;

    /** touchDown */
    @Override
    public boolean a(f_2 event, float x, float y, int pointer, int button) {
        if (pressedPointer != -1) return false;
        pressedPointer = pointer;
        return true;
    }

    /** touchUp: a release over the actor is a click */
    @Override
    public void b(f_2 event, float x, float y, int pointer, int button) {
        if (pointer != pressedPointer) return;
        pressedPointer = -1;
        // Only a hit counts as a click; libGDX also accepts a release within a small tap square
        // around the press.
        if (event.d().a(x, y, true) != null) b(event, x, y);
    }

    /** clicked */
    public void b(f_2 event, float x, float y) {}

    /** isPressed */
    public boolean c() { return pressedPointer != -1; }
}
