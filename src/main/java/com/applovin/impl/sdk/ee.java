/*
 * Reads typed values out of the SDK's settings manager for callers that need plain Java types.
 * Both constructors fetch the manager once and keep it in one field. Every accessor then passes a
 * fixed key from ea to that manager's a method. It returns the result as is for String values, or
 * unboxes it with intValue, longValue or booleanValue. Nothing is cached here, so each call
 * repeats the lookup.
 */
package com.applovin.impl.sdk;

import com.applovin.sdk.AppLovinSdk;

/**
 * Typed accessors for values held by the SDK's settings manager.
 */
public class ee {

    /**
     * Set only in the constructors and final, so the accessors never call getSettingsManager again
     * after construction.
     */
    private final ed settings;

    /**
     * Takes the implementation type, so no cast is needed; a null sdk makes the getSettingsManager
     * call throw NullPointerException.
     */
    public ee(AppLovinSdkImpl sdk) {
        this.settings = sdk.getSettingsManager();
    }

    /**
     * Accepts the public interface but casts it to AppLovinSdkImpl, so any other implementation
     * throws ClassCastException before the field is set.
     */
    public ee(AppLovinSdk sdk) {
        this.settings = ((AppLovinSdkImpl) sdk).getSettingsManager();
    }

    /**
     * String-valued keys are returned without conversion, so whatever the manager yields for
     * ea.bW, null included, reaches the caller unchanged.
     */
    public String A() {
        return settings.a(ea.bW);
    }

    /**
     * Numeric and boolean accessors unbox the lookup result, so the key must map to a non-null
     * value; a null result makes intValue throw NullPointerException instead of giving a default.
     */
    public int B() {
        return settings.a(ea.ca).intValue();
    }

    public int C() {
        return settings.a(ea.cb).intValue();
    }

    public boolean D() {
        return settings.a(ea.ci).booleanValue();
    }

    public boolean E() {
        return settings.a(ea.cj).booleanValue();
    }

    public boolean F() {
        return settings.a(ea.cf).booleanValue();
    }

    public boolean G() {
        return settings.a(ea.af).booleanValue();
    }

    public boolean H() {
        return settings.a(ea.ak).booleanValue();
    }

    public boolean I() {
        return settings.a(ea.ck).booleanValue();
    }

    public boolean J() {
        return settings.a(ea.cl).booleanValue();
    }

    /**
     * Read with longValue, so the value keeps its full 64-bit range rather than being narrowed to
     * int.
     */
    public long K() {
        return settings.a(ea.cu).longValue();
    }

    public boolean L() {
        return settings.a(ea.cw).booleanValue();
    }

    public boolean M() {
        return settings.a(ea.cx).booleanValue();
    }

    public boolean N() {
        return settings.a(ea.cA).booleanValue();
    }

    public String O() {
        return settings.a(ea.cB);
    }

    public long P() {
        return settings.a(ea.cE).longValue();
    }

    public long Q() {
        return settings.a(ea.cI).longValue();
    }

    public int R() {
        return settings.a(ea.cJ).intValue();
    }

    public int S() {
        return settings.a(ea.cK).intValue();
    }

    public int T() {
        return settings.a(ea.cL).intValue();
    }

    public boolean U() {
        return settings.a(ea.cM).booleanValue();
    }

    public int V() {
        return settings.a(ea.cN).intValue();
    }

    public String W() {
        return settings.a(ea.dv);
    }

    public String X() {
        return settings.a(ea.dw);
    }

    public int Y() {
        return settings.a(ea.du).intValue();
    }

    public long Z() {
        return settings.a(ea.dx).longValue();
    }

    /**
     * The lower-case accessors follow the same pattern: a reads key ea.S and unboxes it, so a null
     * result throws rather than reading as false.
     */
    public boolean a() {
        return settings.a(ea.S).booleanValue();
    }

    public String aa() {
        return settings.a(ea.dy);
    }

    public String ab() {
        return settings.a(ea.dz);
    }

    public boolean ac() {
        return settings.a(ea.dA).booleanValue();
    }

    public long ad() {
        return settings.a(ea.cD).longValue();
    }

    public long ae() {
        return settings.a(ea.cO).longValue();
    }

    public int af() {
        return settings.a(ea.cP).intValue();
    }

    public int ag() {
        return settings.a(ea.cQ).intValue();
    }

    public boolean ah() {
        return settings.a(ea.cR).booleanValue();
    }

    public boolean ai() {
        return settings.a(ea.cS).booleanValue();
    }

    public boolean aj() {
        return settings.a(ea.cn).booleanValue();
    }

    public boolean ak() {
        return settings.a(ea.da).booleanValue();
    }

    public boolean al() {
        return settings.a(ea.db).booleanValue();
    }

    public boolean am() {
        return settings.a(ea.dc).booleanValue();
    }

    public boolean an() {
        return settings.a(ea.dd).booleanValue();
    }

    public boolean ao() {
        return settings.a(ea.de).booleanValue();
    }

    public boolean ap() {
        return settings.a(ea.dh).booleanValue();
    }

    public boolean b() {
        return settings.a(ea.aU).booleanValue();
    }

    public boolean c() {
        return settings.a(ea.aV).booleanValue();
    }

    public int d() {
        return settings.a(ea.T).intValue();
    }

    public int e() {
        return settings.a(ea.bq).intValue();
    }

    public int f() {
        return settings.a(ea.br).intValue();
    }

    public int g() {
        return settings.a(ea.bs).intValue();
    }

    public boolean h() {
        return settings.a(ea.bp).booleanValue();
    }

    public boolean i() {
        return settings.a(ea.U).booleanValue();
    }

    public boolean j() {
        return settings.a(ea.aP).booleanValue();
    }

    /**
     * Because intValue is called on the returned object, ea.aW must map to a numeric value for k
     * to return normally.
     */
    public int k() {
        return settings.a(ea.aW).intValue();
    }

    public boolean l() {
        return settings.a(ea.aX).booleanValue();
    }

    public boolean m() {
        return settings.a(ea.bw).booleanValue();
    }

    public int n() {
        return settings.a(ea.bx).intValue();
    }

    public int o() {
        return settings.a(ea.by).intValue();
    }

    public boolean p() {
        return settings.a(ea.bD).booleanValue();
    }

    public boolean q() {
        return settings.a(ea.bF).booleanValue();
    }

    public boolean r() {
        return settings.a(ea.bG).booleanValue();
    }

    public int s() {
        return settings.a(ea.bH).intValue();
    }

    public int t() {
        return settings.a(ea.bJ).intValue();
    }

    public int u() {
        return settings.a(ea.bI).intValue();
    }

    public boolean v() {
        return settings.a(ea.bM).booleanValue();
    }

    public boolean w() {
        return settings.a(ea.bN).booleanValue();
    }

    public boolean x() {
        return settings.a(ea.bO).booleanValue();
    }

    public boolean y() {
        return settings.a(ea.bP).booleanValue();
    }

    /**
     * Like the other accessors, z does a fresh lookup of its key on every call and keeps no copy
     * of the previous result.
     */
    public boolean z() {
        return settings.a(ea.bV).booleanValue();
    }

}
