// Stand-in for the engine: JsonReader.
package com.badlogic.gdx.utils;

public class JsonReader {
    private String s;
    private int i;

    /** parse */
    public JsonValue a(String json) {
        s = json;
        i = 0;
        JsonValue v = value();
        ws();
        if (i < s.length()) throw error();
        return v;
    }

    private RuntimeException error() {
        return new IllegalArgumentException("bad JSON at " + i + ": " + s);
    }

    private void ws() {
        while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
    }

    private JsonValue value() {
        ws();
        if (i >= s.length()) throw error();
        char c = s.charAt(i);
        if (c == '{' || c == '[') {
            JsonValue v = new JsonValue(c == '{' ? JsonValue.ValueType.object : JsonValue.ValueType.array);
            char end = c == '{' ? '}' : ']';
            i++;
            ws();
            if (i < s.length() && s.charAt(i) == end) { i++; return v; }
            while (true) {
                String name = null;
                if (c == '{') {
                    ws();
                    name = string();
                    ws();
                    if (i >= s.length() || s.charAt(i++) != ':') throw error();
                }
                v.a(name, value());
                ws();
                if (i >= s.length()) throw error();
                char d = s.charAt(i++);
                if (d == end) return v;
                if (d != ',') throw error();
            }
        }
        if (c == '"') return new JsonValue(string());
        if (s.startsWith("true", i)) { i += 4; return new JsonValue(true); }
        if (s.startsWith("false", i)) { i += 5; return new JsonValue(false); }
        if (s.startsWith("null", i)) { i += 4; return new JsonValue(JsonValue.ValueType.nullValue); }
        int start = i;
        while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
        String n = s.substring(start, i);
        if (n.isEmpty()) throw error();
        if (n.contains(".") || n.contains("e") || n.contains("E")) return new JsonValue(Double.parseDouble(n));
        return new JsonValue(Long.parseLong(n));
    }

    private String string() {
        if (i >= s.length() || s.charAt(i) != '"') throw error();
        StringBuilder b = new StringBuilder();
        for (i++; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '"') { i++; return b.toString(); }
            if (c == '\\') {
                char e = s.charAt(++i);
                if (e == 'u') { b.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16)); i += 4; }
                else b.append(e == 'n' ? '\n' : e == 't' ? '\t' : e == 'r' ? '\r' : e == 'b' ? '\b' : e == 'f' ? '\f' : e);
            } else b.append(c);
        }
        throw error();
    }
}
