// Stand-in for the engine: an asset loader, only its nested parameters type is named (as a field type).
package com.badlogic.gdx.a.a;

public class o {
    public static class a_2 {
    }
}
