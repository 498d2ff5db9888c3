// Stand-in for the engine: Input (catch back key, input processor).
package com.badlogic.gdx;

public class Input {
    public static final int BACK = 4;
    public boolean catchBack;
    private InputProcessor processor;

    /** setCatchBackKey */
    public void a(boolean catchBack) { this.catchBack = catchBack; }
    public void setInputProcessor(InputProcessor p) { processor = p; }
    public InputProcessor getInputProcessor() { return processor; }
}
