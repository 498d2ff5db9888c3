/*
 * Plays a sound only while Preferences.isSoundEnabled holds, checking the setting on every play;
 * the static Sound fields must be set before playing, or play throws NullPointerException.
 */
package com.lanvivik.onetouch.liner.util;

import com.badlogic.gdx.audio.Sound;

/** The game's sounds, played only while sound is on (GameLogic loads them). */
public class SoundPlayer {
    public static Sound clickSound, undoSound, hintSound;

    public static void playClick() {
        play(clickSound);
    }

    public static void play(Sound sound) {
        if (Preferences.isSoundEnabled()) sound.play();
    }
}
