// Stand-in for the engine: scene2d Table (children in rows, top to bottom).
package com.badlogic.gdx.f.a.b;

import com.badlogic.gdx.f.a.b_2;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.TreeMap;
import java.util.function.Function;

public class l extends n {
    private final IdentityHashMap<b_2, Integer> rowOf = new IdentityHashMap<>();
    private int row;
    private boolean left;
    private float padTop, padBottom;

    /** left: rows start at the left edge (else centred) */
    public l I() { left = true; return this; }
    /** padTop */
    public l k(float pad) { padTop = pad; return this; }
    /** padBottom */
    public l j(float pad) { padBottom = pad; return this; }
    /** row: later children go to a new row */
    public l J() { row++; return this; }

    /** add to the current row */
    @Override
    public void b(b_2 actor) {
        // Puts the actor in the current row; in libGDX, addActor on a Table adds no cell, so
        // layout leaves the actor alone.
        super.b(actor);
        rowOf.put(actor, row);
    }

    private TreeMap<Integer, ArrayList<b_2>> rows() {
        TreeMap<Integer, ArrayList<b_2>> rows = new TreeMap<>();
        for (int i = 0; i < E().b; i++) {
            b_2 c = E().a(i);
            Integer r = rowOf.get(c);
            rows.computeIfAbsent(r == null ? 0 : r, new Function<Integer, ArrayList<b_2>>() {
                @Override
                public ArrayList<b_2> apply(Integer k) {
                    return new ArrayList<>();
                }
            }).add(c);
        }
        return rows;
    }

    @Override
    public float K() {
        float w = 0;
        for (ArrayList<b_2> r : rows().values()) {
            float rw = 0;
            for (b_2 c : r) rw += c.K();
            w = Math.max(w, rw);
        }
        return w;
    }

    @Override
    public float L() {
        float h = padTop + padBottom;
        for (ArrayList<b_2> r : rows().values()) {
            float rh = 0;
            for (b_2 c : r) rh = Math.max(rh, c.L());
            h += rh;
        }
        return h;
    }

    @Override
    public void j_() {
        float top = n() - padTop;
        for (ArrayList<b_2> r : rows().values()) {
            float rh = 0, rw = 0;
            for (b_2 c : r) {
                c.c(c.K(), c.L());
                rh = Math.max(rh, c.n());
                rw += c.m();
            }
            // Each row is placed on its own, so cells do not line up in columns as they do in
            // libGDX's Table.
            float x = left ? 0 : (m() - rw) / 2;
            for (b_2 c : r) {
                c.a(x, top - rh);
                x += c.m();
            }
            top -= rh;
        }
    }
}
