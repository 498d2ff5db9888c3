// Stand-in for the engine: OrthographicCamera (no renderer: keeps its size).
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Matrix4;

public class OrthographicCamera {
    public final Matrix4 f = new Matrix4();   // combined
    public float viewportWidth, viewportHeight;

    public OrthographicCamera(float width, float height) {
        viewportWidth = width;
        viewportHeight = height;
    }

    /** update */
    public void a() {}
}
