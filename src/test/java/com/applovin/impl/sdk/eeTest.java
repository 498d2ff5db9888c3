/*
 * Tests ee as a reader over an AppLovinSdkImpl's settings manager. The manager is filled from a
 * JSON string, each getter is checked against its typed value, and changes made afterwards show on
 * the next read. Two failures are also pinned: a number that was never set, and an SDK object of
 * another class.
 */
package com.applovin.impl.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.applovin.sdk.AppLovinSdk;

import org.junit.Test;

public class eeTest {

    @Test
    public void readsTypedSettingsHeldByTheManager() throws Exception {
        AppLovinSdkImpl sdk = new AppLovinSdkImpl();
        sdk.getSettingsManager().a("{\"bW\": \"abc\", \"ca\": 7, \"cu\": 3000000000, \"S\": true, \"dx\": 5, \"dd\": true, \"de\": false}");
        ee reader = new ee((AppLovinSdk) sdk);
        assertEquals("abc", reader.A());
        assertEquals(7, reader.B());
        assertEquals(3000000000L, reader.K());  // long, not wrapped to int
        assertEquals(5L, reader.Z());
        assertTrue(reader.a());
        assertTrue(reader.an());
        assertFalse(reader.ao());  // its own setting, not an()'s
        // A value changed in the manager shows on the next read.
        sdk.getSettingsManager().a(ea.S, false);
        sdk.getSettingsManager().a(ea.ca, 9);
        assertFalse(reader.a());
        assertEquals(9, reader.B());
    }

    @Test(expected = NullPointerException.class)
    public void missingNumberFailsOnUnboxing() {
        // A fresh manager holds no value for this getter's number, and unboxing the missing value
        // throws.
        new ee(new AppLovinSdkImpl()).C();
    }

    @Test(expected = ClassCastException.class)
    public void otherSdkFailsAtConstruction() {
        // An anonymous AppLovinSdk subclass is rejected with ClassCastException while ee is being
        // built, so ee needs the implementation class.
        new ee(new AppLovinSdk() { });
    }
}
