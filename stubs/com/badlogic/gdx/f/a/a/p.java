// Stand-in for the engine: scene2d SequenceAction.
package com.badlogic.gdx.f.a.a;

public class p extends o {
    private int index;

    @Override
    public boolean a(float delta) {
        if (index < actions.b && actions.a(index).a(delta)) index++;
        return index >= actions.b;
    }

    @Override
    public void b() {
        super.b();
        index = 0;
    }
}
