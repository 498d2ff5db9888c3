// Stand-in for the engine: TextureAtlas (reads the atlas text file; page images are not loaded).
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import java.util.HashMap;

public class TextureAtlas {
    private final HashMap<String, l> regions = new HashMap<>();

    public TextureAtlas(FileHandle packFile) {
        String name = null;
        boolean page = true;                        // a name line after a blank line names a page
        int[] xy = {0, 0}, size = {0, 0};
        for (String raw : packFile.readString().split("\r?\n")) {
            String line = raw.trim();
            if (line.isEmpty() || !line.contains(":")) {
                put(name, xy, size);
                name = line.isEmpty() || page ? null : line;
                page = line.isEmpty();
                xy = new int[]{0, 0};
                size = new int[]{0, 0};
            } else if (name != null) {
                String key = line.substring(0, line.indexOf(':')).trim();
                String[] v = line.substring(line.indexOf(':') + 1).split(",");
                if (key.equals("xy")) xy = new int[]{num(v[0]), num(v[1])};
                else if (key.equals("size")) size = new int[]{num(v[0]), num(v[1])};
                else if (key.equals("bounds")) { xy = new int[]{num(v[0]), num(v[1])}; size = new int[]{num(v[2]), num(v[3])}; }
            } else {
                page = false;
            }
        }
        put(name, xy, size);
    }

    private static int num(String s) { return Integer.parseInt(s.trim()); }

    private void put(String name, int[] xy, int[] size) {
        // Each region gets a new blank texture of its own size, while in libGDX all regions of a
        // page share that page's loaded texture.
        if (name != null && !regions.containsKey(name))
            regions.put(name, new l(new Texture(size[0], size[1]), xy[0], xy[1], size[0], size[1]));
    }

    /** findRegion (null when absent) */
    public l b(String name) { return regions.get(name); }
}
