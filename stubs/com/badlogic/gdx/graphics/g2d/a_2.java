// Stand-in for the engine: Batch / SpriteBatch (no renderer: keeps its colour, draws nothing).
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Matrix4;

public class a_2 {
    private float packed = Color.WHITE.toFloatBits();
    private Matrix4 projection = new Matrix4();

    /** begin */
    public void a() {}
    /** end */
    public void b() {}
    /** setProjectionMatrix */
    public void a(Matrix4 m) { projection = m; }
    /** getProjectionMatrix */
    public Matrix4 i() { return projection; }
    /** getPackedColor */
    public float e() { return packed; }
    /** setPackedColor */
    public void a(float packedColor) { packed = packedColor; }
    /** setColor */
    public void a(Color c) { packed = c.toFloatBits(); }
    /** setColor */
    public void a(float r, float g, float b, float a) { packed = new Color(r, g, b, a).toFloatBits(); }
    /** draw */
    public void a(l region, float x, float y, float w, float h) {}
    /** draw with origin, scale and rotation */
    public void a(l region, float x, float y, float ox, float oy, float w, float h, float sx, float sy, float rot) {}
}
