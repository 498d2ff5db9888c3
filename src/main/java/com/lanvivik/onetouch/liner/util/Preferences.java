/*
 * Static access to the engine preferences named "liner". Numbers of every width are stored and
 * read as long, and the int and long aliases all end in putLong or getLong. Absent keys read as
 * fixed defaults. The constructor must run once before any static call, because it sets the shared
 * prefs field.
 */
package com.lanvivik.onetouch.liner.util;

import com.badlogic.gdx.Gdx;

/** The game's stored values over the engine's preferences: every number is one long. */
public class Preferences {
    /**
     * Null until the constructor runs; any static call before that throws NullPointerException.
     */
    private static com.badlogic.gdx.Preferences prefs;

    public Preferences() {
        // Each construction fetches the store again. Tests write to SharedPreferences named
        // "liner" before launching, so this name has to stay the same.
        prefs = Gdx.app.getPreferences("liner");
    }

    public static boolean contains(String key) { return prefs.contains(key); }

    /** Absent strings read "". */
    public static String getString(String key) { return prefs.getString(key, ""); }
    public static void putString(String key, String value) { prefs.putString(key, value); }

    /** Absent booleans read false. */
    public static boolean getBoolean(String key) { return prefs.getBoolean(key, false); }
    public static void putBoolean(String key, boolean value) { prefs.putBoolean(key, value); }

    /** Absent numbers read -1. */
    public static long getLong(String key) { return prefs.getLong(key, -1); }
    public static void putLong(String key, long value) { prefs.putLong(key, value); }

    /**
     * These aliases add no behaviour: getNumber and getValue read longs, and the int puts widen to
     * long, so putInt("k", 3) reads back as 3L.
     */
    public static long getNumber(String key) { return getLong(key); }
    public static long getValue(String key) { return getLong(key); }
    public static void putInt(String key, int value) { putLong(key, value); }
    public static void putInteger(String key, int value) { putLong(key, value); }
    public static void putNumber(String key, long value) { putLong(key, value); }
    public static void putValue(String key, long value) { putLong(key, value); }
    public static void putValue(String key, boolean value) { putBoolean(key, value); }

    /** Sound is on until switched off. */
    public static boolean isSoundEnabled() { return !contains("sound") || getBoolean("sound"); }
    public static void setSoundEnabled(boolean on) { putBoolean("sound", on); }
}
