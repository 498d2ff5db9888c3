// Stand-in for the engine: Interpolation.
package com.badlogic.gdx.math;

/**
 * fade here gives t²(3 − 2t), while libGDX's fade is the quintic t³(6t² − 15t + 10).
 */
public abstract class Interpolation {
    public static final Interpolation linear = new Interpolation() { public float apply(float t) { return t; } };
    /** smoothstep */
    public static final Interpolation fade = new Interpolation() { public float apply(float t) { return t * t * (3 - 2 * t); } };
    public static final Interpolation pow2Out = new Interpolation() { public float apply(float t) { return 1 - (1 - t) * (1 - t); } };
    public static final Interpolation swingOut = new Interpolation() { public float apply(float t) { t -= 1; return t * t * (3 * t + 2) + 1; } };
    public static final Interpolation sineOut = new Interpolation() { public float apply(float t) { return (float) Math.sin(t * Math.PI / 2); } };

    public abstract float apply(float t);

    public float apply(float start, float end, float t) {
        return start + (end - start) * apply(t);
    }
}
