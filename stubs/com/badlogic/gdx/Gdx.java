// Stand-in for the engine: the Gdx globals, under their readable and single-letter names (set together by the backend).
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL20;

public class Gdx {
    public static Application a, app;
    public static Graphics b, graphics;
    public static Input d, input;
    public static Files e, files;
    public static Net f, net;
    public static GL20 g, gl;
}
