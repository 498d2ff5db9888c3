// Stand-in for the engine: scene2d InputEvent.
package com.badlogic.gdx.f.a;

public class f_2 {
    b_2 target, listenerActor;
    public float stageX, stageY;
    public int pointer, button;

    /** getListenerActor */
    public b_2 d() { return listenerActor; }
    public b_2 getTarget() { return target; }
}
