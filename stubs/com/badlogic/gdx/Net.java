// Stand-in for the engine: Net (opens a URL with an Android VIEW intent).
package com.badlogic.gdx;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class Net {
    private final Context context;

    public Net(Context context) {
        this.context = context;
    }

    /** openURI */
    public boolean a(String url) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
        return true;
    }
}
