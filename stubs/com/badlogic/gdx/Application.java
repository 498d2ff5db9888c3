// Stand-in for the engine: Application (posted runnables, preferences on SharedPreferences).
package com.badlogic.gdx;

import android.content.Context;
import java.util.ArrayList;

/**
 * A concrete class here, while in libGDX Application is an interface each backend implements.
 */
public class Application {
    final Context context;
    final ArrayList<Runnable> posted = new ArrayList<>();

    public Application(Context context) {
        this.context = context;
    }

    /** Runs the runnable before the next frame. */
    public void postRunnable(Runnable r) {
        synchronized (posted) {
            posted.add(r);
        }
    }

    /** Runs the runnables posted so far (the backend calls it before each frame). */
    public void runPosted() {
        ArrayList<Runnable> run;
        synchronized (posted) {
            run = new ArrayList<>(posted);
            posted.clear();
        }
        for (Runnable r : run) r.run();
    }

    public Preferences getPreferences(String name) {
        return new Preferences(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }
}
