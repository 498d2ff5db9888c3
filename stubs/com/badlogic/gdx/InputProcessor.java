// Stand-in for the engine: InputProcessor (screen pixels, y down from the top as the view gives them).
package com.badlogic.gdx;

public interface InputProcessor {
    boolean keyDown(int keycode);
    boolean touchDown(int x, int y, int pointer, int button);
    boolean touchDragged(int x, int y, int pointer);
    boolean touchUp(int x, int y, int pointer, int button);
}
