// Stand-in for the engine: ShapeRenderer under its single-letter name.
package com.badlogic.gdx.graphics.glutils;

public class r extends ShapeRenderer {
}
