// Stand-in for the engine: scene2d RotateByAction.
package com.badlogic.gdx.f.a.a;

public class m extends q {
    private float amount, start;

    /** setAmount */
    public void d(float amount) { this.amount = amount; }

    @Override
    protected void begin() { start = actor.v(); }

    /**
     * Sets rotation outright; libGDX adds relative steps.
     */
    @Override
    protected void update(float p) { actor.g(start + amount * p); }
}
