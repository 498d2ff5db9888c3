// Stand-in for the engine: scene2d TemporalAction (runs over the given duration).
package com.badlogic.gdx.f.a.a;

import com.badlogic.gdx.math.Interpolation;

public abstract class q extends com.badlogic.gdx.f.a.a_2 {
    private float duration, time;
    private Interpolation interpolation;
    private boolean began;

    @Override
    public boolean a(float delta) {
        // After finishing, each call runs update(1) again; libGDX returns true at once without
        // updating.
        if (!began) {
            began = true;
            begin();
        }
        time += delta;
        boolean done = time >= duration;
        float p = done ? 1 : time / duration;
        update(interpolation == null ? p : interpolation.apply(p));
        return done;
    }

    protected void begin() {}
    protected abstract void update(float percent);

    /** setInterpolation */
    public void a(Interpolation interpolation) { this.interpolation = interpolation; }
    /** setDuration */
    public void e(float duration) { this.duration = duration; }

    @Override
    public void b() {
        time = 0;
        began = false;
    }
}
