// Stand-in for the engine: scene2d Drawable.
package com.badlogic.gdx.f.a.c;

public interface f_2 {
    /** draw */
    void a(com.badlogic.gdx.graphics.g2d.a_2 batch, float x, float y, float w, float h);
    /** minWidth */
    float e();
    /** minHeight */
    float f();
}
