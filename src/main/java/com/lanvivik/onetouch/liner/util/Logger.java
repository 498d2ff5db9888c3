/*
 * Small static helpers shared by the game. log writes to Android's log under "OneTouch". random
 * hands out one shared Random. scaled converts dp to pixels with the screen density. grabScreen
 * and scale read and resize pixmaps, treating pixel data as four bytes per pixel stored row by
 * row.
 */
package com.lanvivik.onetouch.liner.util;

import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;

import java.util.Random;

/** Logging, the game's random source, density scaling and screen grabs. */
public class Logger {
    private static final String TAG = "OneTouch";
    /**
     * One unseeded Random for the whole game, so sequences differ from run to run and every caller
     * draws from the same stream.
     */
    private static final Random random = new Random();

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static Random random() {
        return random;
    }

    /** Density-independent pixels to screen pixels. */
    public static float scaled(float dp) {
        // With a density of 2, 10 dp gives 20 pixels.
        return dp * Gdx.graphics.getDensity();
    }

    /** The screen's pixels in the rectangle; flip turns the rows upside down. */
    public static Pixmap grabScreen(int x, int y, int w, int h, boolean flip) {
        Pixmap p = com.badlogic.gdx.utils.ScreenUtils.getFrameBufferPixmap(x, y, w, h);
        if (flip) {
            // row holds one row of w pixels at four bytes each and serves as the swap buffer.
            byte[] px = p.getPixels(), row = new byte[w * 4];
            // Rows are swapped in pairs from the outside in until i meets j. For h = 5 this swaps
            // 0 with 4 and 1 with 3, and middle row 2 stays.
            for (int i = 0, j = h - 1; i < j; i++, j--) {
                System.arraycopy(px, i * row.length, row, 0, row.length);
                System.arraycopy(px, j * row.length, px, i * row.length, row.length);
                System.arraycopy(row, 0, px, j * row.length, row.length);
            }
        }
        return p;
    }

    /** A copy of the pixmap resized to w x h (nearest pixel); the source is disposed. */
    public static Pixmap scale(int w, int h, Pixmap src) {
        Pixmap out = new Pixmap(w, h);
        byte[] s = src.getPixels(), d = out.getPixels();
        int sw = src.getWidth(), sh = src.getHeight();
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++)
                System.arraycopy(s, ((y * sh / h) * sw + x * sw / w) * 4, d, (y * w + x) * 4, 4);
        src.c();
        return out;
    }
}
