// Stand-in for the engine: Files (internal = shipped assets, local = the app's files dir).
package com.badlogic.gdx;

import android.content.Context;
import com.badlogic.gdx.files.FileHandle;

public class Files {
    public final Context context;

    public Files(Context context) {
        this.context = context;
    }

    public FileHandle internal(String path) { return new FileHandle(this, path, true); }
    /** local */
    public FileHandle c(String path) { return new FileHandle(this, path, false); }
}
