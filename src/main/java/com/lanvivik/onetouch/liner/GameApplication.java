/*
 * Android launcher activity that builds the game for the Android platform, attaches its event
 * tracker and ad service, and hands it to the engine backend. The activity and the game are kept
 * in static fields so screens and the ad controller can reach them without a reference. Both stay
 * null until onCreate runs.
 */
package com.lanvivik.onetouch.liner;

import android.app.Activity;
import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.lanvivik.onetouch.liner.services.AndroidAdService;
import com.lanvivik.onetouch.liner.services.AndroidEngineHost;
import com.torbeza.sdk.Billing;

/** The launcher activity: runs the game on the engine's Android backend. */
public class GameApplication extends AndroidApplication {
    private static Activity activity;
    private static OneTouchGame game;

    public static Activity getActivity() {
        return activity;
    }

    /** The running game (its unlocked: ads removed by purchase). */
    public static OneTouchGame getGame() {
        return game;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        game = new OneTouchGame(OneTouchGame.Platform.ANDROID);
        // Both services are attached before initialize, so they exist when the engine starts the
        // game.
        game.eventTracker = new AndroidEngineHost(this, game);
        game.adService = new AndroidAdService(this, game);
        initialize(game);
        // As a store hands owned purchases back at start: a paid remove-ads reaches the splash.
        if (Billing.purchase(OneTouchGame.primarySku)) game.adService.removeAds();
    }
}
