// Stand-in for the ad SDK's setting keys: each key has a name and the type its value is held as.
package com.applovin.impl.sdk;

import java.util.HashMap;
import java.util.Map;

public final class ea<T> {
    static final Map<String, ea<?>> byName = new HashMap<>();

    public static final ea<Boolean> S = bool("S"), U = bool("U"), af = bool("af"), ak = bool("ak"),
            aP = bool("aP"), aU = bool("aU"), aV = bool("aV"), aX = bool("aX"), bp = bool("bp"),
            bw = bool("bw"), bD = bool("bD"), bF = bool("bF"), bG = bool("bG"), bM = bool("bM"),
            bN = bool("bN"), bO = bool("bO"), bP = bool("bP"), bV = bool("bV"), cf = bool("cf"),
            ci = bool("ci"), cj = bool("cj"), ck = bool("ck"), cl = bool("cl"), cn = bool("cn"),
            cw = bool("cw"), cx = bool("cx"), cA = bool("cA"), cM = bool("cM"), cR = bool("cR"),
            cS = bool("cS"), da = bool("da"), db = bool("db"), dc = bool("dc"), dd = bool("dd"),
            de = bool("de"), dh = bool("dh"), dA = bool("dA"),
            consentRequired = bool("consent_required"); // read by the consent stand-in
    public static final ea<Integer> T = integer("T"), aW = integer("aW"), bq = integer("bq"),
            br = integer("br"), bs = integer("bs"), bx = integer("bx"), by = integer("by"),
            bH = integer("bH"), bI = integer("bI"), bJ = integer("bJ"), ca = integer("ca"),
            cb = integer("cb"), cJ = integer("cJ"), cK = integer("cK"), cL = integer("cL"),
            cN = integer("cN"), cP = integer("cP"), cQ = integer("cQ"), du = integer("du");
    public static final ea<Long> cu = lng("cu"), cD = lng("cD"), cE = lng("cE"), cI = lng("cI"),
            cO = lng("cO"), dx = lng("dx");
    public static final ea<String> bW = str("bW"), cB = str("cB"), dv = str("dv"), dw = str("dw"),
            dy = str("dy"), dz = str("dz");

    final String name;
    final Class<T> type;

    private ea(String name, Class<T> type) {
        this.name = name;
        this.type = type;
        byName.put(name, this);
    }

    private static ea<Boolean> bool(String n) { return new ea<>(n, Boolean.class); }
    private static ea<Integer> integer(String n) { return new ea<>(n, Integer.class); }
    private static ea<Long> lng(String n) { return new ea<>(n, Long.class); }
    private static ea<String> str(String n) { return new ea<>(n, String.class); }

    /** A document value as this key's type (JSON numbers come as Integer, Long or Double). */
    T of(Object v) {
        if (type == Integer.class) return type.cast(((Number) v).intValue());
        if (type == Long.class) return type.cast(((Number) v).longValue());
        return type.cast(v);
    }
}
