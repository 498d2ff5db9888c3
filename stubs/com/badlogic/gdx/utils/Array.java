// Stand-in for the engine: Array (field b = size).
package com.badlogic.gdx.utils;

import java.util.Arrays;
import java.util.Comparator;

public class Array<T> {
    private Object[] items;
    public int b;   // size

    public Array() {
        this(16);
    }

    public Array(int capacity) {
        items = new Object[Math.max(capacity, 1)];
    }

    /** add */
    public void a(T value) {
        if (b == items.length) items = Arrays.copyOf(items, b * 2);
        items[b++] = value;
    }

    /** get */
    @SuppressWarnings("unchecked")
    public T a(int index) {
        if (index < 0 || index >= b) throw new IndexOutOfBoundsException("index " + index + ", size " + b);
        return (T) items[index];
    }

    /** removeIndex */
    public T b(int index) {
        T v = a(index);
        System.arraycopy(items, index + 1, items, index, --b - index);
        items[b] = null;
        return v;
    }

    /** removeValue (identity) */
    public boolean c(T value) {
        for (int i = 0; i < b; i++) if (items[i] == value) { b(i); return true; }
        return false;
    }

    /** clear */
    public void d() {
        Arrays.fill(items, 0, b, null);
        b = 0;
    }

    /** sort */
    @SuppressWarnings("unchecked")
    public void a(Comparator<? super T> c) {
        Arrays.sort((T[]) items, 0, b, c);
    }
}
