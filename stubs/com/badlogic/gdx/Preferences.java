// Stand-in for the engine: Preferences kept on Android's SharedPreferences (each put is saved at once).
package com.badlogic.gdx;

import android.content.SharedPreferences;

public class Preferences {
    private final SharedPreferences p;

    Preferences(SharedPreferences p) {
        this.p = p;
    }

    public String getString(String key, String def) { return p.getString(key, def); }
    public long getLong(String key, long def) { return p.getLong(key, def); }
    public boolean getBoolean(String key, boolean def) { return p.getBoolean(key, def); }
    public boolean contains(String key) { return p.contains(key); }
    /**
     * Each put is applied to SharedPreferences at once; libGDX keeps puts pending until flush(),
     * which this stub lacks.
     */
    public void putString(String key, String v) { p.edit().putString(key, v).apply(); }
    public void putLong(String key, long v) { p.edit().putLong(key, v).apply(); }
    public void putBoolean(String key, boolean v) { p.edit().putBoolean(key, v).apply(); }
}
