// Stand-in for the engine: GL20 (no renderer: calls do nothing).
package com.badlogic.gdx.graphics;

public class GL20 {
    public static final int GL_COLOR_BUFFER_BIT = 16384, GL_BLEND = 3042;

    public void glClearColor(float r, float g, float b, float a) {}
    public void glClear(int mask) {}
    public void glEnable(int cap) {}
    public void glDisable(int cap) {}
}
