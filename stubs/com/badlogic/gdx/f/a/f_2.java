// Stand-in for the engine: scene2d InputEvent.
package com.badlogic.gdx.f.a;

public class f_2 {
    b_2 listenerActor;

    /** getListenerActor */
    public b_2 d() { return listenerActor; }
}
