/*
 * Only starts loading a rewarded video, so a following popup can offer it; it shows nothing
 * itself.
 */
package com.lanvivik.onetouch.puzzle.game;

import android.app.Activity;

import com.applovin.sdk.AppLovinSdk;

/** The rewarded prompt (no hints left): gets a rewarded video loaded for the popup to offer. */
public class PromptAdManager {
    public static void showRewardedVideoAdPrompt(Activity activity) {
        AppLovinSdk.getInstance().loadRewarded();
    }
}
