/*
 * Shows an interstitial only when three conditions hold: the SDK reports one ready, the game is
 * not unlocked, and no skip is pending. skipNextAd sets a one-shot flag that the next showAd
 * consumes whether or not an ad was ready, and shouldShow reports false while the flag is set.
 * Both checks read GameApplication.getGame(), so they need the activity to have created the game
 * first.
 */
package com.lanvivik.onetouch.liner.ads;

import android.util.Log;

import com.lanvivik.onetouch.liner.GameApplication;
import com.applovin.sdk.AppLovinSdk;

/** Decides when an interstitial shows; shows it through the ad SDK. */
public class AdController {
    private final AppLovinSdk sdk = AppLovinSdk.getInstance();
    /**
     * Only adds log output to showAd.
     */
    private boolean debugMode;
    private boolean skipNext;

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public boolean isReady() {
        return sdk.isInterstitialReady();
    }

    /** Whether an interstitial would show now: one is ready and the next is not to be skipped. */
    public boolean shouldShow(String placement) {
        return !skipNext && isReady() && !GameApplication.getGame().unlocked;
    }

    /** Shows an interstitial for the placement, unless this is the one to skip. */
    public void showAd(String placement) {
        if (debugMode) Log.d("AdController", "showAd " + placement + (skipNext ? " skipped" : ""));
        if (skipNext) {
            skipNext = false;
        } else if (isReady() && !GameApplication.getGame().unlocked) {
            sdk.showInterstitial(placement);
        }
    }

    /** A rewarded video was watched: told to the ad SDK's event log. */
    public void showRewarded() {
        sdk.trackEvent("rewarded_video");
    }

    public void skipNextAd() {
        skipNext = true;
    }

    public void logEvent(String name) {
        sdk.trackEvent(name);
    }
}
