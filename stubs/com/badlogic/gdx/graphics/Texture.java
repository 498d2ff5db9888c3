// Stand-in for the engine: Texture (no GPU: keeps the image size read from the PNG header).
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.files.FileHandle;
import java.io.DataInputStream;
import java.io.InputStream;

public class Texture {
    private int width, height;

    public Texture(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public Texture(FileHandle file) {
        try (InputStream in = file.read()) {
            DataInputStream d = new DataInputStream(in);
            d.skipBytes(16);                    // PNG signature and IHDR chunk head
            width = d.readInt();
            height = d.readInt();
        } catch (Exception e) {
            throw new RuntimeException("cannot load texture " + file.path(), e);
        }
    }

    public int getWidth() { return width; }
    public int getHeight() { return height; }
}
