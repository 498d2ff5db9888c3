// Stand-in for the engine: Sound (loaded from its file; the audio device plays nothing).
package com.badlogic.gdx.audio;

import com.badlogic.gdx.files.FileHandle;

public class Sound {
    private final byte[] data;
    /**
     * No audio plays; play only counts ids.
     */
    private long played;

    public Sound(FileHandle file) {
        data = file.readBytes();
    }

    /** Plays the sound once; returns its play id. */
    public long play() { return ++played; }

    public void dispose() {}
}
