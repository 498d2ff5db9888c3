/*
 * Loads the UI strings of one language from a JSON file into static fields when a session starts,
 * and keeps the player's hint count and premium flag in Preferences. Every string field is null
 * until startSession has run, so it must run before any screen reads them. A language index
 * outside languages falls back to the first entry. Hint defaults and reward sizes come from
 * config.GameConfig, so each call returns whatever that singleton holds at the time.
 */
package com.lanvivik.onetouch.liner;

import com.badlogic.gdx.Gdx;
import com.lanvivik.onetouch.liner.config.GameConfig;
import com.lanvivik.onetouch.liner.util.Logger;
import com.lanvivik.onetouch.liner.util.Preferences;

import org.json.JSONArray;
import org.json.JSONObject;

/** The UI strings of the chosen language, the session start, and the player's hints and premium flag. */
public class Analytics {
    /** Language files under strings/, chosen by the index stored under "_locale". */
    public static String[] languages = {"en", "de"};

    public static String rate, terms, privacyPolicy, contact, removeAds, sound, onOff, continueText,
            selectLevelText, TUTORIAL_TITLE, TUTORIAL_HINT;
    public static String[] messages;
    public static String sessionKey;

    private static Analytics instance;

    /** Starts the launch's session and loads the strings of the stored language. */
    public static void startSession(String key) {
        sessionKey = key;
        int locale = (int) Preferences.getNumber("_locale");
        // A stored index of -1 or 2 loads strings/en.json here, since only 0 and 1 name a file.
        if (locale < 0 || locale >= languages.length) locale = 0;
        try {
            JSONObject s = new JSONObject(Gdx.files.internal("strings/" + languages[locale] + ".json").readString());
            // Keys are read one at a time, so a missing key stops the rest: fields read before it
            // keep the new text, and the later ones keep what they held, which is null on a first
            // run.
            rate = s.getString("rate");
            terms = s.getString("terms");
            privacyPolicy = s.getString("privacyPolicy");
            contact = s.getString("contact");
            removeAds = s.getString("removeAds");
            sound = s.getString("sound");
            onOff = s.getString("onOff");
            continueText = s.getString("continue");
            selectLevelText = s.getString("selectLevel");
            TUTORIAL_TITLE = s.getString("tutorialTitle");
            TUTORIAL_HINT = s.getString("tutorialHint");
            JSONArray m = s.getJSONArray("messages");
            messages = new String[m.length()];
            for (int i = 0; i < messages.length; i++) messages[i] = m.getString(i);
        } catch (Exception e) {
            Logger.log("strings not loaded: " + e.getMessage());
        }
    }

    public static Analytics getInstance() {
        if (instance == null) instance = new Analytics();
        return instance;
    }

    /** Until a count is stored, the server's initial_hint. */
    public int getHints() {
        long hints = Preferences.getLong("hints");
        // A stored value below zero yields GameConfig's initial hint, which is 3 unless the server
        // sets another value.
        return hints < 0 ? GameConfig.getInstance().getInitialHint() : (int) hints;
    }

    public void setHints(int hints) {
        Preferences.putLong("hints", hints);
    }

    public void addHints(int n) {
        // The sum is taken as a long and capped, so 2147483640 hints plus 10 stays at
        // Integer.MAX_VALUE instead of wrapping negative. A negative n can take the count below
        // zero, and getHints then reads that as the initial hint.
        setHints((int) Math.min(Integer.MAX_VALUE, (long) getHints() + n));
    }

    public boolean isPremium() {
        return Preferences.getBoolean("premium");
    }

    public void setPremium(boolean premium) {
        Preferences.putBoolean("premium", premium);
    }

    public int getFairyReward() {
        return GameConfig.getInstance().getPrizeFairyHint();
    }

    public int getVideoReward() {
        return GameConfig.getInstance().getPrizeRewardedHint();
    }
}
