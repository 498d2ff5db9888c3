// Stand-in for the engine: AssetManager (loads queued assets from the shipped files when updated).
package com.badlogic.gdx.a;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class e_2 {
    private final LinkedHashMap<String, Class<?>> queue = new LinkedHashMap<>();
    private final HashMap<String, Object> loaded = new HashMap<>();

    /** Queues a file: any type with a constructor taking a FileHandle (TextureAtlas, Texture, BitmapFont, ParticleEffect). */
    public <T> void load(String path, Class<T> type) {
        if (!loaded.containsKey(path)) queue.put(path, type);
    }

    /** update: loads what is queued; true when everything is loaded */
    public boolean a() {
        // Loads every queued asset in this one call and always returns true; libGDX loads step by
        // step and returns false until done.
        for (String path : queue.keySet().toArray(new String[0])) {
            try {
                loaded.put(path, queue.get(path).getConstructor(FileHandle.class).newInstance(Gdx.files.internal(path)));
            } catch (Exception e) {
                throw new RuntimeException("cannot load asset " + path, e.getCause() != null ? e.getCause() : e);
            }
            queue.remove(path);
        }
        return true;
    }

    /** get */
    public <T> T a(String path, Class<T> type) {
        Object v = loaded.get(path);
        if (v == null) throw new IllegalStateException("Asset not loaded: " + path);
        return type.cast(v);
    }

    /** isLoaded */
    public boolean c(String path) { return loaded.containsKey(path); }

    /** unload */
    public void b(String path) {
        loaded.remove(path);
        queue.remove(path);
    }
}
