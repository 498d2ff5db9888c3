// Stand-in for the engine: BitmapFont (plain glyph metrics from a .fnt text file; draws nothing).
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BitmapFont {
    private final HashMap<Integer, Integer> advances = new HashMap<>();
    private float lineHeight = 32, defaultAdvance = 16;

    /**
     * Unlike libGDX, which loads its bundled default font here, this font has no glyphs: line
     * height 32 and each character 16 wide.
     */
    public BitmapFont() {
    }

    public BitmapFont(FileHandle fontFile) {
        for (String line : fontFile.readString().split("\r?\n")) {
            if (line.startsWith("common")) lineHeight = field(line, "lineHeight");
            else if (line.startsWith("char ")) advances.put((int) field(line, "id"), (int) field(line, "xadvance"));
        }
        if (!advances.isEmpty()) defaultAdvance = advances.values().iterator().next();
    }

    private static float field(String line, String key) {
        Matcher m = Pattern.compile("\\b" + key + "=(-?\\d+)").matcher(line);
        return m.find() ? Integer.parseInt(m.group(1)) : 0;
    }

    public float getLineHeight() { return lineHeight; }

    /** Width of one line of text at scale 1. */
    public float width(CharSequence text) {
        float w = 0;
        for (int i = 0; i < text.length(); i++) {
            Integer a = advances.get((int) text.charAt(i));
            w += a != null ? a : defaultAdvance;
        }
        return w;
    }

    public void dispose() {}
}
