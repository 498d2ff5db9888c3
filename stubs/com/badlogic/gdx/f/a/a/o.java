// Stand-in for the engine: scene2d ParallelAction.
package com.badlogic.gdx.f.a.a;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.utils.Array;

public class o extends com.badlogic.gdx.f.a.a_2 {
    protected final Array<com.badlogic.gdx.f.a.a_2> actions = new Array<>(4);
    private boolean[] done = new boolean[0];

    /** addAction */
    public void a(com.badlogic.gdx.f.a.a_2 action) {
        actions.a(action);
        action.a(actor);
        done = new boolean[actions.b];
    }

    @Override
    public void a(b_2 actor) {
        super.a(actor);
        for (int i = 0; i < actions.b; i++) actions.a(i).a(actor);
    }

    @Override
    public boolean a(float delta) {
        boolean all = true;
        for (int i = 0; i < actions.b; i++) {
            // Skips children already done; libGDX's ParallelAction acts every child each frame
            // until all are done.
            if (!done[i]) done[i] = actions.a(i).a(delta);
            all &= done[i];
        }
        return all;
    }

    @Override
    public void b() {
        done = new boolean[actions.b];
        for (int i = 0; i < actions.b; i++) actions.a(i).b();
    }
}
