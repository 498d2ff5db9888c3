// Stand-in for the engine: Gdx under its single-letter name.
package com.badlogic.gdx;

public class f_2 extends Gdx {
}
