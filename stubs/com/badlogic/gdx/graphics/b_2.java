// Stand-in for the engine: Color under its single-letter name.
package com.badlogic.gdx.graphics;

public class b_2 extends Color {
    public b_2(float r, float g, float b, float a) {
        super(r, g, b, a);
    }
}
