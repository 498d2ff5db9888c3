/*
 * Lets an actor add shapes drawn with a shared ShapeRenderer.
 */
package com.lanvivik.onetouch.liner.graphics;

/** An actor that draws part of itself as shapes. */
public interface ShapeDrawable {
    void drawShape(com.badlogic.gdx.graphics.glutils.ShapeRenderer shapeRenderer);
}
