// Stand-in for the ad SDK's settings manager: holds the settings given to it, no defaults.
package com.applovin.impl.sdk;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.HashMap;
import java.util.Map;

public class ed {
    private final Map<ea<?>, Object> values = new HashMap<>();

    /** The value held for the key, or null when none is held. */
    public <T> T a(ea<T> key) {
        return key.type.cast(values.get(key));
    }

    public <T> void a(ea<T> key, T value) {
        values.put(key, value);
    }

    /** Takes the settings of a JSON document (keys by name; names it has no key for are left out). */
    public void a(String json) throws JSONException {
        JSONObject doc = new JSONObject(json);
        for (Iterator<String> it = doc.keys(); it.hasNext(); ) {
            String name = it.next();
            ea<?> key = ea.byName.get(name);
            if (key != null) values.put(key, key.of(doc.get(name)));
        }
    }
}
