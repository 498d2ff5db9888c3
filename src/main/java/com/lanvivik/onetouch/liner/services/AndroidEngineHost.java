/*
 * Android side of EngineHost. Most calls only write a line to Android's log under the tag
 * "EngineHost", which tests read back through ShadowLog. showMessage and sendEmail go through the
 * Activity. Consent questions and personalised ads are passed to the ad SDK singleton.
 * applyPurchase is the one place that changes game state: it sets game.unlocked, the flag
 * LevelAdManager and ResetAdManager check before showing interstitials.
 */
package com.lanvivik.onetouch.liner.services;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.badlogic.gdx.graphics.Color;
import com.lanvivik.onetouch.liner.OneTouchGame;
import com.applovin.sdk.AppLovinSdk;

import java.util.HashMap;

/** The Android host: events go to Android's log, messages to a Toast, mail to an e-mail app. */
public class AndroidEngineHost implements EngineHost {
    /**
     * Package-visible so code in the package can use the same tag; tests match log lines by the
     * literal "EngineHost".
     */
    static final String TAG = "EngineHost";
    private final Activity activity;
    private final OneTouchGame game;

    public AndroidEngineHost(Activity activity, OneTouchGame game) {
        this.activity = activity;
        this.game = game;
    }

    @Override
    public void init() {
        // userId and sessionId are read as statics of OneTouchGame, so they must be set before
        // init is called to appear in the log.
        Log.i(TAG, "init user " + OneTouchGame.userId + " session " + OneTouchGame.sessionId);
    }

    @Override
    public void logEvent(String name, HashMap<String, String> params, boolean flag) {
        // Null params add nothing. Otherwise the HashMap's own toString is appended, so name "win"
        // with {level=3} logs "event win {level=3}".
        Log.i(TAG, "event " + name + (params == null ? "" : " " + params));
    }

    @Override
    public void logClick(String name) {
        Log.i(TAG, "click " + name);
    }

    @Override
    public void applyColor(Color color) {
        // Logs only the red, green and blue components, as floats; alpha is not written.
        Log.i(TAG, "color " + color.r + " " + color.g + " " + color.b);
    }

    @Override
    public void showMessage(final String message) {
        // A Toast has to be created on the UI thread, so the message is posted there instead of
        // being shown on the calling thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onScreenResume() {
        Log.i(TAG, "screen resumed");
    }

    /** No store review here: the caller opens the rate link instead. */
    @Override
    public boolean requestReview() {
        return false;
    }

    @Override
    public void sendEmail(String to, String subject, String body) {
        // ACTION_SENDTO with a mailto: address leaves the choice to apps that handle mail. Subject
        // and body travel as extras, not in the URI.
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + to));
        mail.putExtra(Intent.EXTRA_SUBJECT, subject);
        mail.putExtra(Intent.EXTRA_TEXT, body);
        activity.startActivity(mail);
    }

    /** True once the consent state is known; the consent stand-in knows it at once. */
    @Override
    public boolean isConsentPending() {
        return true;
    }

    @Override
    public boolean isConsentRequired() {
        return AppLovinSdk.getInstance().isConsentRequired();
    }

    @Override
    public void setPersonalizedAds(boolean personalized) {
        // Both consent calls ask AppLovinSdk.getInstance() on each call instead of keeping a
        // reference.
        AppLovinSdk.getInstance().setPersonalizedAds(personalized);
    }

    /** A purchase grants what it names: "remove_ads" removes the ads. */
    @Override
    public void applyPurchase(String sku, String token, boolean restored) {
        Log.i(TAG, "purchase " + sku + (restored ? " restored" : ""));
        // Restored purchases unlock too, since restored only changes the log line. Any other SKU
        // is logged and has no effect.
        if ("remove_ads".equals(sku)) game.unlocked = true;
    }
}
