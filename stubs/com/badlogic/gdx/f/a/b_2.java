// Stand-in for the engine: scene2d Actor.
package com.badlogic.gdx.f.a;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Array;

public class b_2 {
    e parent;
    float x, y, width, height, originX, originY, scaleX = 1, scaleY = 1, rotation;
    boolean visible = true;
    private final Color color = new Color(1, 1, 1, 1);
    /**
     * clearActions empties this without setting each action's actor to null, which libGDX does.
     */
    private final Array<a_2> actions = new Array<>(0);
    /**
     * addListener always appends and returns true, so duplicates are kept; libGDX skips a listener
     * already present and returns false.
     */
    final Array<g> listeners = new Array<>(0);

    /** act: runs the actions; an ended action leaves b() */
    public void a(float delta) {
        for (int i = 0; i < actions.b; i++) {
            a_2 action = actions.a(i);
            if (action.a(delta) && i < actions.b && actions.a(i) == action) {
                actions.b(i--);
                action.a((b_2) null);
            }
        }
    }

    /** draw */
    public void a(com.badlogic.gdx.graphics.g2d.a_2 batch, float parentAlpha) {}

    /** addAction */
    public void a(a_2 action) {
        action.a(this);
        actions.a(action);
    }

    /** getActions */
    public Array<a_2> b() { return actions; }
    /** clearActions */
    public void d() { actions.d(); }
    /** addListener */
    public boolean a(g listener) { listeners.a(listener); return true; }

    /** remove from the parent */
    public boolean a() { return parent != null && parent.removeActor(this); }
    /** getParent */
    public e h() { return parent; }
    /** toFront */
    public void y() {
        if (parent != null) { parent.children.c(this); parent.children.a(this); }
    }
    /** setVisible */
    public void b(boolean v) { visible = v; }

    public float k() { return x; }
    public float l() { return y; }
    public float m() { return width; }
    public float n() { return height; }
    /** getX(align) */
    public float a(int align) { return x + ((align & 16) != 0 ? width : (align & 8) != 0 ? 0 : width / 2); }
    /** getY(align) */
    public float b(int align) { return y + ((align & 2) != 0 ? height : (align & 4) != 0 ? 0 : height / 2); }
    /** setPosition */
    public void a(float x, float y) { this.x = x; this.y = y; }
    /** setPosition(x, y, align) */
    public void a(float x, float y, int align) {
        a(x - (a(align) - this.x), y - (b(align) - this.y));
    }
    /** setSize */
    public void c(float w, float h) { width = w; height = h; }
    /** prefWidth (layout) */
    public float K() { return width; }
    /** prefHeight (layout) */
    public float L() { return height; }

    /** setOrigin */
    public void d(float ox, float oy) { originX = ox; originY = oy; }
    /** setOrigin(align) */
    public void c(int align) { d(a(align) - x, b(align) - y); }
    public float r() { return originX; }
    public float s() { return originY; }
    public float t() { return scaleX; }
    public float u() { return scaleY; }
    public float v() { return rotation; }
    /** setScale */
    public void f(float s) { scaleX = scaleY = s; }
    /** setScale(x, y) */
    public void e(float sx, float sy) { scaleX = sx; scaleY = sy; }
    /** setScaleX */
    public void e(float sx) { scaleX = sx; }
    /** setRotation */
    public void g(float degrees) { rotation = degrees; }

    /** getColor (alpha is w().a) */
    public Color w() { return color; }
    /** setColor */
    public void b(float r, float g, float b, float a) { color.r = r; color.g = g; color.b = b; color.a = a; }
    /** setColor (copies) */
    public void a(Color c) { b(c.r, c.g, c.b, c.a); }

    /** hit: this actor when the local point is inside it */
    public b_2 a(float x, float y, boolean touchable) {
        // The touchable argument is ignored; libGDX returns null for a non-touchable actor when it
        // is true.
        return visible && x >= 0 && x < width && y >= 0 && y < height ? this : null;
    }

    /** Turns a point in the parent's coordinates into this actor's (in place). */
    void parentToLocal(float[] p) {
        float px = p[0] - x - originX, py = p[1] - y - originY;
        if (rotation != 0) {
            double r = Math.toRadians(-rotation);
            float cos = (float) Math.cos(r), sin = (float) Math.sin(r);
            float t = px * cos - py * sin;
            py = px * sin + py * cos;
            px = t;
        }
        p[0] = px / scaleX + originX;
        p[1] = py / scaleY + originY;
    }

    /** stageToLocalCoordinates (in place) */
    void stageToLocal(float[] p) {
        if (parent != null) parent.stageToLocal(p);
        parentToLocal(p);
    }
}
