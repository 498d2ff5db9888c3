package com.lanvivik.onetouch.liner;

import android.app.Activity;
import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.lanvivik.onetouch.liner.services.AndroidAdService;
import com.lanvivik.onetouch.liner.services.AndroidEngineHost;

/** The launcher activity: runs the game on the engine's Android backend. */
public class GameApplication extends AndroidApplication {
    private static Activity activity;

    public static Activity getActivity() {
        return activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        OneTouchGame game = new OneTouchGame(OneTouchGame.Platform.ANDROID);
        game.eventTracker = new AndroidEngineHost(this, game);
        game.adService = new AndroidAdService(this, game);
        initialize(game);
    }
}
