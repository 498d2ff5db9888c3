// Stand-in for the engine: ParticleEffectPool.
package com.badlogic.gdx.graphics.g2d;

/**
 * Never reuses effects, unlike libGDX's pool.
 */
public class g {
    private final ParticleEffect effect;

    public g(ParticleEffect effect, int initialCapacity, int max) {
        this.effect = effect;
    }

    /** obtain */
    public a_2 c() { return new a_2(effect); }

    /** PooledEffect */
    public static class a_2 extends ParticleEffect {
        a_2(ParticleEffect effect) { super(effect); }
    }
}
