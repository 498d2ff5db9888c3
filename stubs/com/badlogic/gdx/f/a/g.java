// Stand-in for the engine: scene2d InputListener (x, y are in the listener actor's coordinates).
package com.badlogic.gdx.f.a;

public class g {
    /** touchDown; true keeps the touch (drag and up come here) */
    public boolean a(f_2 event, float x, float y, int pointer, int button) { return false; }
    /** touchDragged */
    public void a(f_2 event, float x, float y, int pointer) {}
    /** touchUp */
    public void b(f_2 event, float x, float y, int pointer, int button) {}
    public boolean keyDown(f_2 event, int keycode) { return false; }
}
