// Stand-in for the engine: scene2d WidgetGroup.
package com.badlogic.gdx.f.a.b;

import com.badlogic.gdx.f.a.e;

public class n extends e {
    /** pack: size to the preferred size, then lay out */
    public void W() {
        c(K(), L());
        j_();
    }

    /** layout */
    public void j_() {}
}
