// Stand-in for the engine: Color (fields I J K L = r g b a).
package com.badlogic.gdx.graphics;

public class Color {
    public static final Color b = new Color(0, 0, 0, 1);   // black
    public static final Color c = new Color(1, 1, 1, 1);   // white
    public float I, J, K, L;

    public Color() {
    }

    public Color(float r, float g, float b, float a) {
        I = r; J = g; K = b; L = a;
        clamp();
    }

    public Color(Color c) {
        this(c.I, c.J, c.K, c.L);
    }

    /** From an rgba8888 int. */
    public Color(int rgba) {
        this(((rgba >>> 24) & 0xff) / 255f, ((rgba >>> 16) & 0xff) / 255f, ((rgba >>> 8) & 0xff) / 255f, (rgba & 0xff) / 255f);
    }

    /** add */
    public Color b(float r, float g, float b, float a) {
        I += r; J += g; K += b; L += a;
        return clamp();
    }

    private Color clamp() {
        I = Math.max(0, Math.min(1, I)); J = Math.max(0, Math.min(1, J));
        K = Math.max(0, Math.min(1, K)); L = Math.max(0, Math.min(1, L));
        return this;
    }

    public float toFloatBits() {
        int abgr = ((int) (255 * L) << 24) | ((int) (255 * K) << 16) | ((int) (255 * J) << 8) | (int) (255 * I);
        return Float.intBitsToFloat(abgr & 0xfeffffff);
    }
}
