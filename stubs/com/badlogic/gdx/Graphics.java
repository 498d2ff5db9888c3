// Stand-in for the engine: Graphics (screen size in pixels, pixels per inch, frame delta).
package com.badlogic.gdx;

public class Graphics {
    public int width, height;
    public float ppiX = 160, ppiY = 160, density = 1, delta;

    public int b() { return width; }
    public int c() { return height; }
    public float f() { return delta; }
    public float g() { return ppiX; }
    public float h() { return ppiY; }
    public float getDensity() { return density; }
}
