// Stand-in for the engine: TextureRegion.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class l {
    public final Texture texture;
    public final int x, y, width, height;

    public l(Texture texture) {
        this(texture, 0, 0, texture.getWidth(), texture.getHeight());
    }

    public l(Texture texture, int x, int y, int width, int height) {
        this.texture = texture;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /** getRegionWidth */
    public int d() { return width; }
    /** getRegionHeight */
    public int e() { return height; }
}
