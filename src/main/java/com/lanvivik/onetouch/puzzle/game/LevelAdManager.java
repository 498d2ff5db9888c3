package com.lanvivik.onetouch.puzzle.game;

import android.app.Activity;

import com.torbeza.sdk.AppLovinSdk;

/** The interstitial of every third finished level. */
public class LevelAdManager {
    public static void showAdLevel(Activity activity) {
        AppLovinSdk.getInstance().showInterstitial("level_finish");
    }
}
