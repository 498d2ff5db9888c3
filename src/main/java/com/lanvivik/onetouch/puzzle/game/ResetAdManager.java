package com.lanvivik.onetouch.puzzle.game;

import android.app.Activity;

import com.torbeza.sdk.AppLovinSdk;

/** The interstitial of every third restart. */
public class ResetAdManager {
    public static void showAdReset(Activity activity) {
        AppLovinSdk.getInstance().showInterstitial("restart");
    }
}
