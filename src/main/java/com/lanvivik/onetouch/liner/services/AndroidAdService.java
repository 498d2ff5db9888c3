/*
 * Connects the game to the ad SDK singleton for rewarded videos and event tracking, and to Billing
 * for the remove-ads purchase. A rewarded video is requested at construction and again after each
 * completed one, so one is usually ready. Rewards go straight to the game through grantRewardedAd.
 * Purchase results are packed into a string map and handed to the current screen's onAdResult on
 * the render thread.
 */
package com.lanvivik.onetouch.liner.services;

import android.app.Activity;

import com.badlogic.gdx.Gdx;
import com.lanvivik.onetouch.liner.OneTouchGame;
import com.applovin.sdk.AppLovinSdk;
import com.torbeza.sdk.Billing;

import java.util.HashMap;

/** Ads through the ad SDK stand-in, the remove-ads purchase through the billing stand-in. */
public class AndroidAdService implements AdService {
    private final OneTouchGame game;
    /**
     * Set at field initialisation, which runs before the constructor body, so the loadRewarded
     * call there already has an SDK.
     */
    private final AppLovinSdk sdk = AppLovinSdk.getInstance();

    public AndroidAdService(Activity activity, OneTouchGame game) {
        this.game = game;
        sdk.loadRewarded();
    }

    @Override
    public boolean isRewardedVideoLoaded() {
        return sdk.isRewardedLoaded();
    }

    /** A completed video grants its reward, and the next video loads. */
    @Override
    public void showRewardedVideo() {
        // The Runnable runs when a video completes. It grants the reward first, then starts
        // loading the next video, so a later isRewardedVideoLoaded can be true again.
        sdk.showRewarded(new Runnable() {
            @Override
            public void run() {
                game.grantRewardedAd();
                sdk.loadRewarded();
            }
        });
    }

    /** The billing answer reaches the screen current after this frame, as a store's answer comes later. */
    @Override
    public void removeAds() {
        final HashMap<String, String> result = new HashMap<>();
        // Billing.purchase runs synchronously here, before anything is posted; "success" holds "1"
        // for a true result and "0" otherwise.
        result.put("success", Billing.purchase(OneTouchGame.primarySku) ? "1" : "0");
        result.put("value", "remove_ads");
        result.put("sku", OneTouchGame.primarySku);
        // The map is final so the posted Runnable can capture it. postRunnable hands the result to
        // the render thread instead of the caller's thread.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                // When no screen is set, the result is dropped and nothing else receives it.
                if (game.getScreen() != null) game.getScreen().onAdResult(result);
            }
        });
    }

    @Override
    public void trackEvent(String name) {
        sdk.trackEvent(name);
    }
}
