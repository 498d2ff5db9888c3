// Stand-in for the engine: scene2d Group.
package com.badlogic.gdx.f.a;

import com.badlogic.gdx.utils.Array;

public class e extends b_2 {
    final Array<b_2> children = new Array<>();
    boolean transform = true;

    /** getChildren */
    public Array<b_2> E() { return children; }

    /** addActor */
    public void b(b_2 actor) {
        if (actor.parent != null) actor.parent.removeActor(actor);
        children.a(actor);
        actor.parent = this;
    }

    boolean removeActor(b_2 actor) {
        if (!children.c(actor)) return false;
        actor.parent = null;
        return true;
    }

    /** setTransform */
    public void c(boolean transform) { this.transform = transform; }

    @Override
    public void a(float delta) {
        super.a(delta);
        Object[] kids = snapshot();
        for (Object k : kids) ((b_2) k).a(delta);
    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.a_2 batch, float parentAlpha) {
        // Children draw at their own x and y with no offset, rotation or scale from this group;
        // libGDX applies the group's transform or offset.
        for (Object k : snapshot()) if (((b_2) k).visible) ((b_2) k).a(batch, parentAlpha * w().a);
    }

    private Object[] snapshot() {
        Object[] kids = new Object[children.b];
        for (int i = 0; i < kids.length; i++) kids[i] = children.a(i);
        return kids;
    }

    @Override
    public b_2 a(float x, float y, boolean touchable) {
        if (!visible) return null;
        float[] p = new float[2];
        for (int i = children.b - 1; i >= 0; i--) {
            b_2 child = children.a(i);
            p[0] = x;
            p[1] = y;
            child.parentToLocal(p);
            b_2 hit = child.a(p[0], p[1], touchable);
            if (hit != null) return hit;
        }
        return super.a(x, y, touchable);
    }
}
