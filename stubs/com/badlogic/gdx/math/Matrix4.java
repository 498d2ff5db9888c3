// Stand-in for the engine: Matrix4 (no renderer: carries nothing).
package com.badlogic.gdx.math;

public class Matrix4 {
}
