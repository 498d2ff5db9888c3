/*
 * Shows the "restart" interstitial unless remove-ads has set game.unlocked; the caller decides
 * when it is the third restart.
 */
package com.lanvivik.onetouch.puzzle.game;

import android.app.Activity;

import com.lanvivik.onetouch.liner.GameApplication;
import com.applovin.sdk.AppLovinSdk;

/** The interstitial of every third restart. */
public class ResetAdManager {
    public static void showAdReset(Activity activity) {
        if (!GameApplication.getGame().unlocked) AppLovinSdk.getInstance().showInterstitial("restart");
    }
}
