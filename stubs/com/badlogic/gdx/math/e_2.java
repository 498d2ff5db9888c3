// Stand-in for the engine: MathUtils.
package com.badlogic.gdx.math;

public class e_2 {
    /** isPowerOfTwo */
    public static boolean c(int v) {
        return v != 0 && (v & (v - 1)) == 0;
    }
}
