// Stand-in for the engine: scene2d Action.
package com.badlogic.gdx.f.a;

public abstract class a_2 {
    protected b_2 actor;

    /** act; true when the action has ended */
    public abstract boolean a(float delta);
    /** setActor */
    public void a(b_2 actor) { this.actor = actor; }
    /** restart */
    public void b() {}
}
