// Stand-in for the engine: PixmapIO (writes a pixmap's size and bytes to a file).
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.files.FileHandle;
import java.nio.ByteBuffer;

public class PixmapIO {
    /** writeCIM */
    public static void a(FileHandle file, Pixmap p) {
        byte[] px = p.getPixels();
        file.writeBytes(ByteBuffer.allocate(8 + px.length).putInt(p.getWidth()).putInt(p.getHeight()).put(px).array(), false);
    }
}
