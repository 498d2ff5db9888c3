// Stand-in for the engine: Interpolation.
package com.badlogic.gdx.math;

public abstract class d_2 {
    /** linear */
    public static final d_2 a = new d_2() { public float a(float t) { return t; } };
    /** fade (smoothstep) */
    public static final d_2 h = new d_2() { public float a(float t) { return t * t * (3 - 2 * t); } };
    /** pow2Out */
    public static final d_2 E = new d_2() { public float a(float t) { return 1 - (1 - t) * (1 - t); } };
    /** swingOut */
    public static final d_2 F = new d_2() { public float a(float t) { t -= 1; return t * t * (3 * t + 2) + 1; } };
    /** sineOut */
    public static final d_2 G = new d_2() { public float a(float t) { return (float) Math.sin(t * Math.PI / 2); } };

    /** apply(alpha) */
    public abstract float a(float t);

    /** apply(start, end, alpha) */
    public float a(float start, float end, float t) {
        return start + (end - start) * a(t);
    }
}
