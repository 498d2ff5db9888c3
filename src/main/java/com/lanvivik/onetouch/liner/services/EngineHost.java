/*
 * Everything the game asks of the platform goes through this interface, so a test can swap in its
 * own implementation, as DailyStreakTest does to record logEvent names. requestReview reports
 * whether a review was handled; AndroidEngineHost always answers false.
 */
package com.lanvivik.onetouch.liner.services;

import com.badlogic.gdx.graphics.Color;

import java.util.HashMap;

/** What the game asks of the platform it runs on: events, messages, mail, review, consent, purchases. */
public interface EngineHost {
    void init();

    void logEvent(String name, HashMap<String, String> params, boolean flag);

    void logClick(String name);

    void applyColor(Color color);

    void showMessage(String message);

    void onScreenResume();

    boolean requestReview();

    void sendEmail(String to, String subject, String body);

    boolean isConsentPending();

    boolean isConsentRequired();

    void setPersonalizedAds(boolean personalized);

    void applyPurchase(String sku, String token, boolean restored);
}
