// Stand-in for the engine: Pixmap (RGBA bytes; a screen grab is a blank pixmap).
package com.badlogic.gdx.graphics;

public class Pixmap {
    private final int width, height;
    private byte[] pixels;

    public Pixmap(int width, int height) {
        this.width = width;
        this.height = height;
        pixels = new byte[width * height * 4];
    }

    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public byte[] getPixels() { return pixels; }

    /** dispose */
    public void c() { pixels = new byte[0]; }
}
