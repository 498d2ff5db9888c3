// Stand-in for the engine: Color.
package com.badlogic.gdx.graphics;

public class Color {
    public static final Color BLACK = new Color(0, 0, 0, 1);
    public static final Color WHITE = new Color(1, 1, 1, 1);
    public float r, g, b, a;

    public Color() {
    }

    public Color(float r, float g, float b, float a) {
        this.r = r; this.g = g; this.b = b; this.a = a;
        clamp();
    }

    public Color(Color c) {
        this(c.r, c.g, c.b, c.a);
    }

    /** From an rgba8888 int. */
    public Color(int rgba) {
        this(((rgba >>> 24) & 0xff) / 255f, ((rgba >>> 16) & 0xff) / 255f, ((rgba >>> 8) & 0xff) / 255f, (rgba & 0xff) / 255f);
    }

    /** add */
    public Color b(float r, float g, float b, float a) {
        this.r += r; this.g += g; this.b += b; this.a += a;
        return clamp();
    }

    private Color clamp() {
        r = Math.max(0, Math.min(1, r)); g = Math.max(0, Math.min(1, g));
        b = Math.max(0, Math.min(1, b)); a = Math.max(0, Math.min(1, a));
        return this;
    }

    public float toFloatBits() {
        int abgr = ((int) (255 * a) << 24) | ((int) (255 * b) << 16) | ((int) (255 * g) << 8) | (int) (255 * r);
        return Float.intBitsToFloat(abgr & 0xfeffffff);
    }
}
