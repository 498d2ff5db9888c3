// Stand-in for the engine: ParticleEffect (no particles: runs for the duration its file gives).
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;

public class ParticleEffect {
    protected float duration = 1000;   // ms
    private float time = -1, x, y;

    public ParticleEffect() {
    }

    public ParticleEffect(ParticleEffect other) {
        duration = other.duration;
    }

    public ParticleEffect(FileHandle effectFile) {
        String[] lines = effectFile.readString().split("\r?\n");
        for (int i = 0; i + 1 < lines.length; i++)
            if (lines[i].trim().equals("- Duration -") && lines[i + 1].contains("lowMin:"))
                duration = Float.parseFloat(lines[i + 1].substring(lines[i + 1].indexOf(':') + 1).trim());
    }

    /** start */
    public void a() { time = 0; }
    /** setPosition */
    public void a(float x, float y) { this.x = x; this.y = y; }
    /** draw, advancing the effect by delta seconds */
    public void a(a_2 batch, float delta) { if (time >= 0) time += delta * 1000; }
    /** isComplete */
    public boolean e() { return time >= duration; }
    /** stops the effect (it is complete from now on) */
    public void h() { time = duration; }
    public void dispose() {}
}
