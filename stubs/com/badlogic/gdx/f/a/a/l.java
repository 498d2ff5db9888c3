// Stand-in for the engine: scene2d RepeatAction (count -1 = forever).
package com.badlogic.gdx.f.a.a;

import com.badlogic.gdx.f.a.b_2;

/**
 * Hands the new inner action the current actor at once, which libGDX's setAction leaves to
 * setActor.
 */
public class l extends com.badlogic.gdx.f.a.a_2 {
    private com.badlogic.gdx.f.a.a_2 action;
    private int count, executed;

    /** setCount */
    public void a(int count) { this.count = count; }

    /** setAction */
    public void a(com.badlogic.gdx.f.a.a_2 action) {
        this.action = action;
        action.a(actor);
    }

    @Override
    public void a(b_2 actor) {
        super.a(actor);
        if (action != null) action.a(actor);
    }

    @Override
    public boolean a(float delta) {
        if (executed == count) return true;
        if (action.a(delta)) {
            if (++executed == count) return true;
            action.b();
        }
        return false;
    }

    @Override
    public void b() {
        executed = 0;
        action.b();
    }
}
