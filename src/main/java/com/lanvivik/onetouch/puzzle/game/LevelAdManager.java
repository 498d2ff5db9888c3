/*
 * Shows the "level_finish" interstitial only while game.unlocked is false; the counting toward
 * every third finish happens in the caller.
 */
package com.lanvivik.onetouch.puzzle.game;

import android.app.Activity;

import com.lanvivik.onetouch.liner.GameApplication;
import com.applovin.sdk.AppLovinSdk;

/** The interstitial of every third finished level. */
public class LevelAdManager {
    public static void showAdLevel(Activity activity) {
        if (!GameApplication.getGame().unlocked) AppLovinSdk.getInstance().showInterstitial("level_finish");
    }
}
