// Stand-in for the store's billing: every purchase answers unpaid unless a test's own call set it.
package com.torbeza.sdk;

import java.util.HashSet;
import java.util.Set;

public final class Billing {
    private static final Set<String> paid = new HashSet<>();

    /** Asks for the item; true only when it is paid. */
    public static synchronized boolean purchase(String sku) {
        return paid.contains(sku);
    }

    /** For tests only: makes the item's purchase succeed, or (false) answer unpaid again. */
    public static synchronized void setPaid(String sku, boolean isPaid) {
        if (isPaid) paid.add(sku); else paid.remove(sku);
    }
}
