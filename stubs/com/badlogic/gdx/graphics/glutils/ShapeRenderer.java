// Stand-in for the engine: ShapeRenderer (no renderer: keeps its colour, draws nothing).
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Matrix4;

public class ShapeRenderer {
    public enum ShapeType { Point, Line, Filled }

    private final Color color = new Color(1, 1, 1, 1);

    /** setAutoShapeType */
    public void a(boolean auto) {}
    /** setProjectionMatrix */
    public void a(Matrix4 m) {}
    /** begin */
    public void a(ShapeType type) {}
    /** end */
    public void e() {}
    /** setColor (copies) */
    public void a(Color c) { color.r = c.r; color.g = c.g; color.b = c.b; color.a = c.a; }
    /** setColor */
    public void a(float r, float g, float b, float a) { color.r = r; color.g = g; color.b = b; color.a = a; }
    /** getColor */
    public Color a() { return color; }
    /** rect */
    public void b(float x, float y, float w, float h) {}
    /** rect with origin, scale and rotation */
    public void a(float x, float y, float ox, float oy, float w, float h, float sx, float sy, float rot) {}
    /** circle */
    public void c(float x, float y, float radius) {}
    /** rectLine */
    public void c(float x1, float y1, float x2, float y2, float width) {}
    public void dispose() {}
}
