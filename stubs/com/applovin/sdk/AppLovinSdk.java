// Stand-in for the ad SDK: interstitials, rewarded videos, its event log and ad consent.
package com.applovin.sdk;

import android.util.Log;

import com.applovin.impl.sdk.AppLovinSdkImpl;
import com.applovin.impl.sdk.ea;
import com.applovin.impl.sdk.ed;

import java.util.ArrayList;
import java.util.List;

public abstract class AppLovinSdk {
    private static AppLovinSdk instance;

    protected final ed settings = new ed();
    /** Placements of the interstitials shown so far (each shows and closes at once). */
    public final List<String> interstitials = new ArrayList<>();
    private boolean rewardedLoaded;

    public static synchronized AppLovinSdk getInstance() {
        if (instance == null) instance = new AppLovinSdkImpl();
        return instance;
    }

    /** A new interstitial loads as soon as one closes, so one is always ready. */
    public boolean isInterstitialReady() {
        return true;
    }

    public void showInterstitial(String placement) {
        interstitials.add(placement);
        Log.i("AppLovinSdk", "interstitial shown and closed: " + placement);
    }

    public void loadRewarded() {
        rewardedLoaded = true;
    }

    public boolean isRewardedLoaded() {
        return rewardedLoaded;
    }

    /** Plays the loaded video to its end, then gives its reward; nothing without a loaded one. */
    public void showRewarded(Runnable onReward) {
        if (!rewardedLoaded) return;
        rewardedLoaded = false;
        Log.i("AppLovinSdk", "rewarded video completed");
        onReward.run();
    }

    public void trackEvent(String name) {
        Log.i("AppLovinSdk", "event " + name);
    }

    /** Consent: whether the user must be asked, from the setting "consent_required" (unset: no). */
    public boolean isConsentRequired() {
        return Boolean.TRUE.equals(settings.a(ea.consentRequired));
    }

    public void setPersonalizedAds(boolean on) {
        Log.i("AppLovinSdk", "personalized ads " + on);
    }
}
