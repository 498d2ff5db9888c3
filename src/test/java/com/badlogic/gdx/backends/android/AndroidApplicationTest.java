package com.badlogic.gdx.backends.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.b_2;
import com.badlogic.gdx.f.a.f_2;
import com.badlogic.gdx.f.a.h;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.l;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AndroidApplicationTest {
    static int clicks, frames;

    /** A game with one button at (10, 20), 100 x 50, on a stage the size of the screen. */
    public static class Game extends AndroidApplication implements b_2 {
        @Override
        protected void onCreate(android.os.Bundle state) {
            super.onCreate(state);
            initialize(this);
        }

        public void a() {
            h stage = new h(Gdx.graphics.b(), Gdx.graphics.c());
            com.badlogic.gdx.f.a.b.a_2.a_3 style = new com.badlogic.gdx.f.a.b.a_2.a_3();
            style.a = new com.badlogic.gdx.f.a.c.k(new l(new Texture(100, 50)));
            com.badlogic.gdx.f.a.b.a_2 button = new com.badlogic.gdx.f.a.b.a_2(style);
            button.a(10, 20);
            button.a(new com.badlogic.gdx.f.a.c.d_2() {
                @Override
                public void b(f_2 event, float x, float y) {
                    clicks++;
                }
            });
            stage.b(button);
            Gdx.input.setInputProcessor(stage);
        }

        public void a(int w, int h) {}
        public void b() { frames++; }
        public void c() {}
        public void d() {}
        public void e() {}
    }

    private static void touch(ViewGroup content, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
        content.getChildAt(0).dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void aTouchOnAButtonReachesItsClickListenerThroughTheStage() {
        Game game = Robolectric.buildActivity(Game.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        ViewGroup content = game.findViewById(android.R.id.content);
        int height = Gdx.graphics.c();

        touch(content, MotionEvent.ACTION_DOWN, 50, height - 40);     // stage (50, 40): on the button
        touch(content, MotionEvent.ACTION_UP, 52, height - 42);
        assertEquals(1, clicks);

        touch(content, MotionEvent.ACTION_DOWN, 50, height - 100);    // stage (50, 100): above it
        touch(content, MotionEvent.ACTION_UP, 50, height - 100);
        touch(content, MotionEvent.ACTION_DOWN, 50, height - 40);     // pressed on it, released off it
        touch(content, MotionEvent.ACTION_UP, 300, height - 300);
        assertEquals(1, clicks);
        assertEquals(true, frames > 1);
    }
}
