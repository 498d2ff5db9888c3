// Stand-in for the engine: ScreenUtils (no renderer: a screen grab is a blank pixmap of the asked size).
package com.badlogic.gdx.utils;

import com.badlogic.gdx.graphics.Pixmap;

public class ScreenUtils {
    public static Pixmap getFrameBufferPixmap(int x, int y, int w, int h) {
        return new Pixmap(w, h);
    }
}
