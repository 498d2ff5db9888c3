// Stand-in for the engine: FileHandle (internal files from Android's AssetManager, local files in the files dir).
package com.badlogic.gdx.files;

import com.badlogic.gdx.Files;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileHandle {
    private final Files files;
    private final String path;
    private final boolean internal;

    public FileHandle(Files files, String path, boolean internal) {
        this.files = files;
        this.path = path;
        this.internal = internal;
    }

    public String path() { return path; }

    /**
     * Internal handles also resolve under the files dir here, which libGDX on Android does only
     * for local ones; its internal file() is just the relative path.
     */
    public File file() { return new File(files.context.getFilesDir(), path); }

    public InputStream read() {
        try {
            return internal ? files.context.getAssets().open(path) : new FileInputStream(file());
        } catch (IOException e) {
            throw new RuntimeException("cannot read " + path, e);
        }
    }

    public byte[] readBytes() {
        try (InputStream in = read()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        } catch (IOException e) {
            throw new RuntimeException("cannot read " + path, e);
        }
    }

    public String readString() {
        return new String(readBytes(), java.nio.charset.StandardCharsets.UTF_8);
    }

    public void writeBytes(byte[] bytes, boolean append) {
        if (internal) throw new RuntimeException("cannot write internal file " + path);
        File f = file();
        if (f.getParentFile() != null) f.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(f, append)) {
            out.write(bytes);
        } catch (IOException e) {
            throw new RuntimeException("cannot write " + path, e);
        }
    }
}
