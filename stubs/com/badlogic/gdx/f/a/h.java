// Stand-in for the engine: scene2d Stage (world of the given size stretched over the screen; touches reach the top-most actor's listeners).
package com.badlogic.gdx.f.a;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import java.util.ArrayList;

public class h implements InputProcessor {
    private final float worldWidth, worldHeight;
    private final e root = new e();
    private final com.badlogic.gdx.graphics.g2d.a_2 batch = new com.badlogic.gdx.graphics.g2d.a_2();
    private final ArrayList<Object[]> focus = new ArrayList<>();   // {listener, listener actor, pointer}

    public h(float worldWidth, float worldHeight) {
        this.worldWidth = worldWidth;
        this.worldHeight = worldHeight;
    }

    /** act */
    public void a(float delta) { root.a(delta); }
    /** draw */
    public void a() { root.a(batch, 1); }
    /** addActor */
    public void b(b_2 actor) { root.b(actor); }
    /** addListener (hears every touch on the stage) */
    public boolean a(g listener) { return root.a(listener); }
    /** hit at stage coordinates */
    public b_2 a(float x, float y, boolean touchable) { return root.a(x, y, touchable); }

    private float[] toStage(int sx, int sy) {
        float w = Gdx.graphics != null ? Gdx.graphics.b() : worldWidth, hgt = Gdx.graphics != null ? Gdx.graphics.c() : worldHeight;
        return new float[]{sx * worldWidth / w, (hgt - sy) * worldHeight / hgt};
    }

    private static f_2 event(b_2 listenerActor) {
        f_2 ev = new f_2();
        ev.listenerActor = listenerActor;
        return ev;
    }

    private static float[] local(b_2 actor, float[] p) {
        float[] l = {p[0], p[1]};
        actor.stageToLocal(l);
        return l;
    }

    @Override
    public boolean touchDown(int sx, int sy, int pointer, int button) {
        float[] p = toStage(sx, sy);
        b_2 target = root.a(p[0], p[1], true);
        if (target == null) target = root;
        boolean handled = false;
        for (b_2 a = target; a != null; a = a.parent) {
            for (Object o : snapshot(a)) {
                float[] l = local(a, p);
                if (((g) o).a(event(a), l[0], l[1], pointer, button)) {
                    focus.add(new Object[]{o, a, pointer});
                    handled = true;
                }
            }
        }
        return handled;
    }

    @Override
    public boolean touchDragged(int sx, int sy, int pointer) {
        float[] p = toStage(sx, sy);
        for (Object[] f : new ArrayList<>(focus)) {
            if ((Integer) f[2] != pointer) continue;
            float[] l = local((b_2) f[1], p);
            ((g) f[0]).a(event((b_2) f[1]), l[0], l[1], pointer);
        }
        // Always reports handled; libGDX returns false when no listener holds focus for the touch.
        return true;
    }

    @Override
    public boolean touchUp(int sx, int sy, int pointer, int button) {
        float[] p = toStage(sx, sy);
        for (Object[] f : new ArrayList<>(focus)) {
            if ((Integer) f[2] != pointer) continue;
            focus.remove(f);
            float[] l = local((b_2) f[1], p);
            ((g) f[0]).b(event((b_2) f[1]), l[0], l[1], pointer, button);
        }
        return true;
    }

    @Override
    public boolean keyDown(int keycode) {
        boolean handled = false;
        for (Object o : snapshot(root)) handled |= ((g) o).keyDown(event(root), keycode);
        return handled;
    }

    private static Object[] snapshot(b_2 a) {
        Object[] l = new Object[a.listeners.b];
        for (int i = 0; i < l.length; i++) l[i] = a.listeners.a(i);
        return l;
    }
}
