// Stand-in for the engine: scene2d Actions under its readable name.
package com.badlogic.gdx.scenes.scene2d.actions;

public class Actions extends com.badlogic.gdx.f.a.a.a_2 {
}
