// Stand-in for the engine's Android backend: an Activity that runs an ApplicationListener on the main looper.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.b_2;
import com.badlogic.gdx.graphics.GL20;

public class AndroidApplication extends Activity {
    private static final long FRAME_MS = 16;
    private b_2 listener;
    private Application app;
    private Graphics graphics;
    private Input input;
    private Files files;
    private Net net;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running, firstResume = true;
    private long lastFrame;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            setGlobals();
            app.runPosted();
            long now = SystemClock.uptimeMillis();
            graphics.delta = (now - lastFrame) / 1000f;
            lastFrame = now;
            listener.b();
            // The next frame runs 16 ms after this one ends, on the main thread; libGDX renders on
            // its own GL thread paced by the display.
            handler.postDelayed(this, FRAME_MS);
        }
    };

    protected void initialize(b_2 listener) {
        this.listener = listener;
        app = new Application(this);
        graphics = new Graphics();
        input = new Input();
        files = new Files(this);
        net = new Net(this);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        graphics.width = dm.widthPixels;
        graphics.height = dm.heightPixels;
        graphics.ppiX = dm.xdpi;
        graphics.ppiY = dm.ydpi;
        graphics.density = dm.density;
        View view = new View(this) {
            @Override
            public boolean onTouchEvent(MotionEvent e) {
                touch(e);
                return true;
            }

            @Override
            protected void onSizeChanged(int w, int h, int oldw, int oldh) {
                if (w > 0 && h > 0 && (w != graphics.width || h != graphics.height)) {
                    graphics.width = w;
                    graphics.height = h;
                    AndroidApplication.this.listener.a(w, h);
                }
            }
        };
        view.setFocusableInTouchMode(true);
        setContentView(view);
        setGlobals();
        listener.a();
        listener.a(graphics.width, graphics.height);
        start();
    }

    /** Points the engine's globals at this activity's parts. */
    private void setGlobals() {
        Gdx.app = app;
        Gdx.graphics = graphics;
        Gdx.input = input;
        Gdx.files = files;
        Gdx.net = net;
        if (Gdx.gl == null) Gdx.gl = new GL20();
    }

    private void start() {
        if (running) return;
        running = true;
        lastFrame = SystemClock.uptimeMillis();
        handler.post(frame);
    }

    private void touch(MotionEvent e) {
        InputProcessor p = input.getInputProcessor();
        if (p == null) return;
        int action = e.getActionMasked(), i = e.getActionIndex();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                p.touchDown((int) e.getX(i), (int) e.getY(i), e.getPointerId(i), 0);
                break;
            case MotionEvent.ACTION_MOVE:
                for (int k = 0; k < e.getPointerCount(); k++)
                    p.touchDragged((int) e.getX(k), (int) e.getY(k), e.getPointerId(k));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                p.touchUp((int) e.getX(i), (int) e.getY(i), e.getPointerId(i), 0);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && input != null && input.catchBack) {
            // Only keyDown reaches the processor for the back key; libGDX also delivers keyUp for
            // it.
            if (input.getInputProcessor() != null) input.getInputProcessor().keyDown(Input.BACK);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (listener == null) return;
        running = false;
        handler.removeCallbacks(frame);
        listener.c();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (listener == null) return;
        setGlobals();
        if (!firstResume) listener.d();
        firstResume = false;
        start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (listener == null) return;
        running = false;
        handler.removeCallbacks(frame);
        listener.e();
    }
}
